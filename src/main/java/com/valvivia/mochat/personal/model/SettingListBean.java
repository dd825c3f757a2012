package com.valvivia.mochat.personal.model;

/**
 * A list of setting menus (prices, anchor settings).
 */
public class SettingListBean {

    /** One menu row: the heading shown above it, its title, hint and link, and its place in the list. */
    public static class SettingMenuBean {
        public String tophint, title, hint, link;
        public int index;
    }
}
