package com.valvivia.mochat.personal.model;

/** One page of a carousel: its image and the link it opens. */
public class CarouselContent {
    public String title;
    public String carouselImg;
    public String carouselUrl;
    public String slideImg;
}
