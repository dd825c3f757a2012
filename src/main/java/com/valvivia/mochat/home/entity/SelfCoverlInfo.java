package com.valvivia.mochat.home.entity;

/**
 * The cover of the user's own profile.
 */
public class SelfCoverlInfo {
}
