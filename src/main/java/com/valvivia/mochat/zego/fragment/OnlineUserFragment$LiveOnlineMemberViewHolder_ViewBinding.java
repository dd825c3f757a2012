/*
 * Connects a LiveOnlineMemberViewHolder's view fields to views found in source, and releases them
 * again. The constructor keeps the holder and fills its five fields through
 * findRequiredViewAsType, which checks each view against the expected class; the quoted string
 * names the field in any failure message. unbind nulls the same five fields and then the target,
 * so the holder no longer refers to those views.
 */
package com.valvivia.mochat.zego.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.valvivia.mochat.R;
import com.opensource.svgaplayer.SVGAImageView;

public class OnlineUserFragment$LiveOnlineMemberViewHolder_ViewBinding<T extends OnlineUserFragment.LiveOnlineMemberViewHolder> implements Unbinder {
  public T target;

  public OnlineUserFragment$LiveOnlineMemberViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.riv_headpho_mask = finder.findRequiredViewAsType(source, R.id.riv_headpho_mask, "field 'riv_headpho_mask'", SVGAImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tvLady = finder.findRequiredViewAsType(source, R.id.tv_lady, "field 'tvLady'", RoundButton.class);
    target.tvMan = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may succeed only once, because the target is nulled at the end and a second call
    // finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rivHeadpho = null;
    target.riv_headpho_mask = null;
    target.nickname = null;
    target.tvLady = null;
    target.tvMan = null;

    this.target = null;
  }
}
