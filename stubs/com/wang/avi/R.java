package com.wang.avi;

/**
 * Stand-in for the R class of the AVLoadingIndicatorView library (not served): the names the app
 * reads through it, which are the app's own resources.
 */
public final class R {
    public static final class string {
        public static final int app_name = com.mm.mmliao.R.string.app_name;
    }
}
