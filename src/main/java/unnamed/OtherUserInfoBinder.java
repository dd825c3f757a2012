/*
 * Wires the profile screen of OtherUserInfoActivity to its layout and tears that wiring down
 * again. The constructor looks up every view the activity uses by resource id, writes each one
 * straight into a field of the activity, and attaches a click listener to a subset of them. Each
 * listener sends its click to the single activity method onViewClicked, so that method must tell
 * the sources apart by the view it receives. The binder keeps its own reference to each clickable
 * view so that unbind can detach those listeners. Calls must go constructor, then unbind exactly
 * once; a second unbind throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.BottomTabView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.mmliao.R;
import com.valvivia.mochat.common.widget.FlowLayout;
import com.valvivia.mochat.common.widget.MZbanner.MZBannerView;
import com.valvivia.mochat.common.widget.marqueen.SimpleMarqueeView;
import com.valvivia.mochat.home.ui.activity.OtherUserInfoActivity;
import com.valvivia.mochat.home.ui.widget.DrawableCenterButton;
import com.valvivia.mochat.home.ui.widget.ObservableScrollView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Implements ButterKnife's Unbinder for the activity type or any subclass of it. Because this
 * class lives in a different package from OtherUserInfoActivity and assigns its fields directly,
 * every bound field and onViewClicked must be public in the activity. Renaming or narrowing one of
 * them breaks this class at compile time.
 */
public class OtherUserInfoBinder<T extends OtherUserInfoActivity> implements Unbinder {
  /**
   * The activity being bound. It stays non-null from construction until the end of unbind, and
   * unbind uses null here as its "already cleared" marker.
   */
  public T activity;

  /**
   * From here down, each field keeps a view that received a click listener in the constructor. The
   * activity also holds these views in its own fields, but unbind clears those first, so it needs
   * these copies to reach the views and remove their listeners.
   */
  private View ivBackView;

  private View ivMoreView;

  private View memosoundView;

  /**
   * Unlike most of these fields, this one keeps a FlowLayout container rather than a button or
   * label, so a tap anywhere in the evaluation tags area counts as one click.
   */
  private View otherEvaluateView;

  private View morePhotoView;

  private View moreTrendsView;

  private View shortVideoView;

  private View moreGiftsView;

  private View moreHonorsView;

  private View kickingView;

  private View otherFriendHeadView;

  private View otherFriendTitleView;

  private View otherFriendTitleNextView;

  private View followUserView;

  private View followView;

  private View selfTitleView;

  private View friendTitleNextView;

  private View relieveRelationView;

  private View myselfStateView;

  private View sayHelloView;

  private View chatView;

  private View phoneView;

  private View videoView;

  /**
   * Last of the listener-holding fields. Any new clickable binding needs a field like this, plus a
   * matching detach-and-null pair in unbind, or its listener outlives the binding.
   */
  private View checkBottomView;

  /**
   * Resolves every view against source through finder, in the order written. The string passed
   * with each lookup only feeds the error message. If any required id is missing or has an
   * incompatible type, the exception leaves the constructor and no binder is returned, so unbind
   * can never run. For example, if iv_more is absent, ivBack is already assigned and has its
   * listener, but nothing after it is bound.
   */
  public OtherUserInfoBinder(final T activity, Finder finder, Object source) {
    this.activity = activity;

    // One variable is reused for every clickable view. Between the lookup and the listener it
    // holds the current view; after that it is overwritten, which is why each view is copied into
    // its own field first.
    View view;
    // findRequiredViewAsType combines the lookup and the type check in one call. It is used for
    // every view that only needs a field and no listener.
    activity.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // This id comes from the R class of a different package than every other id here. The lookup
    // still searches the same source, so the layout has to contain a view carrying that library's
    // content id.
    activity.content = finder.findRequiredViewAsType(source, com.daasuu.ei.R.id.content, "field 'content'", LinearLayout.class);
    // Clickable views take two steps instead of one: the untyped view is looked up first, because
    // the listener is attached to that same object, and castView then checks its type for the
    // activity field. The description names both the field and the method so that a failure
    // message covers both uses.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    activity.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Stored before the listener is attached so that unbind can always reach it. Every clickable
    // block below repeats this find, cast, store, listen order.
    ivBackView = view;
    // DebouncingOnClickListener passes a click on through doClick but drops further clicks that
    // arrive too quickly after the first. A fast double tap on one of these views therefore
    // reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Captures the constructor's final activity parameter rather than the field, so the
        // listener keeps the activity reachable until unbind replaces the listener with null.
        activity.onViewClicked(view);
      }
    });
    // The toolbar's second action view. It shares onViewClicked with the back icon above, so the
    // activity's handler must branch on the view's id to tell them apart.
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    activity.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    // Bound as the AppCompat Toolbar class, so the layout element must be that class or a subclass
    // of it; a platform Toolbar would fail the type check at this point.
    activity.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.tvNickname = finder.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvNickname'", TextView.class);
    activity.tvFriendtitle = finder.findRequiredViewAsType(source, R.id.tvfriendtitle, "field 'tvFriendtitle'", TextView.class);
    activity.tvFriend = finder.findRequiredViewAsType(source, R.id.tvfriend, "field 'tvFriend'", TextView.class);
    // The only lookup without a type argument, because the field is a plain View. Any view class
    // in the layout satisfies it.
    activity.spiteLine = finder.findRequiredView(source, R.id.spite_line, "field 'spiteLine'");
    activity.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", TextView.class);
    // The verification image and its RelativeLayout container are bound separately, presumably so
    // the activity can fill the image and show or hide the whole block through the container.
    activity.iv_verifyhead_img = finder.findRequiredViewAsType(source, R.id.iv_verifyhead_img, "field 'iv_verifyhead_img'", ImageView.class);
    activity.rl_verifyhead_img = finder.findRequiredViewAsType(source, R.id.rl_verifyhead_img, "field 'rl_verifyhead_img'", RelativeLayout.class);
    activity.osvContent = finder.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
    activity.llHeader = finder.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
    activity.ivHeader = finder.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    // A custom banner view for the header, bound only as a field. Any paging or click handling on
    // it would be set up by the activity, not here.
    activity.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
    activity.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    // The icon inside the voice memo row gets no listener. Taps are caught by the surrounding
    // rl_memosound container bound next, so the icon and its padding respond as one target.
    activity.ivMemosound = finder.findRequiredViewAsType(source, R.id.iv_memosound, "field 'ivMemosound'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_memosound, "field 'rlMemosound' and method 'onViewClicked'");
    activity.rlMemosound = finder.castView(view, R.id.rl_memosound, "field 'rlMemosound'", RelativeLayout.class);
    memosoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    // The price rows below are bound as separate content and description TextViews. The activity
    // fills these fields; this class only resolves them and does not set their text.
    activity.llLadyPrice = finder.findRequiredViewAsType(source, R.id.ll_lady_price, "field 'llLadyPrice'", ConstraintLayout.class);
    activity.tvSoundpricecontent = finder.findRequiredViewAsType(source, R.id.tv_soundpricecontent, "field 'tvSoundpricecontent'", TextView.class);
    activity.tvSoundpricedesc = finder.findRequiredViewAsType(source, R.id.tv_soundpricedesc, "field 'tvSoundpricedesc'", TextView.class);
    activity.tvVideopricecontent = finder.findRequiredViewAsType(source, R.id.tv_videopricecontent, "field 'tvVideopricecontent'", TextView.class);
    activity.tvVideopricedesc = finder.findRequiredViewAsType(source, R.id.tv_videopricedesc, "field 'tvVideopricedesc'", TextView.class);
    activity.tvLadycharm = finder.findRequiredViewAsType(source, R.id.tv_ladycharm, "field 'tvLadycharm'", TextView.class);
    activity.rlLadycharm = finder.findRequiredViewAsType(source, R.id.rl_ladycharm, "field 'rlLadycharm'", RelativeLayout.class);
    activity.tvLadyresponseRate = finder.findRequiredViewAsType(source, R.id.tv_ladyresponseRate, "field 'tvLadyresponseRate'", TextView.class);
    activity.rlLadyresponseRate = finder.findRequiredViewAsType(source, R.id.rl_ladyresponseRate, "field 'rlLadyresponseRate'", RelativeLayout.class);
    activity.tvLadyassess = finder.findRequiredViewAsType(source, R.id.tv_ladyassess, "field 'tvLadyassess'", TextView.class);
    activity.rlLadyassess = finder.findRequiredViewAsType(source, R.id.rl_ladyassess, "field 'rlLadyassess'", RelativeLayout.class);
    // The lady and man parameter groups each have their own container and are both bound every
    // time. The layout must contain both even if the activity shows only one of them for a given
    // profile.
    activity.llLadyParams = finder.findRequiredViewAsType(source, R.id.ll_lady_params, "field 'llLadyParams'", LinearLayout.class);
    activity.tvMancharm = finder.findRequiredViewAsType(source, R.id.tv_mancharm, "field 'tvMancharm'", TextView.class);
    activity.rlMancharm = finder.findRequiredViewAsType(source, R.id.rl_mancharm, "field 'rlMancharm'", RelativeLayout.class);
    activity.tvManplute = finder.findRequiredViewAsType(source, R.id.tv_manplute, "field 'tvManplute'", TextView.class);
    activity.rlManplute = finder.findRequiredViewAsType(source, R.id.rl_manplute, "field 'rlManplute'", RelativeLayout.class);
    activity.llManParams = finder.findRequiredViewAsType(source, R.id.ll_man_params, "field 'llManParams'", LinearLayout.class);
    activity.llUserparams = finder.findRequiredViewAsType(source, R.id.ll_userparams, "field 'llUserparams'", LinearLayout.class);
    // The two age views share the RoundButton type but have different ids, so both must exist in
    // the layout. None of the round buttons in this group get a click listener.
    activity.rbLadyAge = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyAge'", RoundButton.class);
    activity.rbManAge = finder.findRequiredViewAsType(source, R.id.rb_manage, "field 'rbManAge'", RoundButton.class);
    activity.rbHeigh = finder.findRequiredViewAsType(source, R.id.rb_heigh, "field 'rbHeigh'", RoundButton.class);
    activity.rbID = finder.findRequiredViewAsType(source, R.id.rb_ID, "field 'rbID'", RoundButton.class);
    // These three are animation-capable image views from the SVGA player library. Only their
    // references are resolved here; loading or starting any animation is left to the activity.
    activity.iv_pretty_img = finder.findRequiredViewAsType(source, R.id.iv_pretty_img, "field 'iv_pretty_img'", SVGAImageView.class);
    activity.layout_pretty = finder.findRequiredViewAsType(source, R.id.layout_pretty, "field 'layout_pretty'", RelativeLayout.class);
    activity.iv_pretty_bg_img = finder.findRequiredViewAsType(source, R.id.iv_pretty_bg_img, "field 'iv_pretty_bg_img'", SVGAImageView.class);
    activity.iv_svg = finder.findRequiredViewAsType(source, R.id.iv_svg, "field 'iv_svg'", SVGAImageView.class);
    activity.layoutLabelinfo = finder.findRequiredViewAsType(source, R.id.layout_labelinfo, "field 'layoutLabelinfo'", LinearLayout.class);
    activity.otherLabelinfo = finder.findRequiredViewAsType(source, R.id.otherlabelinfo, "field 'otherLabelinfo'", FlowLayout.class);
    activity.layoutEvaluateinfo = finder.findRequiredViewAsType(source, R.id.layout_evaluateinfo, "field 'layoutEvaluateinfo'", LinearLayout.class);
    // The evaluation tag layout is clickable while the label tag layout above it is not. Its
    // listener sits on the container, so taps on its child tags also land here unless a child
    // consumes the touch itself.
    view = finder.findRequiredView(source, R.id.otherevaluateinfo, "field 'otherEvaluateinfo' and method 'onViewClicked'");
    activity.otherEvaluateinfo = finder.castView(view, R.id.otherevaluateinfo, "field 'otherEvaluateinfo'", FlowLayout.class);
    otherEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
    activity.llAnchor = finder.findRequiredViewAsType(source, R.id.ll_anchor, "field 'llAnchor'", LinearLayout.class);
    activity.tvAnchor = finder.findRequiredViewAsType(source, R.id.tv_anchor, "field 'tvAnchor'", TextView.class);
    // The field name and the id differ here: the lookup uses tv_match, while the error message
    // reports tv_matchmaker. When tracing a layout problem, search the XML for the id, not the
    // field name.
    activity.tv_matchmaker = finder.findRequiredViewAsType(source, R.id.tv_match, "field 'tv_matchmaker'", TextView.class);
    activity.llMatchmaker = finder.findRequiredViewAsType(source, R.id.ll_match, "field 'llMatchmaker'", LinearLayout.class);
    activity.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
    activity.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
    activity.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
    activity.layoutPhoto = finder.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", LinearLayout.class);
    // Each content section below repeats one pattern: a clickable SuperTextView header to open
    // more, an EasyRecyclerView for the items, and a LinearLayout wrapping the section. Only the
    // header gets a listener; item clicks, if any, belong to the recycler's adapter.
    view = finder.findRequiredView(source, R.id.stv_morepho, "field 'stvMorepho' and method 'onViewClicked'");
    activity.stvMorepho = finder.castView(view, R.id.stv_morepho, "field 'stvMorepho'", SuperTextView.class);
    morePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    // The photo recycler is bound before the trends header, and that order is just the order of
    // lookups. Each lookup is independent of the ones around it, so reordering them changes
    // nothing except which missing id fails first.
    activity.easyrectclerviewPhoto = finder.findRequiredViewAsType(source, R.id.easyrectclerview_photo, "field 'easyrectclerviewPhoto'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.stv_morethends, "field 'stvMorethends' and method 'onViewClicked'");
    activity.stvMorethends = finder.castView(view, R.id.stv_morethends, "field 'stvMorethends'", SuperTextView.class);
    moreTrendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.easyrectclerviewTrends = finder.findRequiredViewAsType(source, R.id.easyrectclerview_trends, "field 'easyrectclerviewTrends'", EasyRecyclerView.class);
    activity.layoutTrends = finder.findRequiredViewAsType(source, R.id.layout_trends, "field 'layoutTrends'", LinearLayout.class);
    // The short video section follows the same header, recycler, container pattern, with
    // underscore-style field names. Those names must match the activity exactly, because this
    // class assigns them directly.
    view = finder.findRequiredView(source, R.id.stv_shortvideo, "field 'stv_shortvideo' and method 'onViewClicked'");
    activity.stv_shortvideo = finder.castView(view, R.id.stv_shortvideo, "field 'stv_shortvideo'", SuperTextView.class);
    shortVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    // Bound only as a field, with no listener. Adapter and layout-manager setup happen wherever
    // the activity fills it.
    activity.easyrectclerview_shortvideo = finder.findRequiredViewAsType(source, R.id.easyrectclerview_shortvideo, "field 'easyrectclerview_shortvideo'", EasyRecyclerView.class);
    activity.layout_shortvideo = finder.findRequiredViewAsType(source, R.id.layout_shortvideo, "field 'layout_shortvideo'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.stv_moregifts, "field 'stvMoregifts' and method 'onViewClicked'");
    activity.stvMoregifts = finder.castView(view, R.id.stv_moregifts, "field 'stvMoregifts'", SuperTextView.class);
    moreGiftsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
    activity.layoutGifts = finder.findRequiredViewAsType(source, R.id.layout_gifts, "field 'layoutGifts'", LinearLayout.class);
    // The honors header is clickable like the other more-headers. The nine individual honor icons
    // further down are bound separately and are not clickable.
    view = finder.findRequiredView(source, R.id.stv_morehonors, "field 'stvMorehonors' and method 'onViewClicked'");
    activity.stvMorehonors = finder.castView(view, R.id.stv_morehonors, "field 'stvMorehonors'", SuperTextView.class);
    moreHonorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
    activity.layoutHonors = finder.findRequiredViewAsType(source, R.id.layout_honors, "field 'layoutHonors'", LinearLayout.class);
    // Each profile detail from here to tvMarried comes as a TextView plus its LinearLayout row.
    // The activity can fill the text and hide a whole row through the container when a value is
    // empty.
    activity.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_memotext, "field 'tvMemotext'", TextView.class);
    activity.tvBirthday = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    activity.llBirthday = finder.findRequiredViewAsType(source, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    activity.tvInterest = finder.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
    activity.llInterest = finder.findRequiredViewAsType(source, R.id.ll_interest, "field 'llInterest'", LinearLayout.class);
    activity.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    activity.llCity = finder.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    activity.tvWork = finder.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    activity.llWork = finder.findRequiredViewAsType(source, R.id.ll_work, "field 'llWork'", LinearLayout.class);
    activity.tvMarried = finder.findRequiredViewAsType(source, R.id.tv_married, "field 'tvMarried'", TextView.class);
    activity.llMarried = finder.findRequiredViewAsType(source, R.id.ll_married, "field 'llMarried'", LinearLayout.class);
    // These RelativeLayouts group the friend and relation areas. The clickable children inside
    // them are bound individually below, and the containers themselves get no listener.
    activity.rlLadyFriendly = finder.findRequiredViewAsType(source, R.id.rl_lady_friendly, "field 'rlLadyFriendly'", RelativeLayout.class);
    activity.rlOtherfriend = finder.findRequiredViewAsType(source, R.id.rl_otherfriend, "field 'rlOtherfriend'", RelativeLayout.class);
    activity.rlOtherfriendtitle = finder.findRequiredViewAsType(source, R.id.rl_otherfriendtitle, "field 'rlOtherfriendtitle'", RelativeLayout.class);
    // A DrawableCenterButton from the home widgets. It is bound with castView, so the layout
    // element must be that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.dcb_kicking, "field 'dcbKicking' and method 'onViewClicked'");
    activity.dcbKicking = finder.castView(view, R.id.dcb_kicking, "field 'dcbKicking'", DrawableCenterButton.class);
    kickingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    // The other friend's avatar, title and next-title are three separate click targets. All three
    // feed the same onViewClicked, so each one's id decides the action in the activity.
    view = finder.findRequiredView(source, R.id.riv_otherfriendhead, "field 'rivOtherfriendhead' and method 'onViewClicked'");
    activity.rivOtherfriendhead = finder.castView(view, R.id.riv_otherfriendhead, "field 'rivOtherfriendhead'", CircleImageView.class);
    otherFriendHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_otherfriendtitle, "field 'tvOtherfriendtitle' and method 'onViewClicked'");
    activity.tvOtherfriendtitle = finder.castView(view, R.id.tv_otherfriendtitle, "field 'tvOtherfriendtitle'", TextView.class);
    otherFriendTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_otherfriendtitlenext, "field 'tvOtherfriendtitlenext' and method 'onViewClicked'");
    activity.tvOtherfriendtitlenext = finder.castView(view, R.id.tv_otherfriendtitlenext, "field 'tvOtherfriendtitlenext'", TextView.class);
    otherFriendTitleNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    // The rlFriend and rlMyselftitle containers are bound without listeners. Taps inside them only
    // count if they hit one of the individually wired children.
    activity.rlFriend = finder.findRequiredViewAsType(source, R.id.rl_friend, "field 'rlFriend'", RelativeLayout.class);
    activity.rlMyselftitle = finder.findRequiredViewAsType(source, R.id.rl_myselftitle, "field 'rlMyselftitle'", RelativeLayout.class);
    // The follow action is wired on two views, this button and the bottom-bar btvFollow below.
    // They have different ids, so onViewClicked can handle each one separately or both the same
    // way.
    view = finder.findRequiredView(source, R.id.dcb_lady_followuser, "field 'dcbLadyFollowuser' and method 'onViewClicked'");
    activity.dcbLadyFollowuser = finder.castView(view, R.id.dcb_lady_followuser, "field 'dcbLadyFollowuser'", DrawableCenterButton.class);
    followUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    // One of the BottomTabView entries in the bottom bar. Chat, phone and video below follow the
    // same pattern.
    view = finder.findRequiredView(source, R.id.btv_follow, "field 'btvFollow' and method 'onViewClicked'");
    activity.btvFollow = finder.castView(view, R.id.btv_follow, "field 'btvFollow'", BottomTabView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    // The friend avatar in this block is not clickable, unlike the other friend's avatar above.
    // Only the title views next to it carry listeners.
    activity.rivFriendhead = finder.findRequiredViewAsType(source, R.id.riv_friendhead, "field 'rivFriendhead'", CircleImageView.class);
    view = finder.findRequiredView(source, R.id.tv_selftitle, "field 'tvSelftitle' and method 'onViewClicked'");
    activity.tvSelftitle = finder.castView(view, R.id.tv_selftitle, "field 'tvSelftitle'", TextView.class);
    selfTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_friendtitlenext, "field 'tvFriendtitlenext' and method 'onViewClicked'");
    activity.tvFriendtitlenext = finder.castView(view, R.id.tv_friendtitlenext, "field 'tvFriendtitlenext'", TextView.class);
    friendTitleNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.rlMyself = finder.findRequiredViewAsType(source, R.id.rl_myself, "field 'rlMyself'", RelativeLayout.class);
    // The relation and own-state buttons are both clickable DrawableCenterButtons inside the
    // rlMyself block bound just above.
    view = finder.findRequiredView(source, R.id.dcb_relieveRelation, "field 'dcbRelieveRelation' and method 'onViewClicked'");
    activity.dcbRelieveRelation = finder.castView(view, R.id.dcb_relieveRelation, "field 'dcbRelieveRelation'", DrawableCenterButton.class);
    relieveRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.dcb_myselfstate, "field 'dcbMyselfstate' and method 'onViewClicked'");
    activity.dcbMyselfstate = finder.castView(view, R.id.dcb_myselfstate, "field 'dcbMyselfstate'", DrawableCenterButton.class);
    myselfStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    // The own avatar is bound as a field only and gets no listener.
    activity.rivMyselfheadpho = finder.findRequiredViewAsType(source, R.id.riv_myselfheadpho, "field 'rivMyselfheadpho'", CircleImageView.class);
    // Nine fixed honor slots, each a required SVGA view with its own field. The layout must
    // provide all nine ids even when fewer honors are shown, and adding a tenth slot means new
    // lines here and in unbind.
    activity.ic_horizontal_honor1 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor1, "field 'ic_horizontal_honor1'", SVGAImageView.class);
    activity.ic_horizontal_honor2 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor2, "field 'ic_horizontal_honor2'", SVGAImageView.class);
    activity.ic_horizontal_honor3 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor3, "field 'ic_horizontal_honor3'", SVGAImageView.class);
    activity.ic_horizontal_honor4 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor4, "field 'ic_horizontal_honor4'", SVGAImageView.class);
    activity.ic_horizontal_honor5 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor5, "field 'ic_horizontal_honor5'", SVGAImageView.class);
    activity.ic_horizontal_honor6 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor6, "field 'ic_horizontal_honor6'", SVGAImageView.class);
    activity.ic_horizontal_honor7 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor7, "field 'ic_horizontal_honor7'", SVGAImageView.class);
    activity.ic_horizontal_honor8 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor8, "field 'ic_horizontal_honor8'", SVGAImageView.class);
    activity.ic_horizontal_honor9 = finder.findRequiredViewAsType(source, R.id.ic_horizontal_honor9, "field 'ic_horizontal_honor9'", SVGAImageView.class);
    // The field name ends in hellow while the id is btv_sayhello. The lookup depends only on the
    // id, and the activity field must keep the name as written.
    view = finder.findRequiredView(source, R.id.btv_sayhello, "field 'btvSayhellow' and method 'onViewClicked'");
    activity.btvSayhellow = finder.castView(view, R.id.btv_sayhello, "field 'btvSayhellow'", RoundButton.class);
    sayHelloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    // The bottom-bar actions are registered the same way as the earlier views. Tapping any of them
    // calls onViewClicked with the tapped view, and the debouncing keeps a fast double tap from
    // firing an action twice.
    view = finder.findRequiredView(source, R.id.btv_chat, "field 'btvChat' and method 'onViewClicked'");
    activity.btvChat = finder.castView(view, R.id.btv_chat, "field 'btvChat'", BottomTabView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_phone, "field 'btvPhone' and method 'onViewClicked'");
    activity.btvPhone = finder.castView(view, R.id.btv_phone, "field 'btvPhone'", BottomTabView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_video, "field 'btvVideo' and method 'onViewClicked'");
    activity.btvVideo = finder.castView(view, R.id.btv_video, "field 'btvVideo'", BottomTabView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    // A ConstraintLayout holding the bottom bar, bound after its children. Binding order does not
    // matter, because each lookup searches the whole source independently.
    activity.lvBottom = finder.findRequiredViewAsType(source, R.id.lv_bottom, "field 'lvBottom'", ConstraintLayout.class);
    // The last view to get a listener. Its whole RelativeLayout acts as a tap target, and its
    // reference is kept in checkBottomView for unbind.
    view = finder.findRequiredView(source, R.id.rl_checkbottom, "field 'rlCheckbottom' and method 'onViewClicked'");
    activity.rlCheckbottom = finder.castView(view, R.id.rl_checkbottom, "field 'rlCheckbottom'", RelativeLayout.class);
    checkBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.rlAllbottom = finder.findRequiredViewAsType(source, R.id.rl_allbottom, "field 'rlAllbottom'", RelativeLayout.class);
    // Despite the ll prefix, the field's type and the check here are RelativeLayout, so the layout
    // must place a RelativeLayout or a subclass of it at ll_warncontent.
    activity.llWarncontent = finder.findRequiredViewAsType(source, R.id.ll_warncontent, "field 'llWarncontent'", RelativeLayout.class);
    // Bound to the mqv_warntext id as a SimpleMarqueeView, even though the field is named like a
    // TextView. The marquee content is set by the activity.
    activity.tvWarntext = finder.findRequiredViewAsType(source, R.id.mqv_warntext, "field 'tvWarntext'", SimpleMarqueeView.class);
    activity.layoutFreevideo = finder.findRequiredViewAsType(source, R.id.layout_freevideo, "field 'layoutFreevideo'", ConstraintLayout.class);
    activity.tvFreevideotitle = finder.findRequiredViewAsType(source, R.id.tv_freevideotitle, "field 'tvFreevideotitle'", TextView.class);
    activity.ivGiftanimal = finder.findRequiredViewAsType(source, R.id.iv_giftanimal, "field 'ivGiftanimal'", AppCompatImageView.class);
    // The floating greeting card views from here to gotoChat are all bound without listeners here.
    // The close image and the chat button in it are bound as fields only, so any click handling
    // for them must be set up in the activity.
    activity.hellowFloat = finder.findRequiredViewAsType(source, R.id.hellow_float, "field 'hellowFloat'", ConstraintLayout.class);
    activity.ifvHead = finder.findRequiredViewAsType(source, R.id.ifv_head, "field 'ifvHead'", CircleImageView.class);
    activity.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    activity.tv_closeimg = finder.findRequiredViewAsType(source, R.id.tv_closeimg, "field 'tv_closeimg'", AppCompatImageView.class);
    activity.gotoChat = finder.findRequiredViewAsType(source, R.id.goto_chat, "field 'gotoChat'", RoundButton.class);
    activity.ll_feel = finder.findRequiredViewAsType(source, R.id.ll_feel, "field 'll_feel'", LinearLayout.class);
    // Last binding. Construction returns only after every lookup above has succeeded.
    activity.tv_feel = finder.findRequiredViewAsType(source, R.id.tv_feel, "field 'tv_feel'", TextView.class);
  }

  /**
   * Releases everything the constructor set up, in three stages: it clears the activity's view
   * fields, then removes and forgets each stored listener, and finally drops the activity
   * reference. The activity reference is cleared last, so a failure midway leaves it set and a
   * retry would not be refused as already cleared.
   */
  @Override
  public void unbind() {
    // A local copy lets the guard and all the field writes below use one read of the binder's
    // field.
    T activity = this.activity;
    // A second call finds the field already null and fails fast instead of writing nulls into an
    // activity it no longer tracks.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears every field the constructor assigned, so the activity stops holding views after
    // unbind. Any field added to the constructor needs a matching line here, or the activity keeps
    // that view.
    activity.llContent = null;
    activity.content = null;
    activity.ivBack = null;
    activity.ivMore = null;
    activity.toolbar = null;
    activity.tvNickname = null;
    activity.tvFriendtitle = null;
    activity.tvFriend = null;
    activity.spiteLine = null;
    activity.rbLadyverify = null;
    activity.iv_verifyhead_img = null;
    activity.rl_verifyhead_img = null;
    activity.osvContent = null;
    activity.llHeader = null;
    activity.ivHeader = null;
    activity.headbanner = null;
    activity.commonTabLayout = null;
    activity.ivMemosound = null;
    activity.rlMemosound = null;
    activity.llLadyPrice = null;
    activity.tvSoundpricecontent = null;
    activity.tvSoundpricedesc = null;
    activity.tvVideopricecontent = null;
    activity.tvVideopricedesc = null;
    activity.tvLadycharm = null;
    activity.rlLadycharm = null;
    activity.tvLadyresponseRate = null;
    activity.rlLadyresponseRate = null;
    activity.tvLadyassess = null;
    activity.rlLadyassess = null;
    activity.llLadyParams = null;
    activity.tvMancharm = null;
    activity.rlMancharm = null;
    activity.tvManplute = null;
    activity.rlManplute = null;
    activity.llManParams = null;
    activity.llUserparams = null;
    activity.rbLadyAge = null;
    activity.rbManAge = null;
    activity.rbHeigh = null;
    activity.rbID = null;
    activity.iv_pretty_img = null;
    activity.layout_pretty = null;
    activity.iv_pretty_bg_img = null;
    activity.iv_svg = null;
    activity.layoutLabelinfo = null;
    activity.otherLabelinfo = null;
    activity.layoutEvaluateinfo = null;
    activity.otherEvaluateinfo = null;
    activity.ivBluecarmen = null;
    activity.llAnchor = null;
    activity.tvAnchor = null;
    activity.tv_matchmaker = null;
    activity.llMatchmaker = null;
    activity.ivGoldcarmen = null;
    activity.ivPurplecarmen = null;
    activity.ivRedCarmen = null;
    activity.layoutPhoto = null;
    activity.stvMorepho = null;
    activity.easyrectclerviewPhoto = null;
    activity.stvMorethends = null;
    activity.easyrectclerviewTrends = null;
    activity.layoutTrends = null;
    activity.stv_shortvideo = null;
    activity.easyrectclerview_shortvideo = null;
    activity.layout_shortvideo = null;
    activity.stvMoregifts = null;
    activity.easyrectclerviewGift = null;
    activity.layoutGifts = null;
    activity.stvMorehonors = null;
    activity.easyrectclerviewHonors = null;
    activity.layoutHonors = null;
    activity.tvMemotext = null;
    activity.tvBirthday = null;
    activity.llBirthday = null;
    activity.tvInterest = null;
    activity.llInterest = null;
    activity.tvCity = null;
    activity.llCity = null;
    activity.tvWork = null;
    activity.llWork = null;
    activity.tvMarried = null;
    activity.llMarried = null;
    activity.rlLadyFriendly = null;
    activity.rlOtherfriend = null;
    activity.rlOtherfriendtitle = null;
    activity.dcbKicking = null;
    activity.rivOtherfriendhead = null;
    activity.tvOtherfriendtitle = null;
    activity.tvOtherfriendtitlenext = null;
    activity.rlFriend = null;
    activity.rlMyselftitle = null;
    activity.dcbLadyFollowuser = null;
    activity.btvFollow = null;
    activity.rivFriendhead = null;
    activity.tvSelftitle = null;
    activity.tvFriendtitlenext = null;
    activity.rlMyself = null;
    activity.dcbRelieveRelation = null;
    activity.dcbMyselfstate = null;
    activity.rivMyselfheadpho = null;
    activity.ic_horizontal_honor1 = null;
    activity.ic_horizontal_honor2 = null;
    activity.ic_horizontal_honor3 = null;
    activity.ic_horizontal_honor4 = null;
    activity.ic_horizontal_honor5 = null;
    activity.ic_horizontal_honor6 = null;
    activity.ic_horizontal_honor7 = null;
    activity.ic_horizontal_honor8 = null;
    activity.ic_horizontal_honor9 = null;
    activity.btvSayhellow = null;
    activity.btvChat = null;
    activity.btvPhone = null;
    activity.btvVideo = null;
    activity.lvBottom = null;
    activity.rlCheckbottom = null;
    activity.rlAllbottom = null;
    activity.llWarncontent = null;
    activity.tvWarntext = null;
    activity.layoutFreevideo = null;
    activity.tvFreevideotitle = null;
    activity.ivGiftanimal = null;
    activity.hellowFloat = null;
    activity.ifvHead = null;
    activity.tvName = null;
    activity.tv_closeimg = null;
    activity.gotoChat = null;
    activity.ll_feel = null;
    activity.tv_feel = null;

    // Replacing each listener with null removes the only link from the views back to the activity
    // that the listeners hold. The views are reached through the binder's own fields, because the
    // matching activity fields were set to null above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    memosoundView.setOnClickListener(null);
    memosoundView = null;
    otherEvaluateView.setOnClickListener(null);
    otherEvaluateView = null;
    morePhotoView.setOnClickListener(null);
    morePhotoView = null;
    moreTrendsView.setOnClickListener(null);
    moreTrendsView = null;
    shortVideoView.setOnClickListener(null);
    shortVideoView = null;
    moreGiftsView.setOnClickListener(null);
    moreGiftsView = null;
    moreHonorsView.setOnClickListener(null);
    moreHonorsView = null;
    kickingView.setOnClickListener(null);
    kickingView = null;
    otherFriendHeadView.setOnClickListener(null);
    otherFriendHeadView = null;
    otherFriendTitleView.setOnClickListener(null);
    otherFriendTitleView = null;
    otherFriendTitleNextView.setOnClickListener(null);
    otherFriendTitleNextView = null;
    followUserView.setOnClickListener(null);
    followUserView = null;
    followView.setOnClickListener(null);
    followView = null;
    selfTitleView.setOnClickListener(null);
    selfTitleView = null;
    friendTitleNextView.setOnClickListener(null);
    friendTitleNextView = null;
    relieveRelationView.setOnClickListener(null);
    relieveRelationView = null;
    myselfStateView.setOnClickListener(null);
    myselfStateView = null;
    sayHelloView.setOnClickListener(null);
    sayHelloView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    checkBottomView.setOnClickListener(null);
    checkBottomView = null;

    // Done last, which also marks this binder as cleared for the guard at the top of this method.
    this.activity = null;
  }
}
