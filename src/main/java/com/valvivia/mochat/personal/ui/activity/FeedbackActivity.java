/*
 * Collects feedback text and optional contact details, then submits both when the title bar's
 * right button is tapped. Each box has an InputFilter that measures text in GB18030 bytes, where
 * ASCII takes one byte and a common Chinese character takes two. The content box allows 72 bytes
 * and updates the count label; the contact box allows 20. The back button asks for confirmation
 * while content is non-empty. A successful submit shows the server's reply and closes the screen.
 * Both click handlers read the boxes into contact and content at the moment of the click.
 */
package com.valvivia.mochat.personal.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvivia.mochat.R;
import com.valvivia.mochat.common.base.MichatBaseActivity;

import java.io.UnsupportedEncodingException;

import unnamed.AppToolsHelper;
import unnamed.HttpCallback2;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.ToastUtils;

/**
 * 意见反馈
 */
public class FeedbackActivity extends MichatBaseActivity{

    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.et_contact)
    public EditText etContact;
    @BindView(R.id.tv_maxLength)
    public TextView tvMaxLength;
    @BindView(R.id.clearNumberImageView)
    public ImageView clearNumberImageView;

    /**
     * Snapshots of the two boxes, taken at each back or submit click, not kept live.
     */
    public  String  contact= "";
    public String content= "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("意见反馈", R.color.TitleBarTextColorPrimary);
        titleBar.setRightText("提交", R.color.TitleBarTextColorPrimary);

        titleBar.setTitleBarCall(this);

        // The label starts from the byte count of any text already in the box. If GB18030 is
        // unsupported, it stays 0.
        int count = 0;
        try {
            count = etContent.getText().toString().getBytes("GB18030").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        tvMaxLength.setText(count + "/72");
        // setFilters replaces the box's filter list, so contentLengthFilter is its only filter.
        etContent.setFilters(new InputFilter[]{contentLengthFilter});
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etContent.setTextColor(Color.BLACK);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whenever the box ends up empty, the count label is forced to 0/72.
                if(StringUtils.isEmpty( etContent.getText().toString())){
                    tvMaxLength.setText("0/72");
                }

            }
        });
        etContact.setFilters(new InputFilter[]{contactLengthFilter});
        clearNumberImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etContact.setText("");
            }
        });
        etContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the contact box has text.
                if (TextUtils.isEmpty(etContact.getText())){
                    clearNumberImageView.setVisibility(View.GONE);
                }else{
                    clearNumberImageView.setVisibility(View.VISIBLE);
                }
                etContact.setTextColor(Color.BLACK);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void left_1_click(boolean isFastMoreClick) {
        content = etContent.getText().toString();
        contact = etContact.getText().toString();

        // Only non-empty content triggers the confirm dialog. Text in the contact box alone does
        // not stop an immediate finish.
        if (!StringUtils.isEmpty(content)) {
            AppToolsHelper.getInstance().showConfirmDialog(FeedbackActivity.this, "温馨提示", "确认退出本次编辑？", "取消", "确定", (result, data) -> onExitDialogResult(result, data));
        }else{
            finish();
        }
    }

    private void onExitDialogResult(int result, Object data){
        // Only a dialog result of 1 closes the screen. Any other result leaves the form open with
        // its text.
        if (result == 1){
            finish();
        }
    }

    @Override
    public void right_1_click() {
        content = etContent.getText().toString();
        contact = etContact.getText().toString();
        // Content is required, while contact may be empty and is sent as is.
        if(StringUtils.isEmpty(content)){
            ToastUtils.showToast(FeedbackActivity.this,"请输入意见或建议");
        }else{

            UserApiClient userApiClient = new UserApiClient();
            // On success the server's reply string is shown and the screen closes. On failure a
            // generic message is shown and the form stays filled.
            userApiClient.submitLink(contact, content, new HttpCallback2<String>() {
                @Override
                public void onSuccess(String all) {
                    ToastUtils.showToast(FeedbackActivity.this,all);
                    FeedbackActivity.this.finish();
                }

                @Override
                public void onFail(int errno, String message) {
                    ToastUtils.showToast(FeedbackActivity.this,"提交失败,请稍后再试");
                }
            });
        }
    }

    public InputFilter contentLengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The content filter accepts an edit only if the resulting text fits in 72 GB18030
            // bytes, and it refreshes the count label for each accepted edit.
            int count = 0;
            //计算最大允许字数
            int max = 72;
            try {
                // The limit counts the current text without the replaced range, plus the inserted
                // text. For example, 70 bytes plus one Chinese character (2) is 72 and is accepted,
                // while 70 plus two is 74 and the whole insertion is rejected.
                count = dest.toString().getBytes("GB18030").length - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length;
                if (count > max) {
                    return "";
                } else {
                    tvMaxLength.setText(count + "/72");
                    // For a deletion (empty source over a non-empty range), the whole range is
                    // removed.
                    if (source.length() < 1 && (dend - dstart) >= 1) {
                        return "";
                    }
                    return source;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If GB18030 encoding is unavailable, the insertion is rejected.
                return "";
            }
        }
    };

    /**
     * The contact box uses the same byte rule as the content box, with a 20-byte limit and no
     * count label, so 20 ASCII digits or 10 common Chinese characters fit.
     */
    public InputFilter contactLengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            int count = 0;
            //计算最大允许字数
            int max = 20;
            try {
                // Example: 18 bytes in the box, nothing replaced, inserting "12" gives 20 and is
                // accepted, while "123" gives 21 and is rejected.
                count = dest.toString().getBytes("GB18030").length - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length;
                if (count > max) {
                    return "";
                } else {
                    if (source.length() < 1 && (dend - dstart) >= 1) {
                        return "";
                    }
                    return source;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        }
    };
}
