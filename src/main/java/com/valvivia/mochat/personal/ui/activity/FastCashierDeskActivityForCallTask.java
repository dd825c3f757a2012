package com.valvivia.mochat.personal.ui.activity;

/**
 * The fast cashier desk opened for a call's task: the pay screen's products.
 */
public class FastCashierDeskActivityForCallTask extends FastCashierDeskActivity {
}
