/*
 * Hooks MountsShopViewHolder into ButterKnife's ViewBinder contract. bind passes the target,
 * finder and source to a new MountsShopViewHolderUnbinder and returns it as the Unbinder the
 * caller keeps.
 */
package com.valvivia.mochat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MountsShopViewHolderUnbinder;

public final class MountsShopViewHolder_ViewBinder implements ViewBinder<MountsShopViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MountsShopViewHolder target, Object source) {
    return new MountsShopViewHolderUnbinder<>(target, finder, source);
  }
}
