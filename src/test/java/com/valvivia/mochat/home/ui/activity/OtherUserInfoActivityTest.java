package com.valvivia.mochat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Await.waitFor;

import android.content.Intent;

import com.valvivia.mochat.home.params.OtherUserInfoReqParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiBase;
import unnamed.ApiHost;
import unnamed.ApiResult2;
import unnamed.HttpCallback;
import unnamed.LoginErrorHandler;
import unnamed.Reply;

@RunWith(RobolectricTestRunner.class)
public class OtherUserInfoActivityTest {

    @Test
    public void showsTheOtherUsersProfileFromTheBackend() throws Exception {
        backend.Backend.start();
        Reply<ApiResult2> seeded = new Reply<>();
        ApiHost.post().url("/user/add").addParam("userid", "8001").addParam("nickname", "小美").addParam("usernum", "10086")
                .execute(new HttpCallback() {
                    @Override
                    public void onResponse(String response, long id) {
                        seeded.onSuccess(ApiBase.parseResult(response));
                    }
                });
        seeded.await();
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = "8001";
        LoginErrorHandler.openUserInfo("", RuntimeEnvironment.getApplication(), param);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        OtherUserInfoActivity page = Robolectric.buildActivity(OtherUserInfoActivity.class, opened).setup().get();
        waitFor(() -> page.tvNickname.getText().length() > 0);
        assertEquals("小美", page.tvNickname.getText().toString());
        assertEquals("ID:10086", page.rbID.getText().toString());
    }
}
