package com.valvivia.mochat.home.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/** A screen that the home menus open; the first commit holds none of its content. */
public class BlinddateLiveVideoActivity extends AppCompatActivity {
}
