/*
 * Runs a full-screen camera preview in which the user adjusts beauty parameters and uploads them
 * to the server. A BeautyCameraRenderer drives the GLSurfaceView and calls back into this activity
 * through OnRendererStatusListener, which hands each NV21 frame, surface event and camera switch
 * to the shared FURenderer. Accelerometer readings send device orientation to the same FURenderer.
 * Taps set camera focus and show an exposure slider, which hides itself two seconds later. The
 * mChangeParam flag, set from the control view's callback, decides whether leaving asks to save.
 * Saving serializes the current parameters and closes the screen only when the request succeeds.
 */
package com.faceunity.ui;

import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.faceunity.entity.MyBeautyParameterModel;
import com.faceunity.nama.FURenderer;
import com.faceunity.nama.customrenderer.BeautyCameraRenderer;
import com.faceunity.nama.customrenderer.OnRendererStatusListener;
import com.faceunity.nama.customrenderer.gles.core.GlUtil;
import com.faceunity.nama.ui.CameraFocus;
import com.faceunity.nama.ui.VerticalSeekBar;
import com.faceunity.nama.ui.dialog.BaseDialogFragment;
import com.faceunity.nama.ui.dialog.ConfirmDialogFragment;
import com.faceunity.nama.utils.CameraUtils;
import com.google.gson.Gson;
import com.mm.mmliao.R;
import com.valvivia.mochat.common.base.MichatBaseActivity;
import com.valvivia.mochat.common.widget.AlxUrlRoundButton;
import com.valvivia.mochat.liveroom.constants.LiveConstants;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import unnamed.AppToolsHelper;
import unnamed.BeautyParamCallback;
import unnamed.ConfirmDialog;
import unnamed.HttpCallback2;
import unnamed.LiveCloseEvent;
import unnamed.Logger;
import unnamed.PermissionUtils;
import unnamed.Router;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.UserApiClient;

public class BeautySettingActivity extends MichatBaseActivity implements OnRendererStatusListener, SensorEventListener {
    @BindView(R.id.fu_base_gl_surface)
    public GLSurfaceView mGlSurfaceView;
    @BindView(R.id.cl_root)
    public ConstraintLayout clRoot;
    @BindView(R.id.fu_base_top_background)
    public ImageView fuBaseTopBackground;
    @BindView(R.id.fu_base_back)
    public ImageButton fuBaseBack;
    @BindView(R.id.fu_base_camera_change)
    public ImageButton fuBaseCameraChange;
    @BindView(R.id.photograph_focus)
    public CameraFocus photographFocus;
    @BindView(R.id.photograph_light_seek)
    public VerticalSeekBar photographLightSeek;
    @BindView(R.id.photograph_light_layout)
    public LinearLayout photographLightLayout;
    @BindView(R.id.beauty_control_view)
    public MyBeautyControlView beautyControlView;

    @BindView(R.id.arb_savebeautyparameter)
    public AlxUrlRoundButton arbSavebeautyparameter;
    private Sensor mSensor;
    private SensorManager mSensorManager;
    /**
     * 美颜和滤镜的参数设置
     */
    public FURenderer mFURenderer;
    /**
     * Bound to the main looper so mCameraFocusDismiss, posted from the touch and slider handlers,
     * runs on the UI thread where the views may be changed.
     */
    public Handler mMainHandler = new Handler(Looper.getMainLooper());
    public BeautyCameraRenderer beautyCameraRenderer;
    /**
     * Sensor orientation of the front camera, read once in initView and given to FURenderer as the
     * initial input image orientation.
     */
    public int mFrontCameraOrientation;

    /**
     * Set from the control view's callback for value type 1; exitActivity uses it to choose
     * between asking to save and closing at once. The save button is shown on the first true value
     * and is not hidden again here.
     */
    private boolean mChangeParam;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_beautysetting;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // Window flags and the no-title feature are applied before delegating to super, since
        // Android requires window features to be requested before content is set;
        // FLAG_KEEP_SCREEN_ON keeps the display on while the user edits.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.beforeCreate(savedInstanceState);
    }


    @Override
    public void initView() {
        super.initView();
        setImmersive(getResources().getColor(R.color.transparent30), false);
        // When camera permission is missing, an explanatory dialog is shown and the request is
        // made with code 1004; onPermissionsDenied handles a refusal, and
        // onRequestPermissionsResult dismisses the dialog either way. Setup below continues
        // regardless of the outcome.
        if (!PermissionUtils.hasPermissions(this, cameraPerms)) {
            AppToolsHelper.getInstance().showPermissionRequestDialog(4, this);
            PermissionUtils.requestPermissions(this, "视频通话需要摄像头权限", 1004, cameraPerms);
        }
        // GLSurfaceView needs the EGL client version before setRenderer and the render mode after
        // it; with RENDERMODE_WHEN_DIRTY a frame is drawn only when a render is requested, not
        // continuously.
        final int glVersion = GlUtil.getSupportGLVersion(this);
        mGlSurfaceView.setEGLContextClientVersion(glVersion);
        beautyCameraRenderer = new BeautyCameraRenderer(this, mGlSurfaceView, this);
        mFrontCameraOrientation = CameraUtils.getCameraOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT);
        // The shared FURenderer gets the scene name, front-camera orientation and input texture
        // type before the GL surface starts, and the control view is given the same instance.
        mFURenderer = FURenderer.getInstance(this);
        mFURenderer.setUserScene("BeautySettingActivity");
        mFURenderer.setmInputImageOrientation(mFrontCameraOrientation);
        mFURenderer.setmInputTextureType(1);
        beautyControlView.setFaceBeautyManager(mFURenderer);
        mGlSurfaceView.setRenderer(beautyCameraRenderer);
        mGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        photographLightSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps linearly to the exposure value, e.g. 50 gives 0.5. Each change
                // restarts the two-second timer, so the focus ring and slider hide two seconds
                // after the last adjustment.
                float value = (float) progress / 100f;
                beautyCameraRenderer.setExposureCompensation(value);
                mMainHandler.removeCallbacks(mCameraFocusDismiss);
                mMainHandler.postDelayed(mCameraFocusDismiss, 2000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        beautyControlView.changedBeautyParamCallBack(new BeautyParamCallback() {
            @Override
            public void onclick(int valueType, Object value) {
                // Only value type 1 is handled, and its value is cast to boolean, so that type
                // must carry a Boolean.
                if (valueType == 1) {
                    mChangeParam = (boolean) value;
                    if (mChangeParam && arbSavebeautyparameter.getVisibility() != View.VISIBLE) {
                        arbSavebeautyparameter.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 保存美颜参数
     */
    private void saveBeautyParameter() {
        // Serializes the current parameter model to JSON and uploads it. On success the server's
        // message is shown and the activity finishes; on failure the error is shown and the screen
        // stays open.
        Gson gson = new Gson();
        String beautyJson = gson.toJson(MyBeautyParameterModel.getCurrBeautyParameter());
        UserApiClient userApiClient = new UserApiClient();
        userApiClient.setBeauty(beautyJson, new HttpCallback2<String>() {
            @Override
            public void onFail(int statusCode, String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onSuccess(String content) {
                ToastUtils.show(content);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Called by the renderer when its GL surface exists; paired with onSurfaceDestroyed in
     * onSurfaceDestroy.
     */
    @Override
    public void onSurfaceCreated() {
        if (mFURenderer != null) {
            mFURenderer.onSurfaceCreated("customcamera");
        }
    }


    @Override
    public int onDrawFrame(byte[] cameraNv21Byte, int cameraTexture, int cameraWidth, int cameraHeight, int format, float[] mvpMatrix, float[] texMatrix, long timeStamp) {
        // Only the NV21 buffer and its size are passed on, while the camera texture and matrices
        // go unused here. The renderer's result is returned unchanged, or 0 when no FURenderer
        // exists.
        if (mFURenderer != null) {
            // NV21格式的buffer数据传入
            return mFURenderer.onDrawFrameSingleInput(cameraNv21Byte, cameraWidth, cameraHeight, 2);
        }
        return 0;
    }


    @Override
    public void onSurfaceChanged(int viewWidth, int viewHeight) {

    }


    @Override
    public void onSurfaceDestroy() {
        if (mFURenderer != null) {
            mFURenderer.onSurfaceDestroyed();
        }
    }


    /**
     * The back button goes through exitActivity so that unsaved changes can be offered for saving.
     */
    @OnClick({R.id.fu_base_back, R.id.fu_base_camera_change, R.id.arb_savebeautyparameter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fu_base_back:
                exitActivity();
                break;
            case R.id.fu_base_camera_change:
                beautyCameraRenderer.switchCamera();
                break;
            case R.id.arb_savebeautyparameter:
                saveBeautyParameter();
                break;
        }
    }

    public void exitActivity() {
        // The dialog cannot be cancelled, so the user must pick: cancel finishes without saving,
        // while confirm calls saveBeautyParameter, which closes the activity only if the upload
        // succeeds.
        if (mChangeParam) {
          ConfirmDialog confirmDialog=  ConfirmDialogFragment.newInstance("是否保存本次编辑?", new BaseDialogFragment.OnClickListener() {
                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onConfirm() {
                    saveBeautyParameter();
                }
            });
          confirmDialog.setCancelable(false);
            confirmDialog.show(getSupportFragmentManager(),"saveBeautyParameter");
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The sensor is unregistered before the renderer pauses and registered only after it
        // resumes, so orientation updates arrive only while the renderer is resumed.
        mSensorManager.unregisterListener(this);
        beautyCameraRenderer.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        beautyCameraRenderer.onResume();
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }


    /**
     * 此处的作用为，当检测重心不是正方向时调用旋转
     */
    private final static float DEVIATION = 3;

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings are in m/s². While X and Y both stay within DEVIATION, e.g. with the phone
        // lying flat, the last orientation is kept. Otherwise the larger axis decides: X=9.5,
        // Y=0.8 gives 0, X=-9.5 gives 180, Y=9.5 gives 90 and Y=-9.5 gives 270.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float X_lateral = event.values[0];
            float Y_longitudinal = event.values[1];
            float Z_vertical = event.values[2];
            if (Math.abs(X_lateral) > DEVIATION || Math.abs(Y_longitudinal) > DEVIATION) {
                if (Math.abs(X_lateral) > Math.abs(Y_longitudinal)) {
                    if (mFURenderer != null) {
                        mFURenderer.onDeviceOrientationChanged(X_lateral > 0 ? 0 : 180);
                    }
                } else {
                    if (mFURenderer != null) {
                        mFURenderer.onDeviceOrientationChanged(Y_longitudinal > 0 ? 90 : 270);
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onCameraChanged(int front, int realOrientation) {
        // After FURenderer learns of the switch, the exposure slider is resynced to the new
        // camera's value, e.g. 0.37 becomes progress 37 because the cast truncates. The update
        // goes through runOnUiThread because views may only be changed on the UI thread.
        if (mFURenderer != null) {
            mFURenderer.onCameraChanged(front, realOrientation);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int progress = (int) (beautyCameraRenderer.getExposureCompensation() * 100);
                photographLightSeek.setProgress(progress);
            }
        });
    }

    /**
     * Hides the focus ring by collapsing it to an empty rectangle, and hides the exposure slider.
     * Before each two-second post through mMainHandler, any pending copy is removed, so only the
     * latest schedule fires.
     */
    private final Runnable mCameraFocusDismiss = new Runnable() {
        @Override
        public void run() {
            photographFocus.layout(0, 0, 0, 0);
            photographLightLayout.setVisibility(View.INVISIBLE);
        }
    };


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (super.onTouchEvent(event)) {
            return true;
        }
        // Only a single-finger ACTION_DOWN that super did not consume is handled here.
        if (event.getPointerCount() == 1 && event.getAction() == MotionEvent.ACTION_DOWN) {
            photographLightLayout.setVisibility(View.VISIBLE);
            int progress = (int) (beautyCameraRenderer.getExposureCompensation() * 100);
            photographLightSeek.setProgress(progress);
            //  对焦
            float x = event.getRawX();
            float y = event.getRawY();
            int cameraFocusWidth = getResources().getDimensionPixelSize(R.dimen.x150);
            int screenWidth = ScreenUtils.getDisplayMetrics(this).widthPixels;
            int min = getResources().getDimensionPixelSize(R.dimen.x280);
            int x44 = getResources().getDimensionPixelSize(R.dimen.x44);
            int x460 = getResources().getDimensionPixelSize(R.dimen.x460);
            // A tap in a strip along the right edge returns false and causes no focus change. The
            // strip is cameraFocusWidth wide and runs vertically from x280 - x44 to x280 + x460 +
            // x44. The slider has already been made visible at that point.
            if (x > (screenWidth - cameraFocusWidth) && y > (min - x44) && y < (min + x460 + x44)) {
                return false;
            }
            // Raw screen coordinates place both the camera focus area and the focus ring, and the
            // same two-second dismiss timer as the slider is restarted.
            beautyCameraRenderer.handleFocus(x, y, cameraFocusWidth);
            photographFocus.showCameraFocus(x, y);
            mMainHandler.removeCallbacks(mCameraFocusDismiss);
            mMainHandler.postDelayed(mCameraFocusDismiss, 2000);
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppToolsHelper.getInstance().dismissPermissionDialog();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Logger.d("PERMISSIONTEST", "requestCode" + requestCode);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Only code 1004, the camera request from initView, leads to the settings prompt.
        switch (requestCode) {
            case 1004:
                showVideoPermission();
                break;
        }

    }

    public void showVideoPermission() {
        // Posts a live-close event, then shows the permission dialog and a hint dialog. One
        // listener dismisses both dialogs, routes to the camera permission settings page and
        // finishes. The other dismisses the permission dialog and finishes. An exception while
        // showing the dialogs is only logged.
        EventBus.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
        try {
            AppToolsHelper.getInstance().showPermissionRequestDialog(4, this);
            AppToolsHelper.getInstance().showHintDialog(this, "摄像头启动失败", "使用美颜设置功能需要摄像头权限，请前往系统设置设置", "取消", "去设置", "", getSupportFragmentManager(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppToolsHelper.getInstance().dismissPermissionDialog();
                    AppToolsHelper.getInstance().dismissHintDialog();
                    Router.openUrl("in://power?type=camera", BeautySettingActivity.this);
                    BeautySettingActivity.this.finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppToolsHelper.getInstance().dismissPermissionDialog();
                    BeautySettingActivity.this.finish();
                }
            });

        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
