/*
 * An empty room fragment: it inflates fragment_live_simple, and its initData and initView only log
 * their names. newInstance attaches an empty argument bundle.
 */
package com.valvivia.mochat.zego.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valvivia.mochat.R;

public class RoomSimapleFragment extends RoomBaseFragment implements View.OnClickListener {

  public String TAG = getClass().getSimpleName();

  public static RoomSimapleFragment newInstance() {

    Bundle args = new Bundle();

    RoomSimapleFragment fragment = new RoomSimapleFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int setLayout() {
    return R.layout.fragment_live_simple;
  }

  @Override
  public void onClick(View v) {
  }

  @Override
  public void initData() {
    Log.i(TAG, "initData");
  }

  @Override
  public void initView(View view) {
    Log.i(TAG, "initView");
  }
}
