/*
 * Connects RoomRankViewHolder to ButterKnife's ViewBinder contract. bind builds a
 * RoomRankViewHolderUnbinder from the target, finder and source and returns it as the Unbinder the
 * caller keeps.
 */
package com.valvivia.mochat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RoomRankViewHolderUnbinder;

public final class RoomRankViewHolder_ViewBinder implements ViewBinder<RoomRankViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RoomRankViewHolder target, Object source) {
    return new RoomRankViewHolderUnbinder<>(target, finder, source);
  }
}
