package com.valvivia.mochat.home.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The gift shop screen; CallNotifier leaves it in front when the user returns to the app. */
public class GiftShopActivity extends AppCompatActivity {
}
