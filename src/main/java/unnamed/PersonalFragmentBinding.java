/*
 * Wires a PersonalFragment to the views of its layout and later tears that wiring down. The
 * constructor looks up each required view by resource id through the given Finder and stores it in
 * a field of the fragment. For each clickable view it also attaches a debouncing listener that
 * forwards to fragment.onViewClicked, and keeps the view in a private field here. unbind reverses
 * the work: it nulls the fragment's view fields, detaches every listener and clears the fragment
 * reference. unbind is valid once per binding; a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.mmliao.R;
import com.valvivia.mochat.common.widget.MZbanner.MZBannerView;
import com.valvivia.mochat.home.ui.fragment.PersonalFragment;
import com.valvivia.mochat.home.ui.widget.UserNicknameView;
import com.valvivia.mochat.home.ui.widget.UserVerifyStatusView;

/**
 * T is bounded by PersonalFragment so the constructor and unbind can read and write the fragment's
 * view fields directly. The fragment field is non-null from construction until unbind, and unbind
 * uses it as its already-cleared flag.
 */
public class PersonalFragmentBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * Set to null by unbind; a later unbind sees null and throws.
   */
  public T fragment;

  /**
   * Each of these private view fields holds a view that got a click listener. They exist only so
   * unbind can remove those listeners, because several of these views have no other reference kept
   * here.
   */
  private View headView;

  private View selfHomeView;

  private View editUserInfoView;

  private View friendView;

  private View forceView;

  private View fansView;

  private View visitView;

  private View walletView;

  private View chargeInfoView;

  /**
   * The settings and service views have no field in the fragment, so this field and serviceView
   * are the binding's only handles for detaching their listeners.
   */
  private View settingView;

  private View serviceView;

  /**
   * source is the object the Finder searches for ids. Every lookup is a required one, so a layout
   * missing any of these ids fails here rather than leaving a null field in the fragment.
   */
  public PersonalFragmentBinding(final T fragment, Finder finder, Object source) {
    this.fragment = fragment;

    // findRequiredViewAsType does the lookup and the cast in one step. The quoted text names the
    // field and is only used to describe a failed lookup or a wrong view type.
    fragment.ifvBgHead = finder.findRequiredViewAsType(source, R.id.ifv_bg_head, "field 'ifvBgHead'", ImageFilterView.class);
    View view;
    // Clickable views take two steps, findRequiredView then castView, because the same view is
    // needed both untyped for the listener and typed for the fragment field. The description names
    // both the field and the handler method.
    view = finder.findRequiredView(source, R.id.ifv_head, "field 'ifvHead' and method 'onViewClicked'");
    fragment.ifvHead = finder.castView(view, R.id.ifv_head, "field 'ifvHead'", CircleImageView.class);
    headView = view;
    // The debouncing listener drops a second click that arrives before the first click's reset has
    // run on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous class captures the final constructor parameter, not this.fragment.
        // Clearing this.fragment alone would therefore not stop clicks, which is why unbind also
        // detaches the listeners.
        fragment.onViewClicked(v);
      }
    });
    fragment.groupHeadpho = finder.findRequiredViewAsType(source, R.id.group_headpho, "field 'groupHeadpho'", Group.class);
    fragment.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", UserNicknameView.class);
    // The resource id is spelled tv_useracccountverify, with three c's, unlike the field name, so
    // searching the layout by the field's spelling will not find it.
    fragment.tvUseraccountverify = finder.findRequiredViewAsType(source, R.id.tv_useracccountverify, "field 'tvUseraccountverify'", UserVerifyStatusView.class);
    fragment.tvUserrealpersonstatus = finder.findRequiredViewAsType(source, R.id.tv_userrealpersonstatus, "field 'tvUserrealpersonstatus'", UserVerifyStatusView.class);
    fragment.tvUserrealnamestatus = finder.findRequiredViewAsType(source, R.id.tv_userrealnamestatus, "field 'tvUserrealnamestatus'", UserVerifyStatusView.class);
    fragment.tvUsernum = finder.findRequiredViewAsType(source, R.id.tv_usernum, "field 'tvUsernum'", AppCompatTextView.class);
    view = finder.findRequiredView(source, R.id.tv_selfhome, "field 'tvSelfhome' and method 'onViewClicked'");
    fragment.tvSelfhome = finder.castView(view, R.id.tv_selfhome, "field 'tvSelfhome'", AppCompatTextView.class);
    selfHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes to the same onViewClicked, so the fragment must tell them
        // apart by the id of v.
        fragment.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edituserinfo, "field 'tvEdituserinfo' and method 'onViewClicked'");
    fragment.tvEdituserinfo = finder.castView(view, R.id.tv_edituserinfo, "field 'tvEdituserinfo'", AppCompatTextView.class);
    editUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.icRight = finder.findRequiredViewAsType(source, R.id.ic_right, "field 'icRight'", AppCompatImageView.class);
    fragment.tvNumFriend = finder.findRequiredViewAsType(source, R.id.tv_num_friend, "field 'tvNumFriend'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_friend, "field 'llFriend' and method 'onViewClicked'");
    fragment.llFriend = finder.castView(view, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
    friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.tvNumForce = finder.findRequiredViewAsType(source, R.id.tv_num_force, "field 'tvNumForce'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_force, "field 'llForce' and method 'onViewClicked'");
    fragment.llForce = finder.castView(view, R.id.ll_force, "field 'llForce'", LinearLayout.class);
    forceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.tvNumFans = finder.findRequiredViewAsType(source, R.id.tv_num_fans, "field 'tvNumFans'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    fragment.llFans = finder.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.tvNumVisit = finder.findRequiredViewAsType(source, R.id.tv_num_visit, "field 'tvNumVisit'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_visit, "field 'llVisit' and method 'onViewClicked'");
    fragment.llVisit = finder.castView(view, R.id.ll_visit, "field 'llVisit'", LinearLayout.class);
    visitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.layoutFriendinfo = finder.findRequiredViewAsType(source, R.id.layout_friendinfo, "field 'layoutFriendinfo'", LinearLayout.class);
    fragment.tvVipbutton = finder.findRequiredViewAsType(source, R.id.tv_vipbutton, "field 'tvVipbutton'", AppCompatTextView.class);
    fragment.tvGoldtitle = finder.findRequiredViewAsType(source, R.id.tv_goldtitle, "field 'tvGoldtitle'", AppCompatTextView.class);
    fragment.tvGoldhint = finder.findRequiredViewAsType(source, R.id.tv_goldhint, "field 'tvGoldhint'", RoundButton.class);
    fragment.tvGoldData = finder.findRequiredViewAsType(source, R.id.tv_gold_data, "field 'tvGoldData'", AppCompatTextView.class);
    fragment.tvGoldDataLeft = finder.findRequiredViewAsType(source, R.id.tv_gold_data_left, "field 'tvGoldDataLeft'", AppCompatTextView.class);
    view = finder.findRequiredView(source, R.id.layout_wallet, "field 'layoutWallet' and method 'onViewClicked'");
    fragment.layoutWallet = finder.castView(view, R.id.layout_wallet, "field 'layoutWallet'", ConstraintLayout.class);
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // Unlike its neighbours, this field uses underscore naming, layout_chargeinfo. The id, the
    // description string and the fragment field must all match that spelling.
    view = finder.findRequiredView(source, R.id.layout_chargeinfo, "field 'layout_chargeinfo' and method 'onViewClicked'");
    fragment.layout_chargeinfo = finder.castView(view, R.id.layout_chargeinfo, "field 'layout_chargeinfo'", ConstraintLayout.class);
    chargeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.tvChargeTitle = finder.findRequiredViewAsType(source, R.id.tv_chargetitle, "field 'tvChargeTitle'", AppCompatTextView.class);
    fragment.tvChargeContent = finder.findRequiredViewAsType(source, R.id.tv_chargecontent, "field 'tvChargeContent'", AppCompatTextView.class);
    fragment.mzBannerlist = finder.findRequiredViewAsType(source, R.id.bannerlist, "field 'mzBannerlist'", MZBannerView.class);
    fragment.rvBoxdata = finder.findRequiredViewAsType(source, R.id.rv_boxdata, "field 'rvBoxdata'", RecyclerView.class);
    fragment.layout_charge_and_vip = finder.findRequiredViewAsType(source, R.id.layout_charge_and_vip, "field 'layout_charge_and_vip'", LinearLayout.class);
    fragment.rvLinedata = finder.findRequiredViewAsType(source, R.id.rv_linedata, "field 'rvLinedata'", RecyclerView.class);
    fragment.layoutTopinfo = finder.findRequiredViewAsType(source, R.id.layout_topinfo, "field 'layoutTopinfo'", ConstraintLayout.class);
    // This view binds only a method and has no field, so its description mentions just
    // 'onViewClicked'.
    view = finder.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // The service view is handled the same way as the settings view: listener only, no fragment
    // field.
    view = finder.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local first so the null check and every assignment below act on the
    // same reference.
    T fragment = this.fragment;
    // A second unbind call, or a call made after the reference was cleared, stops here before
    // touching any views.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Every fragment field assigned in the constructor is nulled, so the fragment keeps no
    // references to views of a layout it no longer shows.
    fragment.ifvBgHead = null;
    fragment.ifvHead = null;
    fragment.groupHeadpho = null;
    fragment.tvNickname = null;
    fragment.tvUseraccountverify = null;
    fragment.tvUserrealpersonstatus = null;
    fragment.tvUserrealnamestatus = null;
    fragment.tvUsernum = null;
    fragment.tvSelfhome = null;
    fragment.tvEdituserinfo = null;
    fragment.icRight = null;
    fragment.tvNumFriend = null;
    fragment.llFriend = null;
    fragment.tvNumForce = null;
    fragment.llForce = null;
    fragment.tvNumFans = null;
    fragment.llFans = null;
    fragment.tvNumVisit = null;
    fragment.llVisit = null;
    fragment.layoutFriendinfo = null;
    fragment.tvVipbutton = null;
    fragment.tvGoldtitle = null;
    fragment.tvGoldhint = null;
    fragment.tvGoldData = null;
    fragment.tvGoldDataLeft = null;
    fragment.layoutWallet = null;
    fragment.layout_chargeinfo = null;
    fragment.tvChargeTitle = null;
    fragment.tvChargeContent = null;
    fragment.mzBannerlist = null;
    fragment.rvBoxdata = null;
    fragment.layout_charge_and_vip = null;
    fragment.rvLinedata = null;
    fragment.layoutTopinfo = null;

    // Each listener is removed before its reference is dropped; the reference is the only way to
    // reach the view afterwards. Without this, a view that outlives the binding would still
    // deliver clicks to the captured fragment.
    headView.setOnClickListener(null);
    headView = null;
    selfHomeView.setOnClickListener(null);
    selfHomeView = null;
    editUserInfoView.setOnClickListener(null);
    editUserInfoView = null;
    friendView.setOnClickListener(null);
    friendView = null;
    forceView.setOnClickListener(null);
    forceView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    visitView.setOnClickListener(null);
    visitView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    chargeInfoView.setOnClickListener(null);
    chargeInfoView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;

    // The reference is cleared last, so the check at the top of unbind trips on any later call.
    this.fragment = null;
  }
}
