package com.valvivia.mochat.home.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/** A screen that the home menus open; it holds no content. */
public class BlinddateVideoChatActivity2 extends AppCompatActivity {
}
