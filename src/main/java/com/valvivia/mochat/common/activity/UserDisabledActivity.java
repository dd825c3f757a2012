package com.valvivia.mochat.common.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The screen that tells a disabled user so; a message closes it when the user is enabled again. */
public class UserDisabledActivity extends AppCompatActivity {
}
