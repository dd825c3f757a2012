package com.mm.framework.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the maker's framework fragment base (com.mm.framework is not served): inflates
 * getContentView() once and keeps it, so each onCreateView returns the same view; once the view
 * exists initView and initData fill it, and lazyFetchData runs when the fragment is shown.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected Context mContext;

    public abstract int getContentView();

    public abstract void initView();

    public abstract void initData();

    public void lazyFetchData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getContentView(), container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rootView != null) {
            lazyFetchData();
        }
    }
}
