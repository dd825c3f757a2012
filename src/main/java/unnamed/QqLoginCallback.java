package unnamed;

import com.tencent.tauth.Tencent;

/** Told the result of a QQ sign-in. */
public interface QqLoginCallback {
    void onLogin(String accessToken, String openId, Tencent tencent);

    void onCancel();

    void onError();
}
