package com.valvivia.mochat.home.entity;

/**
 * An evaluation that a user has received.
 */
public class OtherUserEvalInfo {
}
