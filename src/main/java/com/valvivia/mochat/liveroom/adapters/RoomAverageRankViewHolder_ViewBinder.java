/*
 * Lets ButterKnife bind RoomAverageRankViewHolder. bind gives the target, finder and source to a
 * new RoomAverageRankViewHolderUnbinder and returns it as the Unbinder the caller keeps.
 */
package com.valvivia.mochat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RoomAverageRankViewHolderUnbinder;

public final class RoomAverageRankViewHolder_ViewBinder implements ViewBinder<RoomAverageRankViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RoomAverageRankViewHolder target, Object source) {
    return new RoomAverageRankViewHolderUnbinder<>(target, finder, source);
  }
}
