/*
 * Gives ButterKnife a binder that creates the generated AnchorCenterActivity view binding, looking
 * up the target's views through the finder in the given source object.
 */
package com.valvivia.mochat.personal.ui.activity.verifynew;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AnchorCenterActivity_ViewBinding;

public final class AnchorCenterActivity_ViewBinder implements ViewBinder<AnchorCenterActivity> {
    @Override
    public Unbinder bind(Finder finder, AnchorCenterActivity target, Object source) {
        return new AnchorCenterActivity_ViewBinding<>(target, finder, source);
    }
}
