/*
 * Connects ButterKnife to ChooseTopicActivity: bind hands the target, finder and source to
 * ChooseTopicUnbinder and returns it as the Unbinder.
 */
package com.valvivia.mochat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChooseTopicUnbinder;

public final class ChooseTopicActivity_ViewBinder implements ViewBinder<ChooseTopicActivity> {

    @Override
    public Unbinder bind(Finder finder, ChooseTopicActivity target, Object source) {
        return new ChooseTopicUnbinder<>(target, finder, source);
    }
}
