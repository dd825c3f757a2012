/*
 * Wires the matching screen's layout into MatchVideoCallReadyActivity. bind looks up fifty-two
 * views in source by resource id, casts each to the stated class and stores it in the activity's
 * field. It then gives one debouncing click listener to eight of those views, and each click goes
 * to target.onViewClicked with the clicked view. The returned Unbinder undoes this in a fixed
 * order: first it removes the eight listeners, then it nulls every field, so the activity must not
 * touch these fields after it has been unbound.
 */
package com.valvivia.mochat.call.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.SwitchButton;
import com.valvivia.mochat.call.ui.widget.RadarScanView;
import com.valvivia.mochat.common.widget.AlxUrlTextView;
import com.valvivia.mochat.common.widget.marqueen.SimpleMarqueeView;
import com.valvivia.mochat.widget.tagcloudlib.view.TagCloudView;
import com.valvivia.mochat.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** Binds MatchVideoCallReadyActivity's views and its button clicks (onViewClicked); unbind clears them. */
public final class MatchVideoCallReadyActivity_ViewBinder implements ViewBinder<MatchVideoCallReadyActivity> {
  @Override
  public Unbinder bind(Finder finder, final MatchVideoCallReadyActivity target, Object source) {
    // A view that is renamed, removed or retyped in the layout makes its own lookup here throw at
    // bind time.
    target.ivClosematch = finder.findRequiredViewAsType(source, R.id.iv_closematch, "field 'ivClosematch'", AppCompatImageView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", AppCompatTextView.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.centerselfhead = finder.findRequiredViewAsType(source, R.id.centerselfhead, "field 'centerselfhead'", CircleImageView.class);
    target.centeroppositehead = finder.findRequiredViewAsType(source, R.id.centeroppositehead, "field 'centeroppositehead'", CircleImageView.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", AppCompatImageView.class);
    target.ivStatusbg2 = finder.findRequiredViewAsType(source, R.id.iv_statusbg2, "field 'ivStatusbg2'", AppCompatImageView.class);
    // Of this run of five match-finish views, through llMatchfinishfollow, only tvMatchfinishretry
    // and llMatchfinishfollow get the shared click listener below.
    target.civMatchfinishhead = finder.findRequiredViewAsType(source, R.id.civ_matchfinishhead, "field 'civMatchfinishhead'", CircleImageView.class);
    target.tvMatchfinishnickname = finder.findRequiredViewAsType(source, R.id.tv_matchfinishnickname, "field 'tvMatchfinishnickname'", AppCompatTextView.class);
    target.tvMatchfinishtimestr = finder.findRequiredViewAsType(source, R.id.tv_matchfinishtimestr, "field 'tvMatchfinishtimestr'", AppCompatTextView.class);
    target.tvMatchfinishtime = finder.findRequiredViewAsType(source, R.id.tv_matchfinishtime, "field 'tvMatchfinishtime'", AppCompatTextView.class);
    target.tvMatchfinishretry = finder.findRequiredViewAsType(source, R.id.tv_matchfinishretry, "field 'tvMatchfinishretry'", AppCompatTextView.class);
    target.llMatchfinishfollow = finder.findRequiredViewAsType(source, R.id.ll_matchfinishfollow, "field 'llMatchfinishfollow'", LinearLayout.class);
    target.tvFreehint = finder.findRequiredViewAsType(source, R.id.tv_freehint, "field 'tvFreehint'", AppCompatTextView.class);
    target.layoutButtoncontrol = finder.findRequiredViewAsType(source, R.id.layout_buttoncontrol, "field 'layoutButtoncontrol'", RelativeLayout.class);
    // Typed as the app's RadarScanView, so the activity can call setSearching on it without a
    // cast.
    target.radarscanview = finder.findRequiredViewAsType(source, R.id.radarscanview, "field 'radarscanview'", RadarScanView.class);
    target.ivToprules = finder.findRequiredViewAsType(source, R.id.iv_toprules, "field 'ivToprules'", AppCompatImageView.class);
    // Despite the tv_ prefix this is a SimpleMarqueeView; the layout must declare that class or
    // the lookup throws.
    target.tvEarningshintbottom = finder.findRequiredViewAsType(source, R.id.tv_earningshintbottom, "field 'tvEarningshintbottom'", SimpleMarqueeView.class);
    target.tvBegin = finder.findRequiredViewAsType(source, R.id.tv_begin, "field 'tvBegin'", AppCompatTextView.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", AppCompatTextView.class);
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", AppCompatImageView.class);
    target.layoutBeginandcancel = finder.findRequiredViewAsType(source, R.id.layout_beginandcancel, "field 'layoutBeginandcancel'", LinearLayout.class);
    // The quoted name follows the field, mSoulplanetsview, not the id, soulplanetsview.
    target.mSoulplanetsview = finder.findRequiredViewAsType(source, R.id.soulplanetsview, "field 'mSoulplanetsview'", TagCloudView.class);
    target.ivHead1 = finder.findRequiredViewAsType(source, R.id.iv_head1, "field 'ivHead1'", CircleImageView.class);
    target.layoutHead1 = finder.findRequiredViewAsType(source, R.id.layout_head1, "field 'layoutHead1'", RelativeLayout.class);
    target.ivHead2 = finder.findRequiredViewAsType(source, R.id.iv_head2, "field 'ivHead2'", CircleImageView.class);
    target.layoutHead2 = finder.findRequiredViewAsType(source, R.id.layout_head2, "field 'layoutHead2'", RelativeLayout.class);
    target.ivHead3 = finder.findRequiredViewAsType(source, R.id.iv_head3, "field 'ivHead3'", CircleImageView.class);
    target.layoutHead3 = finder.findRequiredViewAsType(source, R.id.layout_head3, "field 'layoutHead3'", RelativeLayout.class);
    // tvAcceptbatingcall and tvCancelbatingcall are only looked up here; this binder sets no click
    // listener on either.
    target.tvAcceptbatingcall = finder.findRequiredViewAsType(source, R.id.tv_acceptbatingcall, "field 'tvAcceptbatingcall'", AppCompatTextView.class);
    target.tvCancelbatingcall = finder.findRequiredViewAsType(source, R.id.tv_cancelbatingcall, "field 'tvCancelbatingcall'", AppCompatTextView.class);
    target.ivLadyhint = finder.findRequiredViewAsType(source, R.id.iv_ladyhint, "field 'ivLadyhint'", AppCompatImageView.class);
    target.ivHeadimage = finder.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", CircleImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
    target.layoutBatingcall = finder.findRequiredViewAsType(source, R.id.layout_batingcall, "field 'layoutBatingcall'", LinearLayout.class);
    // Unlike its bottom counterpart, this one is an AlxUrlTextView, not a marquee.
    target.tvEarningshinttop = finder.findRequiredViewAsType(source, R.id.tv_earningshinttop, "field 'tvEarningshinttop'", AlxUrlTextView.class);
    target.ivMatchsuccesstitle = finder.findRequiredViewAsType(source, R.id.iv_matchsuccesstitle, "field 'ivMatchsuccesstitle'", AppCompatImageView.class);
    target.ivMatchsuccesslove = finder.findRequiredViewAsType(source, R.id.iv_matchsuccesslove, "field 'ivMatchsuccesslove'", AppCompatImageView.class);
    target.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_memotext, "field 'tvMemotext'", AppCompatTextView.class);
    // This uses a plain ImageView type rather than AppCompatImageView; the cast needs only an
    // ImageView or a subclass of it in the layout.
    target.ivMatchmusic = finder.findRequiredViewAsType(source, R.id.iv_matchmusic, "field 'ivMatchmusic'", ImageView.class);
    target.ivGuideHint = finder.findRequiredViewAsType(source, R.id.iv_guidehint, "field 'ivGuideHint'", ImageView.class);
    target.layoutBgcallfinish = finder.findRequiredViewAsType(source, R.id.layout_bgcallfinish, "field 'layoutBgcallfinish'", ConstraintLayout.class);
    target.layoutBgradar = finder.findRequiredViewAsType(source, R.id.layout_bgradar, "field 'layoutBgradar'", ConstraintLayout.class);
    target.layoutSpeeddating = finder.findRequiredViewAsType(source, R.id.layout_speeddating, "field 'layoutSpeeddating'", ConstraintLayout.class);
    target.layoutDatingsuccess = finder.findRequiredViewAsType(source, R.id.layout_datingsuccess, "field 'layoutDatingsuccess'", LinearLayout.class);
    // A ConstraintLayout Group draws nothing of its own; its visibility is applied to all the
    // views it references at once.
    target.layoutOpencamera = finder.findRequiredViewAsType(source, R.id.layout_opencamera, "field 'layoutOpencamera'", Group.class);
    target.tvOpencamera = finder.findRequiredViewAsType(source, R.id.tv_opencamera, "field 'tvOpencamera'", AppCompatTextView.class);
    // Only the field is set; this binder does not listen for changes to the switch's state.
    target.sbOpencamera = finder.findRequiredViewAsType(source, R.id.sb_opencamera, "field 'sbOpencamera'", SwitchButton.class);
    target.laoutPrompt = finder.findRequiredViewAsType(source, R.id.laout_prompt, "field 'laoutPrompt'", RelativeLayout.class);
    target.smvPrompt = finder.findRequiredViewAsType(source, R.id.smv_prompt, "field 'smvPrompt'", SimpleMarqueeView.class);
    target.tvSelfnickname = finder.findRequiredViewAsType(source, R.id.tv_selfnickname, "field 'tvSelfnickname'", AppCompatTextView.class);
    // This is the last lookup; unbind nulls the same fifty-two fields in the same order.
    target.tvOppositenickname = finder.findRequiredViewAsType(source, R.id.tv_oppositenickname, "field 'tvOppositenickname'", AppCompatTextView.class);
    // The debouncing listener ignores repeat clicks until the current click has been handled.
    View.OnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The view passes through unchanged; it is the only thing onViewClicked receives to tell
        // the eight sources apart.
        target.onViewClicked(view);
      }
    };
    // Exactly these eight views receive clicks, and unbind clears the same eight.
    target.ivTopback.setOnClickListener(click);
    target.tvCancel.setOnClickListener(click);
    target.tvBegin.setOnClickListener(click);
    target.ivMatchmusic.setOnClickListener(click);
    target.llMatchfinishfollow.setOnClickListener(click);
    target.ivClosematch.setOnClickListener(click);
    target.tvMatchfinishretry.setOnClickListener(click);
    target.ivToprules.setOnClickListener(click);
    // The anonymous Unbinder holds on to target, so keeping it keeps the activity reachable until
    // it is discarded.
    return new Unbinder() {
      @Override
      public void unbind() {
        // Listeners are removed before the fields are nulled because these calls read the fields;
        // swapping the two blocks would throw a NullPointerException on this line.
        target.ivTopback.setOnClickListener(null);
        target.tvCancel.setOnClickListener(null);
        target.tvBegin.setOnClickListener(null);
        target.ivMatchmusic.setOnClickListener(null);
        target.llMatchfinishfollow.setOnClickListener(null);
        target.ivClosematch.setOnClickListener(null);
        target.tvMatchfinishretry.setOnClickListener(null);
        target.ivToprules.setOnClickListener(null);
        // From here every bound field becomes null, so a second unbind would fail at the first
        // listener removal above.
        target.ivClosematch = null;
        target.tvCentertitle = null;
        target.rlTitlebar = null;
        target.centerselfhead = null;
        target.centeroppositehead = null;
        target.ivStatusbg = null;
        target.ivStatusbg2 = null;
        target.civMatchfinishhead = null;
        target.tvMatchfinishnickname = null;
        target.tvMatchfinishtimestr = null;
        target.tvMatchfinishtime = null;
        target.tvMatchfinishretry = null;
        target.llMatchfinishfollow = null;
        target.tvFreehint = null;
        target.layoutButtoncontrol = null;
        target.radarscanview = null;
        target.ivToprules = null;
        target.tvEarningshintbottom = null;
        target.tvBegin = null;
        target.tvCancel = null;
        target.ivTopback = null;
        target.layoutBeginandcancel = null;
        target.mSoulplanetsview = null;
        target.ivHead1 = null;
        target.layoutHead1 = null;
        target.ivHead2 = null;
        target.layoutHead2 = null;
        target.ivHead3 = null;
        target.layoutHead3 = null;
        target.tvAcceptbatingcall = null;
        target.tvCancelbatingcall = null;
        target.ivLadyhint = null;
        target.ivHeadimage = null;
        target.tvNickname = null;
        target.layoutBatingcall = null;
        target.tvEarningshinttop = null;
        target.ivMatchsuccesstitle = null;
        target.ivMatchsuccesslove = null;
        target.tvMemotext = null;
        target.ivMatchmusic = null;
        target.ivGuideHint = null;
        target.layoutBgcallfinish = null;
        target.layoutBgradar = null;
        target.layoutSpeeddating = null;
        target.layoutDatingsuccess = null;
        target.layoutOpencamera = null;
        target.tvOpencamera = null;
        target.sbOpencamera = null;
        target.laoutPrompt = null;
        target.smvPrompt = null;
        target.tvSelfnickname = null;
        // The set nulled here matches the fifty-two assigned in bind, so a field added to one list
        // also needs adding to the other.
        target.tvOppositenickname = null;
      }
    };
  }
}
