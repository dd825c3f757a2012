package com.valvivia.mochat.home.entity;

/** A medal that the user lit up, for its dialog. */
public class ShowHonorLightBean {
    public String honorid, honorname, honorurl, hintContent;
}
