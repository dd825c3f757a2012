package com.faceunity.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.faceunity.entity.BeautyParameter;
import com.faceunity.entity.MyBeautyParameterModel;
import com.faceunity.nama.FURenderer;
import com.mm.mmliao.R;

import unnamed.BeautyParamCallback;
import unnamed.HttpCallback2;
import unnamed.UserApiClient;

/**
 * The beauty panel under the camera preview: a tab for each beauty parameter, a seek bar (0 to
 * 100) for the chosen one and a reset to the defaults. It starts from the parameters saved on the
 * backend; each change goes into MyBeautyParameterModel and the renderer, and tells the callback
 * (type 1, true) that the parameters changed.
 */
public class MyBeautyControlView extends LinearLayout {
    private static final String[] ITEMS = {"磨皮", "美白", "红润", "瘦脸", "大眼"};
    private final LinearLayout llItems;
    private final SeekBar sbValue;
    private FURenderer mFaceBeautyManager;
    private BeautyParamCallback mCallback;
    private int mSelected;

    public MyBeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_beauty_control, this);
        llItems = findViewById(R.id.ll_beauty_items);
        sbValue = findViewById(R.id.sb_beauty_value);
        for (int i = 0; i < ITEMS.length; i++) {
            TextView item = new TextView(context);
            item.setText(ITEMS[i]);
            item.setGravity(Gravity.CENTER);
            final int index = i;
            item.setOnClickListener(v -> select(index));
            llItems.addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        sbValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (Math.round(MyBeautyParameterModel.getValue(mSelected) * 100) != progress) {
                    MyBeautyParameterModel.setValue(mSelected, progress / 100f);
                    changed();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.tv_beauty_reset).setOnClickListener(v -> {
            MyBeautyParameterModel.recoverToDefValue();
            select(mSelected);
            changed();
        });
        select(0);
    }

    /** The renderer to beautify with; the parameters saved on the backend replace the current ones. */
    public void setFaceBeautyManager(FURenderer renderer) {
        mFaceBeautyManager = renderer;
        renderer.setBeautyParameter(MyBeautyParameterModel.getCurrBeautyParameter());
        new UserApiClient().getBeautyParameter(new HttpCallback2<BeautyParameter>() {
            @Override
            public void onSuccess(BeautyParameter saved) {
                MyBeautyParameterModel.setCurrBeautyParameter(saved);
                mFaceBeautyManager.setBeautyParameter(saved);
                select(mSelected);
            }

            @Override
            public void onFail(int code, String message) {
                // Nothing saved yet, or no answer: the current parameters stay.
            }
        });
    }

    public void changedBeautyParamCallBack(BeautyParamCallback callback) {
        mCallback = callback;
    }

    private void changed() {
        if (mFaceBeautyManager != null) {
            mFaceBeautyManager.setBeautyParameter(MyBeautyParameterModel.getCurrBeautyParameter());
        }
        if (mCallback != null) {
            mCallback.onclick(1, true);
        }
    }

    private void select(int index) {
        mSelected = index;
        for (int i = 0; i < llItems.getChildCount(); i++) {
            ((TextView) llItems.getChildAt(i)).setTextColor(i == index ? getResources().getColor(R.color.colorPrimary) : Color.WHITE);
        }
        sbValue.setProgress(Math.round(MyBeautyParameterModel.getValue(index) * 100));
    }
}
