package com.valvivia.mochat.home.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valvivia.mochat.R;
import com.valvivia.mochat.common.base.MichatBaseActivity;
import com.valvivia.mochat.home.ui.fragment.PersonalFragment;
import com.valvivia.mochat.home.ui.fragment.SessionListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImLoginManager;
import unnamed.LogoutEvent;
import unnamed.MainTabEvent;
import unnamed.PopNotificationManager;
import unnamed.UserSession;

/**
 * The home screen that the start opens for a signed-in user: a page per bottom tab, conversations
 * first and the user's own page second. It signs the user in to IM, and the pop-ups waiting for
 * its scenes show over it.
 */
public class FastActivity2 extends MichatBaseActivity {
    private TextView[] tabs;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        tabs = new TextView[]{findViewById(R.id.tab_session), findViewById(R.id.tab_personal)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        selectTab(0);
    }

    @Override
    public void initData() {
        ImLoginManager.getInstance().login(UserSession.getInstance().getUserid(), UserSession.getInstance().getUsersig());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** 退出登录 ends the session: its user and signature go, and the home screen closes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LogoutEvent event) {
        if ("logout".equals(event.type)) {
            UserSession.getInstance().setUserid("");
            UserSession.getInstance().setUsersig("");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PopNotificationManager.getInstance().showNext();
    }

    /** Shows the tab's page, made the first time it is chosen; the pop-ups of its scene show. */
    public void selectTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment page : manager.getFragments()) {
            transaction.hide(page);
        }
        Fragment page = manager.findFragmentByTag("tab" + index);
        if (page == null) {
            transaction.add(R.id.home_content, createPage(index), "tab" + index);
        } else {
            transaction.show(page);
        }
        transaction.commitNow();
        String scene = index == 1 ? "me" : "message";
        EventBus.getDefault().post(new MainTabEvent(scene));
        PopNotificationManager.getInstance().setScene(this, scene);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    /** The page of each tab: SessionListFragment (tab 0) and PersonalFragment (tab 1). */
    private Fragment createPage(int index) {
        if (index == 0) {
            return SessionListFragment.newInstance(null);
        }
        return PersonalFragment.newInstance();
    }
}
