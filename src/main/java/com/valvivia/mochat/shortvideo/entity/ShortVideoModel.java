package com.valvivia.mochat.shortvideo.entity;

/**
 * A short video of a user.
 */
public class ShortVideoModel {
}
