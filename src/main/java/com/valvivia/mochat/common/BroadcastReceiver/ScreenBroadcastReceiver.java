package com.valvivia.mochat.common.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.CallNotifier;

/**
 * Follows the screen: screenOn and screenState are 1 while it is on and 0 while it is off. The
 * application registers it at start (register).
 */
public class ScreenBroadcastReceiver extends BroadcastReceiver {
    public static int screenOn = 1;
    public static int screenState = 1;

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(new ScreenBroadcastReceiver(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        screenOn = screenState = Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) ? 0 : 1;
        if (screenOn == 1) {
            CallNotifier.getInstance().onLifecycleEvent("screen_on");
        }
    }
}
