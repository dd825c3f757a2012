package com.valvivia.mochat.personal.model;

/**
 * A list of setting menus (prices, anchor settings).
 */
public class SettingListBean {

    /** One menu row: the heading shown above it, and its place in the list. */
    public static class SettingMenuBean {
        public String tophint;
        public int index;
    }
}
