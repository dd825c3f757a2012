/*
 * Sets a vertical linear layout manager as soon as it is inflated, so a layout using it needs to
 * set none.
 */
package com.valvivia.mochat.liveroom.powerfulrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The live room's message list: a vertical RecyclerView. */
public class PowerfulRecyclerView extends RecyclerView {
    public PowerfulRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
