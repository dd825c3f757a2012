/*
 * Connects ButterKnife to CleanAppCacheActivity: bind hands the target, finder and source to
 * CleanAppCacheUnbinder and returns it as the Unbinder.
 */
package com.valvivia.mochat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CleanAppCacheUnbinder;

public final class CleanAppCacheActivity_ViewBinder implements ViewBinder<CleanAppCacheActivity> {

    @Override
    public Unbinder bind(Finder finder, CleanAppCacheActivity target, Object source) {
        return new CleanAppCacheUnbinder<>(target, finder, source);
    }
}
