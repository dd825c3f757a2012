/*
 * Screen for writing a custom greeting, capped at maxLength bytes when encoded as GB18030 rather
 * than at a character count. The byte filter both rejects over-long edits and refreshes the "n/24"
 * counter, while the text watcher only resets the counter when the field empties. The submit
 * button in the title bar posts the text through SettingApi with the "add" action. On success the
 * screen returns result code 87 with the text under the "message" extra. Leaving with unsaved text
 * asks for confirmation first.
 */
package com.valvivia.mochat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.widget.RoundButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.common.base.MichatBaseActivity;

import java.io.UnsupportedEncodingException;
import java.util.List;

import unnamed.AppToolsHelper;
import unnamed.HttpCallback2;
import unnamed.MessageItem;
import unnamed.SettingApi;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * 添加自定义打招呼语
 */
public class AddGreetingActivity extends MichatBaseActivity {
    public String logTag = AddGreetingActivity.class.getSimpleName();
    @BindView(R.id.et_content)
    public EditText etContent;//打招呼语
    @BindView(R.id.tv_maxLength)
    public TextView tvMaxLength;
    @BindView(R.id.rv_commit)
    public RoundButton rvCommit;// 提交按钮
    /**
     * Counted in GB18030 bytes, so 24 allows 24 ASCII letters or 12 common Chinese characters,
     * which take two bytes each.
     */
    public int maxLength = 24;// 内容最大长度

    @Override
    public int getLayoutResId() {
        return R.layout.add_greeting;
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initTopTitleBar() {
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);// 設置可以沉浸式

        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("添加招呼语", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        titleBar.setRightText("提交", R.color.TitleBarTextColorPrimary);
        titleBar.setRight(100);

        Log.i(logTag, "initView 121");
        // 初始化输入byte
        int byteCount = 0;
        try {
            // Sets the counter from any text already in the field; if the encoding lookup throws,
            // the counter starts at 0.
            byteCount = etContent.getText().toString().getBytes("GB18030").length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvMaxLength.setText(byteCount + "/" + maxLength);

        // 设置字节长度过滤器和输入监听
        etContent.setFilters(new InputFilter[]{byteLimitFilter});
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Puts the text colour back to black after every edit.
                etContent.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text becomes empty the counter is reset to 0 here.
                if (StringUtils.isEmpty(etContent.getText().toString())) {
                    tvMaxLength.setText("0/" + maxLength);
                }
            }
        });
        Log.i(logTag, "initView 149");
    }

    /**
     * 按GB18030字节数限制输入长度，由于一个汉字在UTF-16中是2个字节，在GB18030中是两个或者4个字节，所以光通过string的length是判断不了
     */
    public InputFilter byteLimitFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int origin = 0;
            try {
                // Counts the current text minus the replaced range plus the incoming text, e.g.
                // "你好" (4 bytes) plus "a" (1 byte) gives 5.
                origin = dest.toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length
                        - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length;
                // An edit that would pass the limit is dropped whole, not truncated: at 23 bytes,
                // typing one Chinese character gives 25 and is rejected, while typing "a" gives 24
                // and is kept.
                if (origin > maxLength) {
                    return "";
                } else {
                    tvMaxLength.setText(origin + "/" + maxLength);
                }
                // A pure deletion has an empty source and a non-empty replaced range; returning an
                // empty string replaces that range with nothing, so the deletion goes through.
                if (source.length() < 1 && (dend - dstart) >= 1) {
                    return "";
                }
                return source;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Reached only when GB18030 is unsupported, in which case every edit is rejected.
            return "";
        }
    };

    /**
     * Callback for the exit confirmation dialog; any action id other than 1 leaves the editor
     * open.
     */
    private void onDialogClick(int actionId, Object paramObj) {
        // 1 表示确认退出
        if (actionId == 1) {
            finish();
        }
    }

    @Override
    public void left_1_click(boolean isLongClick) {
        // Asks for confirmation only when there is text to lose; an empty field closes at once.
        if (!StringUtils.isEmpty(etContent.getText().toString())) {
            AppToolsHelper.getInstance().showConfirmDialog(AddGreetingActivity.this, "温馨提示", "确认退出本次编辑？",
                    "关闭", "确定", (actionId, paramObj) -> AddGreetingActivity.this.onDialogClick(actionId, paramObj));
        } else {
            finish();
        }
    }

    @Override
    public void right_1_click() {
        // Only checks for zero length, so text made only of spaces is still submitted.
        if (etContent.getText().toString().length() > 0) {
            submitGreeting(etContent.getText().toString());
        } else {
            ToastUtils.show("请输入打招呼语");
        }

    }

    // 提交打招呼语
    public void submitGreeting(final String content) {
        // On failure the server message is shown and the screen stays open so the user can retry.
        // On success the caller receives result code 87 and the submitted text.
        new SettingApi().manageMessages("add", content, null, new HttpCallback2<List<MessageItem>>() {
            @Override
            public void onSuccess(List<MessageItem> data) {
                ToastUtils.show("提交成功");
                Intent intent = new Intent();
                intent.putExtra("message", content);
                setResult(87, intent);
                AddGreetingActivity.this.finish();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills in the @BindView fields for this activity.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
