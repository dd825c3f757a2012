package unnamed;

import com.valvivia.mochat.login.entity.WxOpenInfo;
import com.valvivia.mochat.login.entity.WxUserInfo;

/**
 * WeChat's sign-in service, which is not rebuilt here: each call reports that the service cannot
 * be reached.
 */
public class WxLoginPresenter {

    public void getAccessToken(String code, HttpCallback2<WxOpenInfo> callback) {
        callback.onFail(-1, "微信服务不可用");
    }

    public void getUserInfo(String openId, String accessToken, HttpCallback2<WxUserInfo> callback) {
        callback.onFail(-1, "微信服务不可用");
    }
}
