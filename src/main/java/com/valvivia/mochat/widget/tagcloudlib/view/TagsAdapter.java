package com.valvivia.mochat.widget.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** The tags a TagCloudView shows: how many, and the view of each. */
public abstract class TagsAdapter {
    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);
}
