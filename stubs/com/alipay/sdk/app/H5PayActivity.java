package com.alipay.sdk.app;

import android.app.Activity;

/** Stand-in for the Alipay SDK's web payment screen (payment is not rebuilt), which the app names. */
public class H5PayActivity extends Activity {
}
