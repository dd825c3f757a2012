package com.valvivia.mochat.personal.model;

/**
 * The greeting that the user can send to another user.
 */
public class SayHellowModel {
}
