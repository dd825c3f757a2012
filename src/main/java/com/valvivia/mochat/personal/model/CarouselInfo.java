package com.valvivia.mochat.personal.model;

import java.util.List;

/**
 * A banner: its pages and its height (0 hides it).
 */
public class CarouselInfo {
    public List<CarouselContent> content;
    public int height;
}
