package com.valvivia.mochat.liveroom.model;

/** A badge of honour shown beside a user. */
public class LiveHonorEntity {
    public String honorImg;
}
