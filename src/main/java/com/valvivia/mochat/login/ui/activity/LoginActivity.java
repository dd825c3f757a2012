package com.valvivia.mochat.login.ui.activity;

import com.valvivia.mochat.R;
import com.valvivia.mochat.common.base.MichatBaseActivity;
import com.valvivia.mochat.personal.model.PersonalInfo;

import unnamed.AppToolsHelper;
import unnamed.AppUtils;
import unnamed.HttpCallback2;
import unnamed.ImLoginManager;
import unnamed.KeyValueStore;
import unnamed.UserApiClient;
import unnamed.UserSession;

/**
 * Sign-in, where the start sends a user the backend does not know well enough: 男 or 女 registers
 * this device's user with that sex, and its button starts the sign-in services (plain stand-ins
 * here). A new user's known profile comes as EXTRA_USER_INFO.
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
        findViewById(R.id.rb_male).setOnClickListener(v -> register("1"));
        findViewById(R.id.rb_female).setOnClickListener(v -> register("2"));
    }

    /** Registers as the splash does, with the sex chosen, and starts again as that user. */
    private void register(String sex) {
        PersonalInfo info = new PersonalInfo();
        info.sex = sex;
        new UserApiClient().quickRegister(info, new HttpCallback2<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo user) {
                ImLoginManager.getInstance().setAutoLogin(true); // 退出登录 turned IM sign-in off
                UserSession.getInstance().setUserid(user.userid);
                UserSession.getInstance().setUsersig(user.usersig);
                UserSession.getInstance().savePersonalInfo(user);
                UserSession.getInstance().updateLoginMode(null); // signed in again: login mode no longer "3"
                AppUtils.restartApp(LoginActivity.this);
            }

            @Override
            public void onFail(int code, String message) {
                showShortToast(code == -1 ? "网络连接失败，请检查网络后重试" : message);
            }
        });
    }

    @Override
    public void initData() {
    }
}
