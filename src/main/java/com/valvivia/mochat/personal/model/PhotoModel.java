package com.valvivia.mochat.personal.model;

/**
 * A photo of a user's album.
 */
public class PhotoModel {
    public String url;
}
