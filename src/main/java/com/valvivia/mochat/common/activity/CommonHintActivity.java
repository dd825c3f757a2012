package com.valvivia.mochat.common.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The app's full-screen hint screen; CallNotifier leaves it in front when the user returns to the app. */
public class CommonHintActivity extends AppCompatActivity {
}
