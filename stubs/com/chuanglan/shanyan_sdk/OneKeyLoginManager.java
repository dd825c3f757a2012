package com.chuanglan.shanyan_sdk;

import android.widget.CheckBox;

import com.valvivia.mochat.app.MiChatApplication;

/**
 * Stand-in for the one-key sign-in SDK (a sign-in service is not rebuilt): keeps the agreement
 * check box of its sign-in page, unchecked until the user checks it.
 */
public class OneKeyLoginManager {
    private static OneKeyLoginManager instance;
    private final CheckBox privacyCheckBox = new CheckBox(MiChatApplication.getInstance());

    public static synchronized OneKeyLoginManager getInstance() {
        if (instance == null) instance = new OneKeyLoginManager();
        return instance;
    }

    public CheckBox getPrivacyCheckBox() {
        return privacyCheckBox;
    }
}
