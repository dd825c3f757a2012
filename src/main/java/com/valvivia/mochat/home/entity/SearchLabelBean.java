package com.valvivia.mochat.home.entity;

/** A search label: its name and the value it searches for. */
public class SearchLabelBean {
    private String name, value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
