package com.valvivia.mochat.login.ui.activity;

import com.valvivia.mochat.R;
import com.valvivia.mochat.common.base.MichatBaseActivity;

import unnamed.AppToolsHelper;
import unnamed.KeyValueStore;

/**
 * Sign-in, where the start sends a user the backend does not know well enough: its button starts
 * the sign-in services (plain stand-ins here). A new user's known profile comes as
 * EXTRA_USER_INFO.
 */
public class LoginActivity extends MichatBaseActivity {
    public static final String EXTRA_USER_INFO = "new_user_info";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        findViewById(R.id.rb_login).setOnClickListener(v -> AppToolsHelper.getInstance().startLogin(this,
                new KeyValueStore(KeyValueStore.COMMON).getBoolean(KeyValueStore.AGREE_PRIVACY_ALERT),
                "请先阅读并同意用户协议和隐私政策"));
    }

    @Override
    public void initData() {
    }
}
