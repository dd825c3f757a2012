/*
 * Shows a full-width, centered dialog with a transparent background. Its title embeds a count
 * passed in the arguments and shows that count in red, and the dialog offers a check box and a
 * confirm button. onCreate reads count and type, onCreateView styles the window, onViewCreated
 * builds the title, and onViewClick handles the check-box row and the confirm button. When the box
 * is ticked, both confirming and tapping outside write a false flag to the "common" KeyValueStore,
 * with the key picked by type. Only confirming dismisses the dialog and calls the listener.
 */
package com.valvivia.mochat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.mochat.R;
import com.valvivia.mochat.zego.widgets.checkbox.SmoothHookCheckBox;

import unnamed.KeyValueStore;
import unnamed.LocalStore;
import androidx.annotation.Nullable;

public class GoLuckDialog extends BaseDialogFragment {

    /**
     * Count shown in the title. It is "1" when the argument key is missing and stays null when
     * there are no arguments.
     */
    private String count;
    /**
     * Callback run after the dialog dismisses itself on confirm.
     */
    public interface OnClickListener {
        void onSure();
    }
    private OnClickListener listener;
    @BindView(R.id.ll_check_box)
    public LinearLayout ll_check_box;
    @BindView(R.id.check_box)
    public SmoothHookCheckBox check_box;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    /**
     * Local copy of the box state, toggled by the row click. The confirm path reads check_box
     * itself, not this field.
     */
    private boolean isCheck=false;
    /**
     * Picks the flag key: "1" and "2" each map to their own key, and any other value, null
     * included, writes nothing.
     */
    private String type;

    @Override
    public int getContentLayOut() {
        return R.layout.dialog_go_luck;
    }

    private void initView() {
        String title = "\u606d\u559c\u4f60\u83b7\u5f97"+ count + "\u5f20\u5e78\u8fd0\u5238";
        SpannableString spanString = new SpannableString(title);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF0000"));
        // The prefix literal is five characters long, so the count starts at index 5. For example,
        // count "12" colours indices 5 up to 7.
        spanString.setSpan(span, 5, 5+ count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_title.setText(spanString);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            count = arguments.getString("count","1");
            type = arguments.getString("type","1");
        }
    }

    @OnClick({R.id.rb_sure,R.id.ll_check_box})
    public void onViewClick(View view) {
        LocalStore.refresh();
        switch (view.getId()) {
            case R.id.ll_check_box:
                // Flips the local state and pushes it to the box, so the two stay in step as long
                // as only this path changes the box.
                isCheck= !isCheck;
                check_box.setChecked(isCheck, true);
                break;
            case R.id.rb_sure:
                // The flag is written only when the box is ticked. An unticked confirm leaves the
                // store unchanged.
                if (check_box.isChecked()) {
                    if ("1".equals(type)) {
                        new KeyValueStore("common").putBoolean("is_show_luck", false);
                    }else if ("2".equals(type)){
                        new KeyValueStore("common").putBoolean("is_show_luck_sign", false);
                    }
                }
                // Dismisses before the callback, so the listener runs after dismissal has been
                // requested.
                this.dismiss();
                if(null!=listener){
                    listener.onSure();
                }
                break;

        }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView needs the bound tv_title, so the title is built here rather than in onCreate.
        initView();
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this runs before super
        // inflates the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        Window window = getDialog().getWindow();
        if (window != null){
            window.getDecorView().setPadding(0,0,0,0);//去除padding
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;//dialog宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//dialog高度
            lp.gravity = Gravity.CENTER;//居中
            lp.windowAnimations = R.style.dialog_scale_anim; //进出动画
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());//改变Dialog背景为透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void isClickOutSide(boolean isClickSide) {
        super.isClickOutSide(isClickSide);
        LocalStore.refresh();
        if (isClickSide) {
            if (check_box.isChecked()) {
                if ("1".equals(type)) {
                    new KeyValueStore("common").putBoolean("is_show_luck", false);
                }else if ("2".equals(type)){
                    new KeyValueStore("common").putBoolean("is_show_luck_sign", false);
                }
            }
        }
    }
}
