package com.daasuu.ei;

/**
 * Stand-in for the R class of the EasingInterpolator library (not served): the names the app
 * reads through it, which are the app's own resources.
 */
public final class R {
    public static final class id {
        public static final int content = com.mm.mmliao.R.id.content;
    }
}
