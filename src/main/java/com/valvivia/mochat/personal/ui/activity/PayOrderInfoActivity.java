package com.valvivia.mochat.personal.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The order details screen of a payment; CallNotifier leaves it in front when the user returns to the app. */
public class PayOrderInfoActivity extends AppCompatActivity {
}
