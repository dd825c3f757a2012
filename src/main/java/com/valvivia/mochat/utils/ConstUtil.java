package com.valvivia.mochat.utils;

public class ConstUtil {

    /** Time units in milliseconds. */
    public static class TimeUnit {
        public static final long DAY = 24 * 60 * 60 * 1000L;
    }
}
