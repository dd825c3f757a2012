/*
 * Shows a recharge screen: it requests a product list, fills a header with the current balance,
 * lists the products, and starts a payment when a product is tapped. A flag read from the "common"
 * key-value store in initView picks the mode. "1" uses JifenViewHolder rows and keeps the web
 * banner hidden. Any other value uses ProductViewHolder rows and a WebView banner sized and loaded
 * from the response. showPayList writes into header text views that are only stored once the
 * header is bound, and into the adapter that initView builds. A persisted agreement flag decides
 * whether a tap pays at once or first opens a selection dialog, and leaving the screen can show a
 * one-time hint dialog taken from the response.
 */
package com.valvivia.mochat.personal.ui.activity;

import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.chat.bean.CommonHintBean;
import com.valvivia.mochat.common.activity.CommonHintDialog;
import com.valvivia.mochat.common.base.MichatBaseActivity;
import com.valvivia.mochat.common.widget.AlxUrlRoundButton;
import com.valvivia.mochat.common.widget.AlxUrlTextView;
import com.valvivia.mochat.common.widget.LinearLayoutManagerWrapper;
import com.valvivia.mochat.personal.entity.PayListModel;
import com.valvivia.mochat.personal.entity.PayProductsInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiHost;
import unnamed.BaseViewHolder2;
import unnamed.ConfigManager;
import unnamed.DisplayUtils;
import unnamed.DividerDecoration;
import unnamed.HttpCallback2;
import unnamed.KeyValueStore;
import unnamed.LogUtils;
import unnamed.PayListRequest;
import unnamed.PayManager;
import unnamed.PaySelectDialog;
import unnamed.PaymentHelper;
import unnamed.RecyclerAdapter;
import androidx.annotation.RequiresApi;
import unnamed.Router;
import unnamed.SelectListener;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class PayMoneyActivity extends MichatBaseActivity {
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    @BindView(R.id.tv_charge_protocol)
    public TextView tv_charge_protocol;
    @BindView(R.id.cb_select_recharge)
    public ImageView cb_select_recharge;
    @BindView(R.id.tv_money_tips)
    public TextView tv_money_tips;
    @BindView(R.id.mainadurl)
    public WebView mainadurl;
    /**
     * Built in initView with a row type that depends on the mode; showPayList replaces its items
     * on each successful load.
     */
    public RecyclerAdapter<PayProductsInfo> adapter;
    /**
     * This field and the header view fields below stay null until the header's onBindView runs and
     * looks them up in the inflated item_paymoney layout.
     */
    public LinearLayout oldPriceLayout;
    public TextView moneyText;//金额价格
    public TextView moneyUnitText;
    public LinearLayout jifenLayout;
    public TextView jifenMoneyText;//积分的价格（金额）
    public TextView jifenUnitText;
    public RoundButton reloadButton;
    public View errorView;
    public TextView emptyText;
    public ImageView emptyImage;
    public View emptyView;

    /**
     * Starts empty and is replaced on each successful load; item clicks read the tapped product
     * from its products list.
     */
    private PayListModel payListModel = new PayListModel();
    public PayListRequest payListRequest = new PayListRequest();
    private PaymentHelper paymentHelper;
    public String helpUrl = "";//帮助页面
    public String jifenShopFlag = "";//是否积分商城：1：是；0：否
    /**
     * Only overwritten when a response carries a hint, so a later response without one keeps the
     * earlier hint.
     */
    public CommonHintBean hintBean;
    /**
     * Mirrors the stored "KEY_RECHAREGE_CHECKED" value; every change goes through
     * updateRechargeCheck so the stored copy matches.
     */
    public boolean rechargeChecked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_paymoney;
    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initData() {
        // A null body shows the list's empty view. A failure hides the banner, shows the error
        // view and toasts the message; the error view's reload button calls this method again.
        payListRequest.loadPayList(new HttpCallback2<PayListModel>() {

            @Override
            public void onSuccess(PayListModel data) {
                if (data != null) {
                    payListModel = data;
                    showPayList(payListModel);
                } else {
                    easyrectclerview.showEmpty();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                mainadurl.setVisibility(View.GONE);
                easyrectclerview.showError();
                ToastUtils.showToast(errMsg);
            }
        });
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("金币充值", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        // The agreement string resource is parsed as HTML, so markup inside it is rendered rather
        // than shown as text.
        tv_money_tips.setText(Html.fromHtml(getString(R.string.recharge_agreement_text)));

        // The help icon is shown only when a help URL is stored; right_1_click opens that URL.
        helpUrl = new KeyValueStore("common").getString("pay_help");
        if (!StringUtils.isEmpty(helpUrl)) {
            titleBar.setRightImage(R.drawable.ic_rankhelp);
        }

        // Defaults to "0", so a missing key selects the coin mode.
        jifenShopFlag = new KeyValueStore("common").getStringWithDefault("JIFENSHOP", "0");
        LogUtils.print("jifenshop:" + jifenShopFlag);
        RecyclerAdapter.HeaderView headview;
        DividerDecoration itemDecoration;
        // Both branches inflate the same item_paymoney header and differ in which price section is
        // visible, the row holder, banner visibility and one divider size.
        if (TextUtils.equals(jifenShopFlag, "1")) {//积分商城
            mainadurl.setVisibility(View.GONE);
            adapter = new RecyclerAdapter<PayProductsInfo>(this) {
                @Override
                public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new JifenViewHolder(parent);
                }
            };

            headview = new RecyclerAdapter.HeaderView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    // Inflated without a parent, so the root's layout params from the XML are not
                    // applied here.
                    View view = LayoutInflater.from(PayMoneyActivity.this).inflate(R.layout.item_paymoney, null);
                    return view;
                }

                @Override
                public void onBindView(View headerView) {
                    oldPriceLayout = headerView.findViewById(R.id.ll_old);
                    moneyText = headerView.findViewById(R.id.tv_money);
                    moneyUnitText = headerView.findViewById(R.id.tv_moneydanwei);
                    jifenLayout = headerView.findViewById(R.id.ll_jifen);
                    jifenMoneyText = headerView.findViewById(R.id.tv_jifen_money);
                    jifenUnitText = headerView.findViewById(R.id.tv_jifen_moneydanwei);
                    oldPriceLayout.setVisibility(View.GONE);
                    jifenLayout.setVisibility(View.VISIBLE);
                }
            };

            // Differs from the coin branch only in the second size, 0 dp here instead of 0.5 dp.
            itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DisplayUtils.dpToPx(this, 0f), DisplayUtils.dpToPx(this, 12f), DisplayUtils.dpToPx(this, 12f));//修改间距

        } else {//一般为金币支付的处理
            mainadurl.setVisibility(View.VISIBLE);
            adapter = new RecyclerAdapter<PayProductsInfo>(this) {
                @Override
                public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new ProductViewHolder(parent);
                }
            };

            headview = new RecyclerAdapter.HeaderView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    View view = LayoutInflater.from(PayMoneyActivity.this).inflate(R.layout.item_paymoney, null);
                    return view;
                }

                @Override
                public void onBindView(View headerView) {
                    oldPriceLayout = headerView.findViewById(R.id.ll_old);
                    moneyText = headerView.findViewById(R.id.tv_money);
                    moneyUnitText = headerView.findViewById(R.id.tv_moneydanwei);
                    jifenLayout = headerView.findViewById(R.id.ll_jifen);
                    jifenMoneyText = headerView.findViewById(R.id.tv_jifen_money);
                    jifenUnitText = headerView.findViewById(R.id.tv_jifen_moneydanwei);
                    oldPriceLayout.setVisibility(View.VISIBLE);
                    jifenLayout.setVisibility(View.GONE);
                }
            };
            itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DisplayUtils.dpToPx(this, 0.5f), DisplayUtils.dpToPx(this, 12f), DisplayUtils.dpToPx(this, 12f));//修改间距
        }
        // Clearing first keeps exactly one header even if initView runs again on the same adapter.
        adapter.removeAllHeader();
        adapter.addHeader(headview);


        // Payment type 2 is used in integral-shop mode and 1 otherwise. Without agreement, a
        // dialog opens, and any choice in it records agreement and then pays for the same
        // position.
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                if (rechargeChecked) {
                    if (TextUtils.equals(jifenShopFlag, "1")) {
                        PayManager.startPay(2, payListModel.products.get(position), PayMoneyActivity.this);
                    } else {
                        PayManager.startPay(1, payListModel.products.get(position), PayMoneyActivity.this);
                    }
                } else {
                    PaySelectDialog paySelectDialog = new PaySelectDialog(PayMoneyActivity.this);
                    paySelectDialog.setSelectListener(new SelectListener() {
                        @Override
                        public void onclick(int action, Object obj) {
                            // The action and object the dialog passes are ignored; any callback
                            // counts as agreement.
                            rechargeChecked = true;
                            updateRechargeCheck(rechargeChecked);
                            if (TextUtils.equals(jifenShopFlag, "1")) {
                                PayManager.startPay(2, payListModel.products.get(position), PayMoneyActivity.this);
                            } else {
                                PayManager.startPay(1, payListModel.products.get(position), PayMoneyActivity.this);
                            }
                        }
                    });
                    paySelectDialog.show(getSupportFragmentManager());
                }
            }
        });

        // The error and empty views come from EasyRecyclerView's own layouts, so their ids must
        // exist there.
        errorView = easyrectclerview.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);

        emptyView = easyrectclerview.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_giftsenpty);

        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("暂无数据，刷新试试吧~");

        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        easyrectclerview.setLayoutManager(layoutManager);

        // No divider is drawn for the header row.
        itemDecoration.setDrawHeaderDivider(false);//头部不显示分割线
        easyrectclerview.addItemDecoration(itemDecoration);
        easyrectclerview.setAdapter(adapter);

        // Restores the agreement state from the last visit before the first click can read it.
        rechargeChecked = new KeyValueStore("common").getBooleanWithDefault("KEY_RECHAREGE_CHECKED", false);
        updateRechargeCheck(rechargeChecked);
        cb_select_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechargeChecked = !rechargeChecked;
                updateRechargeCheck(rechargeChecked);
            }
        });

        // Opening the protocol also counts as agreeing, so the box is checked before the page
        // opens.
        tv_charge_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechargeChecked = true;
                updateRechargeCheck(rechargeChecked);
                Router.openUrl(ConfigManager.getInstance().getUrl(MiChatApplication.rechargeProtocolKey), PayMoneyActivity.this);
            }
        });
    }

    /**
     * Persists on every call, so each toggle survives the next launch, then swaps the checked or
     * unchecked image.
     */
    private void updateRechargeCheck(boolean selected) {
        new KeyValueStore("common").putBoolean("KEY_RECHAREGE_CHECKED", selected);
        if (selected) {
            cb_select_recharge.setImageResource(R.drawable.iv_login_protocal_agree_s);
        } else {
            cb_select_recharge.setImageResource(R.drawable.iv_login_protocal_agree_n);
        }
    }

    @Override
    public void left_1_click(boolean isDoubleClick) {
        exitActivity();
    }

    /**
     * The first exit while a hint exists shows the dialog instead of finishing. hintShown is set
     * before showing, so a second back press finishes straight away. The dialog's listener
     * finishes the screen.
     */
    private void exitActivity() {
        if (hintBean != null && !hintShown) {
            hintShown = true;
            CommonHintDialog dialog = new CommonHintDialog(hintBean, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            dialog.showDialog(getSupportFragmentManager());
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    /**
     * Guards exitActivity so the hint dialog appears at most once per screen instance.
     */
    public boolean hintShown = false;

    /**
     * Page start here pairs with page end in onPause so the analytics library can time the visit.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void right_1_click() {
        Router.openUrl(helpUrl, this);
    }

    /**
     * In coin mode the banner height comes from adheight parsed as whole dp, then the banner URL
     * is loaded. In integral mode only the balance text is set and the banner stays hidden. The
     * product list is replaced in both modes.
     */
    public void showPayList(PayListModel data) {

        if (data.payCommonHintBean != null) {
            hintBean = data.payCommonHintBean;
        }
        if (TextUtils.equals(jifenShopFlag, "1")) {
            jifenMoneyText.setText("" + data.money);
            jifenUnitText.setText("当前余额(" + MiChatApplication.currencyUnit + ")");
            mainadurl.setVisibility(View.GONE);
        } else {
            moneyText.setVisibility(View.VISIBLE);
            moneyText.setText("" + data.money);
            moneyUnitText.setText(MiChatApplication.currencyUnit + "余额");
            mainadurl.setVisibility(View.VISIBLE);
            // For example, an adheight of "120" becomes 120 dp, converted to pixels for the
            // current screen density, at full parent width.
            LinearLayout.LayoutParams brandRecommendLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(getApplicationContext(), Integer.valueOf(data.adheight)));
            mainadurl.setLayoutParams(brandRecommendLp);
            loadAdUrl(data.mainadurl);
        }
        // Clearing before adding keeps a reload from appending a second copy of the products.
        adapter.clear();
        adapter.addAll(data.products);
    }

    /**
     * Renders a coin product. The titles are parsed as HTML and the price is shown on a button,
     * while the image is always the same bundled drawable rather than anything from the product.
     */
    public class ProductViewHolder extends BaseViewHolder2<PayProductsInfo> {
        public ImageView productImage;
        public LinearLayout titleLayout;
        public AlxUrlRoundButton moneyButton;
        public AlxUrlTextView mainTitleText;
        public AlxUrlTextView subTitleText;

        public ProductViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_productsbean);
            productImage = $(R.id.iv_products);
            titleLayout = $(R.id.layout_title);
            moneyButton = $(R.id.tv_money);//金额显示是一个按钮
            mainTitleText = $(R.id.maintitle);
            subTitleText = $(R.id.subtitle);
        }

        /**
         * The annotation marks this override as API 26+ for lint; it does not change what the code
         * does at runtime.
         */
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void setData(final PayProductsInfo data) {
            mainTitleText.setText(Html.fromHtml(data.maintitle));
            subTitleText.setText(Html.fromHtml(data.subtitle));

            moneyButton.setText(data.money);

            Glide.with(getContext()).load(R.drawable.ic_yuebiyue)
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.ic_yuebiyue)
                    .into(productImage);
        }
    }

    /**
     * Renders an integral-shop product. The extra title line and the subtitle button are hidden
     * when their text is empty, so rows without them collapse.
     */
    public class JifenViewHolder extends BaseViewHolder2<PayProductsInfo> {
        public AlxUrlTextView moneyText;
        public AlxUrlTextView jifenText;
        public RoundButton firstButton;
        public AlxUrlRoundButton moneyButton;

        public JifenViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_productsjifenbean);
            moneyText = $(R.id.money);
            jifenText = $(R.id.jifen);
            firstButton = $(R.id.rb_first);
            moneyButton = $(R.id.tv_money);//金额显示是一个按钮
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void setData(PayProductsInfo data) {
            moneyText.setText(data.maintitle + "");
            if (!StringUtils.isEmpty(data.otherTitle)) {
                jifenText.setText(data.otherTitle + "");
                jifenText.setVisibility(View.VISIBLE);
            } else {
                jifenText.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(data.subtitle)) {
                firstButton.setText(data.subtitle);
                firstButton.setVisibility(View.VISIBLE);
            } else {
                firstButton.setVisibility(View.GONE);
            }

            // Concatenating with an empty string converts money to text, whatever its field type.
            moneyButton.setText("" + data.money);
        }
    }

    /**
     * Builds extra request headers, turns on JavaScript, DOM storage and wide-viewport settings,
     * and loads the banner. Page-level problems hide the banner instead of showing an error page.
     */
    public void loadAdUrl(final String url) {
        LogUtils.print("adurladurl:" + url);
        final Map<String, String> headers = new HashMap<>();
        // The password goes to the app's own backend only, never to another host's ad page.
        if (url != null && url.startsWith(ApiHost.baseUrl() + "/")) {
            headers.put("X-API-PASSWORD", UserManager.getInstance().getPassword());
        }
        // The user id header is added whatever host the URL points to.
        headers.put("X-API-USERID", UserManager.getInstance().getUserId());

        // Settings are wrapped so that a failure while configuring them still lets the page load
        // with default settings.
        try {
            mainadurl.getSettings().setJavaScriptEnabled(true);
            mainadurl.getSettings().setDomStorageEnabled(true);
            mainadurl.getSettings().setUseWideViewPort(true);
            mainadurl.getSettings().setLoadWithOverviewMode(true);
            // Mixed-content mode only exists from API 21; older versions keep their default
            // behaviour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mainadurl.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shown before loading; the error callbacks below hide it again if loading fails.
        mainadurl.setVisibility(View.VISIBLE);
        mainadurl.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load over a certificate error, and the banner is then
                // hidden.
                handler.cancel();
                mainadurl.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                if (requestUrl.startsWith("http://") || requestUrl.startsWith("https://")) {
                    // lets the WebView load the link itself
                    return false;
                }
                Router.openUrl(requestUrl, PayMoneyActivity.this);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This callback fires for any failing resource, including subresources, so one
                // failed image also hides the whole banner.
                mainadurl.setVisibility(View.GONE);
                super.onReceivedError(view, request, error);
            }


        });
        mainadurl.loadUrl(url, headers);
    }
}
