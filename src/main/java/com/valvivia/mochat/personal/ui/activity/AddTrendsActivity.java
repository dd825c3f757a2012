/*
 * Lets the user compose and publish a post made of a title plus either up to nine pictures or a
 * single video, with optional place, topic, visibility and price. Picker results arrive in
 * onActivityResult and fill selectedMedia, which the grid adapter shows and publishTrend uploads
 * through UserApiClient after masking the location strings. Location comes from the area switch
 * (permission check, then the cached app location or LocationHelper callbacks) or from a place
 * picker. Leaving with content offers to keep a draft in the "AddTrends" store, which initView
 * restores before the grid is built.
 */
package com.valvivia.mochat.personal.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.chat.ui.activity.GetLocationDescActivity;
import com.valvivia.mochat.common.base.MichatBaseActivity;
import com.valvivia.mochat.personal.model.SysParamBean;
import com.valvivia.mochat.utils.FileUtil;
import com.valvivia.mochat.zego.dialog.CenterTipsDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppToolsHelper;
import unnamed.OnOptionConfirmListener;
import unnamed.HttpCallback2;
import androidx.annotation.RequiresApi;
import unnamed.OnOptionChangeListener;
import unnamed.OnAddClickListener;
import unnamed.PermissionHelper;
import unnamed.UserManager;
import unnamed.KeyboardUtils;
import unnamed.KeyValueStore;
import unnamed.StorageVersionUtils;
import unnamed.OnGridItemClickListener;
import unnamed.LocationServiceUtils;
import unnamed.PricePickerDialog;
import unnamed.LogUtils;
import unnamed.AppConstants;
import unnamed.ClickFilter;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.AddTrendsGridAdapter;
import unnamed.PhoneMasker;
import unnamed.Router;
import unnamed.PageNavigator;
import unnamed.AlertDialogHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.ToastUtils;
import unnamed.TrendPublishResult;
import unnamed.MediaResultHelper;
import unnamed.AddTrendsGridBean;
import unnamed.LocationHelper;
import unnamed.TrendEvents;
import unnamed.AppLogger;
import unnamed.LocalStore;
import unnamed.LoadingDialogUtils;
import unnamed.OptionListDialog;
import androidx.annotation.NonNull;
import org.greenrobot.eventbus.Subscribe;
import unnamed.MediaPicker;

/**
 * 发布动态
 */
public class AddTrendsActivity extends MichatBaseActivity implements LocationHelper.LocationListener {
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_price)
    public SuperTextView tvPrice;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    /**
     * Its background alpha is the only enabled cue: 77 of 255 (about 30%) while the title or the
     * media is missing, 255 once both exist. The click handler still checks both itself.
     */
    @BindView(R.id.tv_right)
    public TextView tvRight;//发布
    @BindView(R.id.et_title)
    public EditText etTitle;
    @BindView(R.id.gridview)
    public GridView gridview;
    @BindView(R.id.tv_trendsample)
    public TextView tvTrendsample;
    @BindView(R.id.sb_switch_area)
    public SwitchButton sb_switch_area;
    //话题
    @BindView(R.id.tv_topic)
    public TextView tv_topic;
    @BindView(R.id.iv_arrow_topic)
    public ImageView iv_arrow_topic;
    @BindView(R.id.ll_topic_name)
    public LinearLayout ll_topic_name;
    @BindView(R.id.ll_topic)
    public LinearLayout ll_topic;//话题
    @BindView(R.id.tv_topic_temp)
    public TextView tv_topic_temp;
    //所在地
    @BindView(R.id.tv_area)
    public TextView tv_area;
    //动态公开范围
    @BindView(R.id.tv_trend_mode)
    public TextView tv_trend_mode;
    /**
     * Built in initView after restoreDraft, so it starts with the restored list; later changes to
     * selectedMedia reach it through setData.
     */
    private AddTrendsGridAdapter gridAdapter;
    /**
     * Shared by the grid, the preview, the draft and the upload. It holds either pictures only or
     * one video, because picking a video clears it first. restoreDraft and setSelectDatas replace
     * the list object rather than its contents.
     */
    private List<AddTrendsGridBean> selectedMedia = new ArrayList<>();
    private UserApiClient trendUploader = new UserApiClient();
    /**
     * "0" means free; otherwise it holds the label of the chosen option, e.g. "6". It is saved
     * into the draft string and sent as is.
     */
    private String price = "0";
    private int selectedPriceIndex = 0;
    /**
     * One of "public", "follower" or "chatters", set by the visibility dialog or by the draft.
     */
    private String trendMode = "public";
    /**
     * Comes from the launching intent or the topic chooser; removing the topic sets it to ""
     * rather than null.
     */
    private String topicId;
    /**
     * Picture slots left, 9 minus the current count: with 3 items selected it is 6.
     */
    private int remainingPicCount = 9;
    private String titleText = "";
    private boolean hasUnsavedContent = false;
    /**
     * Decides the grid capacity (1 for "video", 9 otherwise) and which upload path publishTrend
     * takes. It becomes "pic" or "video" from picker results and returns to "all" when an event
     * brings an empty list.
     */
    private String mediaType = "all";//video,pic,all
    public boolean uploading = false;// 是否正在上传
    /**
     * Built once in initView and sent with every publish attempt made from this screen.
     */
    public String requestId = "";
    public String helpUrl;
    /**
     * The unprefixed location fields hold the values chosen on screen; the uploaded* fields hold
     * their masked forms made in publishTrend. Each uploaded field is rewritten only when its
     * source is non-empty.
     */
    public String locationCoords = "";//所在位置
    public String uploadedLocationCoords = "";//所在位置
    public String districtName = "";//所在位置
    public String uploadedDistrictName = "";//所在位置
    public String locationTitle = "";//所在位置
    public String uploadedLocationTitle = "";//所在位置
    public String provinceName = "";//所在位置
    public String uploadedProvinceName = "";//所在位置
    public String cityName = "";//所在位置
    public String uploadedCityName = "";//所在位置

    private String unusedText;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_addtrends;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initView() {
        // Added here and removed in onDestroy, so location callbacks reach this screen for its
        // whole life.
        LocationHelper.getInstance().addListener(this);
        if (getIntent() != null) {
            // A topic passed by the caller preselects it; the topic chip shows only when a
            // non-empty topic_name came along.
            topicId = getIntent().getStringExtra("topic_id");
            if (getIntent().hasExtra("topic_name") && !TextUtils.isEmpty(getIntent().getStringExtra("topic_name"))) {
                tv_topic.setText(getIntent().getStringExtra("topic_name"));
                ll_topic_name.setVisibility(View.VISIBLE);
                tv_topic_temp.setVisibility(View.GONE);
            }
        }
        // Plain concatenation with no separator: user id "42" at second 1000 gives "421000".
        requestId = UserManager.getInstance().getUserId() + System.currentTimeMillis() / 1000 + "";
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        // The rule text and its clickable span both depend on this value; an empty value hides the
        // rule text entirely.
        helpUrl = new KeyValueStore("common").getString("trends_help");
        tvCentertitle.getPaint().setFakeBoldText(true);
        if (!StringUtils.isEmpty(helpUrl)) {
            tvTrendsample.setVisibility(View.VISIBLE);
        } else {
            tvTrendsample.setVisibility(View.GONE);
        }

        // Starts in the dimmed state; restoreDraft may raise it to full if a draft title exists.
        tvRight.getBackground().setAlpha(77);//0~255透明度值
        //草稿恢复
        restoreDraft();
        gridAdapter = new AddTrendsGridAdapter(selectedMedia, this);
        // A restored "video" draft keeps capacity at one item; "pic" and "all" allow nine.
        if (mediaType.equals("video")) {
            gridAdapter.setMaxCount(1);
        }
        if (mediaType.equals("pic")) {
            gridAdapter.setMaxCount(9);
        }
        if (mediaType.equals("all")) {
            gridAdapter.setMaxCount(9);
        }
        gridview.setAdapter(gridAdapter);
        gridAdapter.setOnAddClickListener(new OnAddClickListener() {
            @Override
            public void onAddClick() {
                //添加按钮点击
                pickMedia();
            }
        });
        gridAdapter.setOnItemClickListener(new OnGridItemClickListener() {
            @Override
            public void onItemClick(AddTrendsGridBean bean, int position) {
                // Video items open the player with the video and cover paths; picture items open a
                // preview of every cover path, starting at the tapped index. Any exception is
                // swallowed, so a bad entry does nothing.
                if (bean == null) {
                    return;
                }
                try {
                    if (bean.isVideo) {
                        PageNavigator.openVideoPlayer(AddTrendsActivity.this, bean.videoUrl, bean.coverUrl);
                    } else {
                        //set image click listener event
                        List<String> tempSelectImage = new ArrayList<>();
                        for (AddTrendsGridBean media : selectedMedia) {
                            tempSelectImage.add(media.coverUrl);
                        }
                        PageNavigator.openImagePreview(AddTrendsActivity.this, tempSelectImage, position);
                    }
                } catch (Exception e) {

                }
            }
        });
        showRulesText();
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as updatePublishButton: a non-blank title and at least one media item.
                if (s.toString().trim().length() > 0 && selectedMedia.size() > 0) {
                    tvRight.getBackground().setAlpha(255);//0~255透明度值
                } else {
                    tvRight.getBackground().setAlpha(77);//0~255透明度值
                }
            }
        });
        sb_switch_area.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {   //判断是否开启状态
                    // Runtime location permission exists from API 23; older versions grant it at
                    // install, so location starts directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int isPension = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);  //检查权限
                        if (isPension == PackageManager.PERMISSION_GRANTED) {  //判断是否拥有定位权限
                            //启用定位
                            onLocationPermitted(AddTrendsActivity.this);
                        } else {
                            // Request code 0 is the one onRequestPermissionsResult matches to
                            // continue.
                            AppToolsHelper.getInstance().showPermissionRequestDialog(3, AddTrendsActivity.this);
                            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 0);
                        }
                    } else {
                        //启用定位
                        onLocationPermitted(AddTrendsActivity.this);
                    }
                } else {
                    // Turning the switch off clears the on-screen location fields but leaves the
                    // uploaded* masked copies untouched.
                    tv_area.setText("所在位置");
                    locationCoords = "";
                    districtName = "";
                    locationTitle = "";
                    provinceName = "";
                    cityName = "";
                }

            }
        });
        tv_trend_mode.setText("公开");
        //话题开关
        SysParamBean sysParamBean = AppToolsHelper.getInstance().getSysParam();

        if (sysParamBean != null && sysParamBean.config != null) {
            if (sysParamBean.config.have_topic == 1) {
                ll_topic.setVisibility(View.VISIBLE);
            } else {
                ll_topic.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 创建一个Activity的实例时调用，可以在这里做一些初始化的工作
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 处理页面上的点击事件
     *
     * @param view
     */
    @OnClick({R.id.iv_topback, R.id.tv_right, R.id.tv_price, R.id.tv_area, R.id.ll_topic, R.id.ll_trend_mode, R.id.iv_delete_topic, 2131365445})
    public void onViewClicked(View view) {
        // Repeated taps on the same view inside the filter window are dropped, so a double tap
        // cannot open two dialogs or start two publishes.
        if (ClickFilter.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_trend_mode://查看权限
                //选择限制保存范围的类型
                showTrendModeDialog();
                break;
            case R.id.ll_topic://选择话题
                // Request code 999 is matched in onActivityResult to read topic_id and topic_name.
                startActivityForResult(new Intent(this, ChooseTopicActivity.class), 999);
                break;
            case R.id.iv_topback:
                KeyboardUtils.hideSoftInput(this);
                exitActivity();
                break;
            case R.id.tv_price://
                showPriceDialog();
                break;
            case R.id.tv_right:
                KeyboardUtils.hideSoftInput(this);
                // Kept in titleText so the draft and the upload use the same text.
                titleText = etTitle.getText().toString();
                // Validation happens here whatever the button's alpha: a blank title or an empty
                // media list stops with a toast before anything is uploaded.
                if (StringUtils.isEmpty(titleText) || titleText.trim().length() <= 0) {
                    ToastUtils.show("请填写您的标题");
                    return;
                }
                if (selectedMedia.size() == 0) {
                    ToastUtils.show("请添加视频或照片");
                    return;
                }
                publishTrend();
                break;
            case R.id.iv_delete_topic:
                // Shows the placeholder and arrow again and clears the topic, so the upload sends
                // an empty topic.
                ll_topic_name.setVisibility(View.GONE);
                tv_topic_temp.setVisibility(View.VISIBLE);
                iv_arrow_topic.setVisibility(View.VISIBLE);
                topicId = "";
                break;
            case R.id.tv_area://所在位置
                openLocationPicker();
                break;
        }
    }

    @Override
    @RequiresApi(api = 23)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppToolsHelper.getInstance().dismissPermissionDialog();
        switch (requestCode) {
            //定位权限请求
            case 0:
                try {
                    // -1 is PackageManager.PERMISSION_DENIED, so any other value counts as granted
                    // and location starts.
                    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != -1) {
                        useCachedLocation();
                    } else {
                        // Denied: the switch goes back off. If the system would still show a
                        // rationale, only a log line is written; otherwise a dialog points the
                        // user to the app's settings.
                        sb_switch_area.setChecked(false);
                        boolean shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
                        if (shouldShowRequestPermissionRationale) {
                            LogUtils.e("onRequestPermissionsResult = fail");
                        } else {
                            try {
                                // A fixed key throttles this dialog, so repeated results in a
                                // short window show it once.
                                if (ClickFilter.isFastClick(555)) {
                                    return;
                                }
                                LocalStore.showTipsDialog(getSupportFragmentManager(), "无法快速定位。请在应用管理中开启" + getResources().getString(R.string.app_name) + "的定位权限", "去开启", "取消", new CenterTipsDialog.OnClickListener() {
                                    @Override
                                    public void onSure() {
                                        Router.open("in://power?type=sound", AddTrendsActivity.this);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });

                            } catch (Exception e) {
                                LogUtils.print(e.getMessage());
                            }
                        }
                    }
                } catch (Exception e) {

                }
                break;
            default:
                break;
        }
    }

    //启用定位：有缓存的定位信息时直接使用，否则开始定位
    private void useCachedLocation() {
        // A cached city means the app already has a fix. Coordinates become "latitude,longitude",
        // e.g. 31.2 and 121.5 give "31.2,121.5", and the city also serves as the title.
        if (!TextUtils.isEmpty(MiChatApplication.city)) {
            locationCoords = MiChatApplication.latitude + "," + MiChatApplication.longitude;
            locationTitle = MiChatApplication.city;
            provinceName = MiChatApplication.province;
            cityName = MiChatApplication.city;
            districtName = MiChatApplication.district;
            tv_area.setText(MiChatApplication.city);
        } else {
            // The tag passed here is what onAMapLocationChanged compares with its from argument.
            LocationHelper.getInstance().startLocation(false, false, AddTrendsActivity.class.getSimpleName());
        }
    }

    /**
     * Only the AMap callback does any work on this screen.
     */
    @Override
    public void onLocationChanged(Location location, String from) {

    }

    @Override
    public void onAMapLocationChanged(AMapLocation loc, String from) {
        if (null == loc) {
            return;
        }
        //定位成功回调信息，设置相关消息
        if (loc.getErrorCode() == 0) {//定位成功
            if (!TextUtils.isEmpty(loc.getCity())) {
                String city = loc.getCity();
                tv_area.setText(city);
            }
        } else if (loc.getErrorCode() == 12) {
            if (!TextUtils.equals(AddTrendsActivity.class.getSimpleName(), from)) {
                return;
            }
            // With permission held, the dialog either points to the system location switch when
            // location services are off, or shows the SDK's detail text. Without permission, a
            // request with an explanation text is started.
            if (PermissionHelper.hasPermissions(this, LocationPerms)) {
                if (!LocationServiceUtils.isLocationEnabled(this)) {
                    //关闭定位
                    showLocationError("您现在无法使用定位功能，请在设置中开启定位服务开关。", "in://power?type=locationswitch");
                } else {
                    showLocationError(loc.getLocationDetail(), "");
                }
            } else {
                PermissionHelper.requestPermissions(this, "需要开启位置权限，才能看到附近的位置。", 1005,
                        LocationPerms);
            }
        }
    }

    @Override
    public void onAddressResult(int i, String city, String geoAddress) {

    }

    public void pickMedia() {
        // In "all" mode the user first picks photo or video; once pictures or a video are in the
        // list, mediaType fixes the picker.
        if (mediaType.equals("all")) {
            List<String> tempSelectImage = new ArrayList<>();
            tempSelectImage.add("照片");
            tempSelectImage.add("视频");
            OptionListDialog dialog = new OptionListDialog(AddTrendsActivity.this, R.style.CustomNewDialog, tempSelectImage);
            dialog.setOnOptionClickListener(new OptionListDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick(int viewId) {
                    switch (viewId) {
                        case R.id.ll_manager_1://
                            // Remaining slots are recomputed before the picker opens: with 4
                            // pictures the picker allows 5.
                            remainingPicCount = 9 - getMediaList(AddTrendsActivity.this).size();
                            MediaPicker.getInstance().pickImages(AddTrendsActivity.this, getRemainingPicCount(AddTrendsActivity.this), 106);
                            break;
                        case R.id.ll_manager_2://
                            //视频选择
                            MediaPicker.getInstance().pickVideo(AddTrendsActivity.this, 107);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show();
        } else if (mediaType.equals("video")) {
            MediaPicker.getInstance().pickVideo(this, 107);
        } else if (mediaType.equals("pic")) {
            remainingPicCount = 9 - selectedMedia.size();
            MediaPicker.getInstance().pickImages(this, remainingPicCount, 106);

        }
    }

    /**
     * These static helpers let the listener classes reach private members; each reads or writes
     * one field or calls one method.
     */
    public static void onLocationPermitted(AddTrendsActivity addTrendsActivity) {
        addTrendsActivity.useCachedLocation();
    }

    public static List getMediaList(AddTrendsActivity addTrendsActivity) {
        return addTrendsActivity.selectedMedia;
    }

    public static int getRemainingPicCount(AddTrendsActivity addTrendsActivity) {
        return addTrendsActivity.remainingPicCount;
    }

    public static int setRemainingPicCount(AddTrendsActivity addTrendsActivity, int i) {
        addTrendsActivity.remainingPicCount = i;
        return i;
    }

    /**
     * 显示发布规则提示
     */
    public void showRulesText() {
        // Offsets 42 to 46 cover the last four characters, which act as the link; changing the
        // text means recounting these bounds.
        SpannableStringBuilder t = new SpannableStringBuilder("禁止上传各种政治、广告、淫秽、侮辱、暴力等内容，一旦被举报将立即禁言或者封号；请查看动态规范");
        t.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {

                // Opens the same helpUrl whose presence made this text visible.
                Router.open(helpUrl, AddTrendsActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                //设置文本颜色
                paint.setColor(Color.parseColor("#FE1732"));
                //是否设置下划线
                paint.setUnderlineText(true);

            }
        }, 42, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文本超链接可用，如果不设置点击不起作用
        tvTrendsample.setMovementMethod(LinkMovementMethod.getInstance());
        tvTrendsample.setText(t);
    }

    public static void saveDraft(AddTrendsActivity activity, boolean b) {
        activity.saveDraftAndFinish(b);
    }

    /**
     * The flag decides whether the draft is kept. It is saved as DraftContent, and restoreDraft
     * reads nothing when it is false, so passing false discards the draft without deleting the
     * other keys.
     */
    private void saveDraftAndFinish(boolean fromGallery) {
        //是否保留草稿
        new KeyValueStore("AddTrends").putBoolean("DraftContent", fromGallery);
        if (fromGallery) {
            if (selectedMedia != null && !selectedMedia.isEmpty()) {
                // Media is stored as the JSON of the AddTrendsGridBean list; an empty list is
                // stored as "".
                new KeyValueStore("AddTrends").putString("DraftList", new Gson().toJson(selectedMedia));
            } else {
                new KeyValueStore("AddTrends").putString("DraftList", "");
            }
            //草稿箱标题
            if (TextUtils.isEmpty(titleText)) {
                new KeyValueStore("AddTrends").putString("DraftTitle", "");
            } else {
                new KeyValueStore("AddTrends").putString("DraftTitle", titleText);
            }
            //查看权限:价格:类型
            new KeyValueStore("AddTrends").putString("DraftVPT", "" + trendMode + ":" + price + ":" + mediaType);
        }
        // Every path through here closes the screen, whether or not a draft was kept.
        finish();
    }

    private void restoreDraft() {
        // Each key is checked for presence and for non-empty content before it is read.
        if (new KeyValueStore("AddTrends").contains("DraftContent") && new KeyValueStore("AddTrends").getBoolean("DraftContent", false)) {
            //草稿箱标题
            if (new KeyValueStore("AddTrends").contains("DraftTitle") && !StringUtils.isEmpty(new KeyValueStore("AddTrends").getString("DraftTitle"))) {
                String titleStr = new KeyValueStore("AddTrends").getStringOrDefault("DraftTitle", "");
                if (!TextUtils.isEmpty(titleStr)) {
                    etTitle.setText(titleStr);
                    etTitle.setSelection(etTitle.getText().toString().length());
                    // A restored title lights the publish button even before media is known.
                    tvRight.getBackground().setAlpha(255);//0~255透明度值
                }
            }
            if (new KeyValueStore("AddTrends").contains("DraftList") && !StringUtils.isEmpty(new KeyValueStore("AddTrends").getString("DraftList"))) {
                String draftList = new KeyValueStore("AddTrends").getStringOrDefault("DraftList", "");
                if (!TextUtils.isEmpty(draftList)) {
                    // Replaces the list object; the adapter is created later in initView, so it
                    // receives this list.
                    selectedMedia = new Gson().fromJson(draftList, new TypeToken<List<AddTrendsGridBean>>() {
                    }.getType());
                }
            }
            if (new KeyValueStore("AddTrends").contains("DraftVPT") && !StringUtils.isEmpty(new KeyValueStore("AddTrends").getString("DraftVPT"))) {
                try {
                    // The default matches the initial field values. A string with fewer than three
                    // parts throws on indexing, and the catch restores all three defaults; an
                    // unknown mode string is kept but leaves the label unchanged.
                    String vpt = new KeyValueStore("AddTrends").getStringOrDefault("DraftVPT", "public:0:all");
                    String[] vptArray = vpt.split(":");
                    //查看权限
                    trendMode = vptArray[0];
                    if (trendMode.equals("public")) {
                        tv_trend_mode.setText("公开");
                    }
                    if (trendMode.equals("follower")) {
                        tv_trend_mode.setText("我关注的人");
                    }
                    if (trendMode.equals("chatters")) {
                        tv_trend_mode.setText("我的聊友");
                    }
                    price = vptArray[1];
                    if (price.equals("0")) {
                        tvPrice.setValueText("免费");
                    } else {
                        tvPrice.setValueText(price);
                    }
                    mediaType = vptArray[2];
                } catch (Exception e) {
                    trendMode = "public";
                    mediaType = "all";
                    price = "0";
                }
            }
        }
    }

    /**
     * 设置图片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectDatas(TrendEvents.SelectedMediaEvent updateImages) {
        // Delivered only while the screen is resumed, since registration starts in onResume and
        // ends in onPause. A null list is ignored; an empty one resets mediaType to "all" so both
        // pickers are offered again.
        List<AddTrendsGridBean> imagelist = updateImages.getMediaList();
        if (imagelist != null) {
            if (imagelist.size() == 0) {
                mediaType = "all";
            }
            selectedMedia = imagelist;
            // e.g. 2 items leave 7 picture slots.
            remainingPicCount = 9 - imagelist.size();
            updatePublishButton();
        }

    }

    //修改发布按钮样式
    private void updatePublishButton() {
        if (etTitle.getText().toString().trim().length() > 0 && selectedMedia.size() > 0) {
            tvRight.getBackground().setAlpha(255);//0~255透明度值
        } else {
            tvRight.getBackground().setAlpha(77);//0~255透明度值
        }
    }

    /**
     * A dialog the user cannot cancel; confirming follows the url when one is given and then
     * closes.
     */
    public void showLocationError(String text, String url) {
        try {

            AlertDialogHelper dialog = new AlertDialogHelper(this).build();
            dialog.setCancelable(false);
            dialog.setTitle("获取位置失败");
            dialog.setMessage(text);
            dialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(url)) {
                        Router.open(url, AddTrendsActivity.this);

                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            LogUtils.print(e.getMessage());
        }
    }

    private void openLocationPicker() {
        // 8885 is the request code for the place picker.
        this.startActivityForResult(new Intent(this, GetLocationDescActivity.class), 8885);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK results are processed for 106, 107 and 999; the place picker is handled by the
        // separate branch that tests the result code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 106:
                    // An empty result leaves the list and the button untouched.
                    List<LocalMedia> tempImages = MediaResultHelper.getResult(data);
                    if (tempImages.isEmpty()) {
                        return;
                    }
                    for (LocalMedia media : tempImages) {
                        AddTrendsGridBean addTrendsGridBean = new AddTrendsGridBean();

                        // Path choice: a cropped, uncompressed image uses its crop path; an
                        // untouched one uses its sandbox path on scoped storage and its real path
                        // otherwise; any compressed image uses its compressed path.
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            addTrendsGridBean.coverUrl = media.getCutPath();
                        }
                        //没有裁剪
                        else if (!media.isCut() && !media.isCompressed()) {
                            if (StorageVersionUtils.usesScopedStorage()) {
                                addTrendsGridBean.coverUrl = media.getSandboxPath();
                            } else {
                                addTrendsGridBean.coverUrl = media.getRealPath();
                            }
                        } else {
                            //压缩过
                            addTrendsGridBean.coverUrl = media.getCompressPath();
                        }
                        try {
                            // Items whose chosen path is empty are skipped, so the list gains only
                            // pictures that have a path.
                            if (!StringUtils.isEmpty(addTrendsGridBean.coverUrl)) {
                                addTrendsGridBean.videoUrl = "";
                                addTrendsGridBean.isVideo = false;
                                selectedMedia.add(addTrendsGridBean);
                                if (selectedMedia.size() != 0) {
                                    mediaType = "pic";
                                    gridAdapter.setMaxCount(9);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.print(" addTrendsGridBean.coverUrl 图片不存在 ");
                        }
                    }
                    // New pictures are appended to the existing ones, so repeated picks add up.
                    updatePublishButton();
                    gridAdapter.setData(selectedMedia);
                    break;
                case 107:
                    List<LocalMedia> tempVideo = MediaResultHelper.getResult(data);
                    if (tempVideo.isEmpty()) {
                        return;
                    }
                    // Only the first result is used.
                    LocalMedia media = tempVideo.get(0);
                    String videoPath = "";

                    if (StorageVersionUtils.usesScopedStorage()) {
                        videoPath = media.getSandboxPath();
                    } else {
                        videoPath = media.getRealPath();
                    }
                    AddTrendsGridBean addTrendsGridVideo = new AddTrendsGridBean();
                    addTrendsGridVideo.videoUrl = videoPath;
                    addTrendsGridVideo.coverUrl = media.getVideoThumbnailPath();
                    addTrendsGridVideo.isVideo = true;
                    mediaType = "video";
                    gridAdapter.setMaxCount(1);
                    // The video replaces every earlier item and capacity drops to one.
                    selectedMedia.clear();
                    selectedMedia.add(addTrendsGridVideo);
                    gridAdapter.setData(selectedMedia);
                    updatePublishButton();
                    break;
                case 999://话题
                    try {
                        // Read from the chooser's result; any exception leaves the previous topic
                        // as it was.
                        topicId = data.getStringExtra("topic_id");
                        String topic_name = data.getStringExtra("topic_name");
                        tv_topic.setText(topic_name);
                        ll_topic_name.setVisibility(View.VISIBLE);
                        tv_topic_temp.setVisibility(View.GONE);
                        iv_arrow_topic.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                    break;
                default:
                    break;
            }

        } else if (resultCode == 8885) {
            // Expects the place in the "poiItem" extra; a missing one changes nothing.
            PoiItem poiItem = data.getParcelableExtra("poiItem");
            if (poiItem != null) {
                if (tv_area != null) {
                    tv_area.setText(poiItem.getTitle());
                    // The switch is shown as on to match the chosen place.
                    sb_switch_area.setCheckedNoEvent(true);
                }
                // Coordinates come from the point's toString form rather than from separate
                // latitude and longitude values.
                locationCoords = poiItem.getLatLonPoint().toString();
                locationTitle = poiItem.getTitle();
                provinceName = poiItem.getProvinceName();
                cityName = poiItem.getCityName();
                districtName = poiItem.getAdName();
            }

        }
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    /**
     * Once set, hasUnsavedContent stays true for the rest of the screen's life, so later exits
     * keep asking even if the content was cleared.
     */
    public void exitActivity() {

        titleText = etTitle.getText().toString();
        if (selectedMedia.size() != 0 || !StringUtils.isEmpty(titleText)) {
            hasUnsavedContent = true;
        }
        if (hasUnsavedContent) {
            AlertDialogHelper dialog = new AlertDialogHelper(this).build();
            // Keeping calls saveDraft with true, discarding with false; both finish the screen.
            dialog.setMessage("保留此次编辑?");
            dialog.setPositiveButton("保留", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveDraft(AddTrendsActivity.this, true);
                }
            });
            dialog.setNegativeButton("不保留", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveDraft(AddTrendsActivity.this, false);
                }
            });
            dialog.show();
        } else {
            // Nothing to keep: DraftContent is set to false and the screen closes without a
            // prompt.
            saveDraftAndFinish(false);
        }
    }


    /**
     * 发布新动态
     */
    public void publishTrend() {
        LogUtils.printTag("uploadTrend", "isUpdata1" + uploading);
        // Guards against a second submit while one is in flight. Only onFail and an unreadable
        // video file clear the flag.
        // After a success it stays set until the screen finishes through saveDraft.
        if (uploading) {
            return;
        }
        LogUtils.printTag("uploadTrend", "isUpdata2" + uploading);
        uploading = true;
        LoadingDialogUtils.show(this, "正在上传动态...");
        //获取 区域 地址
        if (!StringUtils.isEmpty(locationCoords)) {
            // Each location string is masked with the app's encode key and salt before upload; an
            // empty mask result becomes "".
            uploadedLocationCoords = PhoneMasker.mask(locationCoords, MiChatApplication.encodeKey, AppConstants.ENCODE_SALT);
            if (StringUtils.isEmpty(uploadedLocationCoords)) {
                uploadedLocationCoords = "";
            }
        }
        if (!StringUtils.isEmpty(locationTitle)) {
            uploadedLocationTitle = PhoneMasker.mask(locationTitle, MiChatApplication.encodeKey, AppConstants.ENCODE_SALT);
            if (StringUtils.isEmpty(uploadedLocationTitle)) {
                uploadedLocationTitle = "";
            }
        }
        //获取 区域 地址
        if (!StringUtils.isEmpty(districtName)) {
            uploadedDistrictName = PhoneMasker.mask(districtName, MiChatApplication.encodeKey, AppConstants.ENCODE_SALT);
            if (StringUtils.isEmpty(uploadedDistrictName)) {
                uploadedDistrictName = "";
            }
        }
        if (!StringUtils.isEmpty(provinceName)) {
            uploadedProvinceName = PhoneMasker.mask(provinceName, MiChatApplication.encodeKey, AppConstants.ENCODE_SALT);
            if (StringUtils.isEmpty(uploadedProvinceName)) {
                uploadedProvinceName = "";
            }
        }
        if (!StringUtils.isEmpty(cityName)) {
            uploadedCityName = PhoneMasker.mask(cityName, MiChatApplication.encodeKey, AppConstants.ENCODE_SALT);
            if (StringUtils.isEmpty(uploadedCityName)) {
                uploadedCityName = "";
            }
        }


        // The branch follows mediaType: one video file with its cover, or a map of picture files.
        if (mediaType.equals("video")) {
            if (selectedMedia == null || selectedMedia.isEmpty()) {
                return;
            }
            // Only the first item is uploaded as the video, matching the one-item limit set when a
            // video is picked.
            File videoFile = FileUtil.getFileByPath(selectedMedia.get(0).videoUrl);
            if (videoFile == null) {
                AppLogger.e("AddTrendsActivity", "videofile==null ---mVideoPath=" + selectedMedia.get(0).videoUrl);
                ToastUtils.show("读取视频文件异常");
                uploading = false;
                LoadingDialogUtils.dismiss();
                return;
            }
            String videofileName = videoFile.getName();
            String coverPath = selectedMedia.get(0).coverUrl;
            File videoCoverFile = null;
            String videoCoverfileName = "";
            // The cover is optional: with no path or no file, its name stays empty and its file
            // null.
            if (!TextUtils.isEmpty(coverPath)) {
                videoCoverFile = FileUtil.getFileByPath(coverPath);
                if (videoCoverFile != null) {
                    videoCoverfileName = videoCoverFile.getName();//封面
                }
            }

            // The title is filtered and then encoded before sending.
            trendUploader.publishTrend(uploadedDistrictName, uploadedLocationCoords, uploadedLocationTitle, uploadedProvinceName, uploadedCityName, topicId, requestId, StringUtils.encodeText(StringUtils.filterText(titleText)), trendMode, price, videofileName, videoFile, videoCoverfileName, videoCoverFile, new HttpCallback2<TrendPublishResult>() {

                @Override
                public void onSuccess(TrendPublishResult data) {
                    LogUtils.e(data);
                    ToastUtils.show("发布成功，等待审核");
                    new KeyValueStore(KeyValueStore.SYS_SETTING).putInt("DialogForSendTrendsCancelTime", 0);//重置取消时间
                    LoadingDialogUtils.dismiss();
                    // Listeners learn of the success before saveDraft marks the draft discarded
                    // and closes the screen.
                    EventBus.getDefault().post(new TrendEvents.PublishResultEvent(true));
                    saveDraft(AddTrendsActivity.this, false);
                }

                @Override
                public void onFail(int code, String msg) {
                    // Clears the guard so the user can retry, and tells listeners the publish
                    // failed.
                    uploading = false;
                    LogUtils.e(msg);
                    LoadingDialogUtils.dismiss();
                    EventBus.getDefault().post(new TrendEvents.PublishResultEvent(false));
                    if (!isFinishing()) {
                        // Codes below -101 carry a server message, shown in a toast and in a
                        // dialog that cannot be cancelled; other failures get the generic network
                        // message. Nothing is shown if the screen is finishing.
                        if (code < -101) {
                            ToastUtils.show(msg);
                            AlertDialogHelper dialog = new AlertDialogHelper(AddTrendsActivity.this).build();
                            dialog.setMessage(msg);
                            dialog.setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    uploading = false;
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.show();

                        } else {
                            ToastUtils.show("上传失败，请检查网络重新上传");
                        }
                    }
                }
            });
        } else if (mediaType.equals("pic")) {
            LogUtils.printTag("uploadTrend", "isUpdata3" + uploading);
            // Keyed by file name, so two pictures with the same name keep only the last one; files
            // that do not exist are left out.
            Map<String, File> uploadSelectImageList = new HashMap<>();
            for (int i = 0; i < selectedMedia.size(); i++) {
                File file1 = FileUtil.getFileByPath(selectedMedia.get(i).coverUrl);
                if (file1.exists()) {
                    uploadSelectImageList.put(file1.getName(), file1);
                }
            }
            // Same parameters as the video call, with the picture map in place of the video and
            // cover files.
            trendUploader.publishTrendWithFiles(uploadedDistrictName, uploadedLocationCoords, uploadedLocationTitle, uploadedProvinceName, uploadedCityName, topicId, requestId, StringUtils.encodeText(StringUtils.filterText(titleText)), trendMode, price, uploadSelectImageList, new HttpCallback2<TrendPublishResult>() {
                @Override
                public void onSuccess(TrendPublishResult data) {
                    ToastUtils.show("发布成功，等待审核");
                    LogUtils.e(data);
                    LoadingDialogUtils.dismiss();
                    EventBus.getDefault().post(new TrendEvents.PublishResultEvent(true));
                    saveDraft(AddTrendsActivity.this, false);
                }

                @Override
                public void onFail(int code, String msg) {
                    // Same failure handling as the video branch.
                    uploading = false;
                    LogUtils.e(msg);
                    LoadingDialogUtils.dismiss();
                    EventBus.getDefault().post(new TrendEvents.PublishResultEvent(false));
                    if (!isFinishing()) {
                        if (code < -101) {
                            ToastUtils.show(msg);
                            AlertDialogHelper dialog = new AlertDialogHelper(AddTrendsActivity.this).build();
                            dialog.setMessage(msg);
                            dialog.setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    uploading = false;
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.show();

                        } else {
                            ToastUtils.show("上传失败，请检查网络重新上传");
                        }
                    }
                }
            });
        }


    }

    private void showPriceDialog() {

        PricePickerDialog pvOptions = new PricePickerDialog(this);
        // Index 0 is the free option; the others are the amounts as text.
        pvOptions.setOptions("免费", "4", "6", "8", "10");
        pvOptions.setOnConfirmListener(new OnOptionConfirmListener() {

            @Override
            public void onConfirm(int option1, Object options1Item) {
                // Index 0 stores "0" rather than its label, so the free label never reaches price;
                // index 2 stores "6".
                selectedPriceIndex = option1;
                tvPrice.setValueText((String) options1Item);
                if (0 == option1) {
                    setPrice(AddTrendsActivity.this, "0");
                } else {
                    setPrice(AddTrendsActivity.this, (String) options1Item);
                }

            }
        });
        pvOptions.getWheelView().setOnOptionSelectedListener(new OnOptionChangeListener() {
            @Override
            public void onOptionChanged(int index, Object o) {
                // The dialog title follows the wheel, showing the highlighted option before the
                // user confirms.
                pvOptions.getTitleView().setText(pvOptions.getAdapter().getItemText(index));

            }
        });

        pvOptions.show();
    }

    /**
     * Static setter used from the price listener; it returns its argument.
     */
    public static String setPrice(AddTrendsActivity activity, String s) {
        activity.price = s;
        return s;
    }

    /**
     * 选择动态公开范围：public / follower / chatters
     */

    private void showTrendModeDialog() {
        List<String> tempSelectImage = new ArrayList<>();
        tempSelectImage.add("公开");
        tempSelectImage.add("我关注的人");
        tempSelectImage.add("我的聊友");
        // The three rows map in order to "public", "follower" and "chatters"; cancelling changes
        // nothing.
        OptionListDialog dialog = new OptionListDialog(AddTrendsActivity.this, R.style.CustomNewDialog, tempSelectImage);
        dialog.setOnOptionClickListener(new OptionListDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick(int viewId) {
                switch (viewId) {
                    case R.id.ll_manager_1://
                        tv_trend_mode.setText("公开");
                        trendMode = "public";
                        break;
                    case R.id.ll_manager_2://
                        tv_trend_mode.setText("我关注的人");
                        trendMode = "follower";
                        break;
                    case R.id.ll_manager_3://
                        tv_trend_mode.setText("我的聊友");
                        trendMode = "chatters";
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * Static setters that store the value and return it unchanged.
     */
    public static String setTrendMode(AddTrendsActivity activity, String s) {
        activity.trendMode = s;
        return s;
    }

    public static int setSelectedPriceIndex(AddTrendsActivity activity, int i) {
        activity.selectedPriceIndex = i;
        return i;

    }

    /**
     * 生命周期---暂停
     */
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; media events posted while the screen is paused
        // are not delivered here.
        EventBus.getDefault().unregister(this);
        // Analytics page timing ends here and restarts in onResume.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(AddTrendsActivity.this);
    }

    /**
     * 生命周期---销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances addListener in initView, so LocationHelper stops holding this screen.
        LocationHelper.getInstance().removeListener(this);
    }

    /**
     * 生命周期---恢复
     */
    @Override
    public void onResume() {
        super.onResume();
        // Registers for setSelectDatas; each registration here is undone by the unregister in
        // onPause.
        EventBus.getDefault().register(this);
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(AddTrendsActivity.this);
    }

}
