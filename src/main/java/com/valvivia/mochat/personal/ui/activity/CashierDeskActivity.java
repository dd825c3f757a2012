package com.valvivia.mochat.personal.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The cashier desk screen; CallNotifier leaves it in front when the user returns to the app. */
public class CashierDeskActivity extends AppCompatActivity {
}
