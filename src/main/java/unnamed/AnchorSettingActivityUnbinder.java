/*
 * Binds an AnchorSettingActivity to its layout: thirty-eight views go into the activity's fields,
 * and five of them share one click listener. The binder keeps those five views in its own fields,
 * so that unbind can still take their listeners off after it has nulled every activity field. The
 * activity and its layout must match, because every lookup throws if an id is missing or its view
 * has another type. Unbind may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.common.widget.MZbanner.MZBannerView;
import com.valvivia.mochat.home.ui.widget.ObservableScrollView;
import com.valvivia.mochat.personal.ui.activity.AnchorSettingActivity;

/** Binds AnchorSettingActivity's views and routes taps on rb_reloading, ll_audiopricesetting, ll_videopricesetting, btn_verify, ll_titleuserinfo to onViewClicked; unbind clears them. */
public class AnchorSettingActivityUnbinder<T extends AnchorSettingActivity> implements Unbinder {
  public T target;

  /**
   * The five clickable views, kept only so that unbind can detach their shared listener.
   */
  private View llTitleuserinfoView, btnVerifyView, llAudiopricesettingView, llVideopricesettingView, rbReloadingView;

  public AnchorSettingActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    // One listener serves all five views; onViewClicked learns which one was tapped only from the
    // view argument. As a DebouncingOnClickListener, it drops a second click that arrives in the
    // same main-thread frame as the first.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    // The title's text view comes first; the header row below is both an activity field and a
    // click target.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A clickable view is looked up once with findRequiredView and then cast to its field's type,
    // so the error text names both the field and onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_titleuserinfo, "field 'llTitleuserinfo' and method 'onViewClicked'");
    target.llTitleuserinfo = finder.castView(view, R.id.ll_titleuserinfo, "field 'llTitleuserinfo'", LinearLayout.class);
    llTitleuserinfoView = view;
    view.setOnClickListener(click);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.llCertified = finder.findRequiredViewAsType(source, R.id.ll_certified, "field 'llCertified'", LinearLayout.class);
    target.civUserhead = finder.findRequiredViewAsType(source, R.id.civ_userhead, "field 'civUserhead'", CircleImageView.class);
    view = finder.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onViewClicked'");
    target.btnVerify = finder.castView(view, R.id.btn_verify, "field 'btnVerify'", RoundButton.class);
    btnVerifyView = view;
    view.setOnClickListener(click);
    target.llVerify = finder.findRequiredViewAsType(source, R.id.ll_verify, "field 'llVerify'", LinearLayout.class);
    target.ivCertified = finder.findRequiredViewAsType(source, R.id.iv_certified, "field 'ivCertified'", ImageView.class);
    target.tvCertified = finder.findRequiredViewAsType(source, R.id.tv_certified, "field 'tvCertified'", TextView.class);
    target.ivVerify = finder.findRequiredViewAsType(source, R.id.iv_verify, "field 'ivVerify'", ImageView.class);
    target.tvVerify = finder.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    // The char switch views (title, row, switch, hint and divider) are plain fields with no click
    // handler.
    target.tvChartitle = finder.findRequiredViewAsType(source, R.id.tv_chartitle, "field 'tvChartitle'", TextView.class);
    target.llCharswitchsetting = finder.findRequiredViewAsType(source, R.id.ll_charswitchsetting, "field 'llCharswitchsetting'", RelativeLayout.class);
    target.sbCharswitch = finder.findRequiredViewAsType(source, R.id.sb_charswitch, "field 'sbCharswitch'", SwitchButton.class);
    target.charhinttext = finder.findRequiredViewAsType(source, R.id.charhinttext, "field 'charhinttext'", TextView.class);
    // dividerChar and dividerVoice are typed as plain View, so any view class under those ids
    // passes the cast.
    target.dividerChar = finder.findRequiredViewAsType(source, R.id.divider_char, "field 'dividerChar'", View.class);
    target.llAnchorsetting = finder.findRequiredViewAsType(source, R.id.ll_anchorsetting, "field 'llAnchorsetting'", LinearLayout.class);
    target.tvAudiotitle = finder.findRequiredViewAsType(source, R.id.tv_audiotitle, "field 'tvAudiotitle'", TextView.class);
    target.dividerVoice = finder.findRequiredViewAsType(source, R.id.divider_voice, "field 'dividerVoice'", View.class);
    target.llAudioswitchsetting = finder.findRequiredViewAsType(source, R.id.ll_audioswitchsetting, "field 'llAudioswitchsetting'", RelativeLayout.class);
    target.sbAudioswitch = finder.findRequiredViewAsType(source, R.id.sb_audioswitch, "field 'sbAudioswitch'", SwitchButton.class);
    target.audiohinttext = finder.findRequiredViewAsType(source, R.id.audiohinttext, "field 'audiohinttext'", TextView.class);
    target.lldividerVoice = finder.findRequiredViewAsType(source, R.id.ll_divider_voice, "field 'lldividerVoice'", LinearLayout.class);
    // The audio price row takes clicks; the button inside it, btn_audioprice, is a plain field and
    // gets no listener of its own.
    view = finder.findRequiredView(source, R.id.ll_audiopricesetting, "field 'llAudiopricesetting' and method 'onViewClicked'");
    target.llAudiopricesetting = finder.castView(view, R.id.ll_audiopricesetting, "field 'llAudiopricesetting'", LinearLayout.class);
    llAudiopricesettingView = view;
    view.setOnClickListener(click);
    target.btnAudioprice = finder.findRequiredViewAsType(source, R.id.btn_audioprice, "field 'btnAudioprice'", RoundButton.class);
    target.tvVideotitle = finder.findRequiredViewAsType(source, R.id.tv_videotitle, "field 'tvVideotitle'", TextView.class);
    target.llVideoswitchsetting = finder.findRequiredViewAsType(source, R.id.ll_videoswitchsetting, "field 'llVideoswitchsetting'", RelativeLayout.class);
    target.sbVideoswitch = finder.findRequiredViewAsType(source, R.id.sb_videoswitch, "field 'sbVideoswitch'", SwitchButton.class);
    target.videohinttext = finder.findRequiredViewAsType(source, R.id.videohinttext, "field 'videohinttext'", TextView.class);
    target.lldividerVideo = finder.findRequiredViewAsType(source, R.id.ll_divider_video, "field 'lldividerVideo'", LinearLayout.class);
    // Same arrangement as the audio price row: the row takes clicks, while btn_videoprice is only
    // a field.
    view = finder.findRequiredView(source, R.id.ll_videopricesetting, "field 'llVideopricesetting' and method 'onViewClicked'");
    target.llVideopricesetting = finder.castView(view, R.id.ll_videopricesetting, "field 'llVideopricesetting'", LinearLayout.class);
    llVideopricesettingView = view;
    view.setOnClickListener(click);
    target.btnVideoprice = finder.findRequiredViewAsType(source, R.id.btn_videoprice, "field 'btnVideoprice'", RoundButton.class);
    // The banner, its card, the menu list, the scroll view and the error area are plain fields;
    // this binder only stores them.
    target.adbanner = finder.findRequiredViewAsType(source, R.id.adbanner, "field 'adbanner'", MZBannerView.class);
    target.cvAdbanner = finder.findRequiredViewAsType(source, R.id.cv_adbanner, "field 'cvAdbanner'", CardView.class);
    target.rlvMenulist = finder.findRequiredViewAsType(source, R.id.rlv_menulist, "field 'rlvMenulist'", RecyclerView.class);
    target.osvContent = finder.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
    target.rlErrorcontent = finder.findRequiredViewAsType(source, R.id.rl_errorcontent, "field 'rlErrorcontent'", RelativeLayout.class);
    // rb_reloading is looked up last, so a layout without it fails only after all the other fields
    // have been set.
    view = finder.findRequiredView(source, R.id.rb_reloading, "field 'rbReloading' and method 'onViewClicked'");
    target.rbReloading = finder.castView(view, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
    rbReloadingView = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every activity field is set back to null in the order it was bound, so the activity no
    // longer holds its views.
    target.tvTitle = null;
    target.llTitleuserinfo = null;
    target.tvNickname = null;
    target.llCertified = null;
    target.civUserhead = null;
    target.btnVerify = null;
    target.llVerify = null;
    target.ivCertified = null;
    target.tvCertified = null;
    target.ivVerify = null;
    target.tvVerify = null;
    target.tvChartitle = null;
    target.llCharswitchsetting = null;
    target.sbCharswitch = null;
    target.charhinttext = null;
    target.dividerChar = null;
    target.llAnchorsetting = null;
    target.tvAudiotitle = null;
    target.dividerVoice = null;
    target.llAudioswitchsetting = null;
    target.sbAudioswitch = null;
    target.audiohinttext = null;
    target.lldividerVoice = null;
    target.llAudiopricesetting = null;
    target.btnAudioprice = null;
    target.tvVideotitle = null;
    target.llVideoswitchsetting = null;
    target.sbVideoswitch = null;
    target.videohinttext = null;
    target.lldividerVideo = null;
    target.llVideopricesetting = null;
    target.btnVideoprice = null;
    target.adbanner = null;
    target.cvAdbanner = null;
    target.rlvMenulist = null;
    target.osvContent = null;
    target.rlErrorcontent = null;
    target.rbReloading = null;
    // The listeners come off through this binder's own view references, because the activity's
    // fields were just cleared. The listener holds the activity, so leaving it set would keep the
    // activity reachable from each of these views.
    llTitleuserinfoView.setOnClickListener(null);
    llTitleuserinfoView = null;
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
    llAudiopricesettingView.setOnClickListener(null);
    llAudiopricesettingView = null;
    llVideopricesettingView.setOnClickListener(null);
    llVideopricesettingView = null;
    rbReloadingView.setOnClickListener(null);
    rbReloadingView = null;
    // After this, the binder holds nothing.
    this.target = null;
  }
}
