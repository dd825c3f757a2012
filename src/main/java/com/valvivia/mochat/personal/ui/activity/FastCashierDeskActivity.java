package com.valvivia.mochat.personal.ui.activity;

/**
 * The fast cashier desk: the pay screen's products, opened where coins run short.
 */
public class FastCashierDeskActivity extends PayMoneyActivity {
}
