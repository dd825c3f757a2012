package com.valvivia.mochat.personal.model;

/**
 * A page of a banner: its image and the link it opens.
 */
public class CarouselContent {
    public String carouselImg;
    public String carouselUrl;
    public String title;
    public String slideImg;
}
