package com.valvivia.mochat.personal.entity;

/**
 * Whether the teenager mode is on for the user.
 */
public class AdolescentStatusBean {
}
