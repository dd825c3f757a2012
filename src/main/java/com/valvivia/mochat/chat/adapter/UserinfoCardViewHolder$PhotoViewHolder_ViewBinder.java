/*
 * Implements ButterKnife's ViewBinder for the photo item holder by passing target, finder and
 * source to PhotoViewHolderBinding, which is returned as the Unbinder.
 */
package com.valvivia.mochat.chat.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PhotoViewHolderBinding;

public final class UserinfoCardViewHolder$PhotoViewHolder_ViewBinder implements ViewBinder<UserinfoCardViewHolder.PhotoViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final UserinfoCardViewHolder.PhotoViewHolder target, Object source) {
    return new PhotoViewHolderBinding<>(target, finder, source);
  }
}
