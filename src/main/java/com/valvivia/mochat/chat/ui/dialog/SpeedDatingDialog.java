/*
 * Shows a centered dialog where the user sets up a local speed-dating request and sends it.
 * onViewCreated runs initView, which builds the count and preference tag lists from the cached
 * system parameters, restores the last text, age range and input mode from UserSession, and wires
 * the controls. It then runs getData, which fetches the remaining user count and the help text. In
 * voice mode, holding the bottom label records through VoiceRecorder into one fixed file under the
 * cache directory, and tapping the preview plays it back through the static SoundPlayer.
 * sendSpeedDating validates the choices, packs them into strings and posts them. On success it
 * saves the text and age range for the next opening.
 */
package com.valvivia.mochat.chat.ui.dialog;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jaygoo.widget.RangeSeekBar;
import com.mm.framework.widget.RoundButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.personal.model.SysParamBean;
import com.valvivia.mochat.utils.FileUtil;
import com.valvivia.mochat.zego.dialog.BaseDialogFragment;
import com.valvivia.mochat.zego.dialog.CenterTipsDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppToolsHelper;
import unnamed.HttpCallback2;
import unnamed.RangeChangedListener;
import unnamed.PermissionHelper;
import unnamed.UserSession;
import unnamed.KeyboardUtil;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.SoundPlayCallback;
import unnamed.ThreadPool;
import unnamed.Logger;
import unnamed.ClickFilter;
import unnamed.SpeedDatingRequest;
import unnamed.Router;
import unnamed.UrlUtils;
import unnamed.ApiResult2;
import unnamed.TimeUtil;
import unnamed.SoundPlayer;
import unnamed.SpeedTag;
import unnamed.ToastUtils;
import unnamed.SpeedDatingErrorBean;
import unnamed.AnalyticsReporter;
import unnamed.DebugLog;
import unnamed.LocalStore;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import unnamed.SpeedDatingAdapter;
import unnamed.VoiceRecorder;

public class SpeedDatingDialog extends BaseDialogFragment {
    @BindView(R.id.ll_change_info)
    public LinearLayout ll_change_info;
    @BindView(R.id.iv_change_info)
    public ImageView iv_change_info;
    @BindView(R.id.tv_change_info)
    public TextView tv_change_info;
    @BindView(R.id.et_text_info_desc)
    public EditText et_text_info_desc;
    @BindView(R.id.tv_voice_info_desc)
    public TextView tv_voice_info_desc;
    @BindView(R.id.ll_text)
    public LinearLayout ll_text;

    @BindView(R.id.tv_bottom_desc)
    public TextView tv_bottom_desc; //按住录音按钮

    @BindView(R.id.av_record)
    public AVLoadingIndicatorView av_record; //语音录制动画
    @BindView(R.id.ll_record_bg)
    public LinearLayout ll_record_bg; //语音录制动画

    @BindView(R.id.ll_voice)
    public LinearLayout ll_voice;//录制的语音试听界面
    @BindView(R.id.tv_test_voice)
    public TextView tv_test_voice;
    @BindView(R.id.av_test_voice)
    public AVLoadingIndicatorView av_test_voice;
    @BindView(R.id.tv_test_voice_length)
    public TextView tv_test_voice_length;
    @BindView(R.id.iv_speed_test)
    public ImageView iv_speed_test;
    @BindView(R.id.rb_rest_voice)
    public RoundButton rb_rest_voice;

    @BindView(R.id.sb_range)
    public RangeSeekBar sb_range;
    @BindView(R.id.tv_min)
    public TextView tvMin;
    @BindView(R.id.tv_max)
    public TextView tvMax;
    @BindView(R.id.tv_last_people)//剩余人数
    public TextView tv_last_people;

    @BindView(R.id.recycle_view_people)//速配人数
    public RecyclerView recycle_view_people;
    @BindView(R.id.recycle_view_like)//找什么样的
    public RecyclerView recycle_view_like;
    @BindView(R.id.tv_like)//找什么样的
    public TextView tv_like;

    @BindView(R.id.iv_speed_text)
    public ImageView iv_speed_text;
    @BindView(R.id.tv_time_length)
    public TextView tv_time_length;

    /**
     * Filled by getData from the response's "speed_help" field and passed to the explain dialog.
     * It stays null until that response arrives.
     */
    private String helpText;
    /**
     * These starting values are replaced in initView by the stored or configured range, and then
     * by every slider move. sendSpeedDating sends them as "min,max".
     */
    private int minAge = 18;
    private int maxAge = 55;
    /**
     * Remaining user count from getData. It stays 0 until that response sets it, and
     * sendSpeedDating caps the requested count to it.
     */
    private int userNum;

    /**
     * Built in initView from quick_message.user_num. peopleAdapter tracks one selected index into
     * it, and the selected tag's key is the count sent.
     */
    private List<SpeedTag> peopleList = new ArrayList<>();
    /**
     * Built from quick_message.inclination. Each tag's own selected flag is toggled, so any number
     * may be chosen.
     */
    private List<SpeedTag> likeList = new ArrayList<>();

    /**
     * Used as the hint's character count, as the cursor cap when restoring text, and as the toast
     * threshold in the text watcher.
     */
    private int maxInputLength = 30;
    private ResultCallback listener;
    private SpeedDatingAdapter peopleAdapter;
    private SpeedDatingAdapter likeAdapter;

    // 语音发送相关
    private boolean isVoiceMode = false;  // 当前输入模式：false=文字，true=语音
    private long voiceLength = 0;//秒
    /**
     * The path is the same for every opening by the same user id, so a recording left by an
     * earlier session is found again by initView and switchMode. getOutputPath also hands this
     * path to the recorder.
     */
    private String voicePath = FileUtil.CACHE_DIR + UserSession.getInstance().getUserId() + "speeddating.mp3";
    private VoiceRecorder voiceRecorder;
    /**
     * Set once in initView to a File on voicePath. switchMode and the reset button check it to
     * decide whether a recording exists.
     */
    private File voiceFile;
    /**
     * True between starting a preview and its completion, error or reset. While it is set, taps on
     * the preview toggle pause and resume instead of restarting playback.
     */
    private boolean isTesting = false;
    /**
     * Set on the UI thread just before the background start task is queued. It is cleared under
     * the voiceRecorder lock by that task or by finishRecording, so a stop that wins the lock
     * first stops the queued task from calling start.
     */
    private volatile boolean startPending = false;

    /**
     * Host hooks. onCancel fires after the close button dismisses the dialog. onSure fires on
     * every accepted confirm tap, before validation, so it also runs when sending is rejected.
     */
    public interface ResultCallback {
        void onCancel();

        void onSure();
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is styled here, before the base class builds the view. It has no title, is
        // full width, wraps its height, is centered and uses the dialog animation style.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            //设置对话框布局
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.windowAnimations = R.style.activity_dialog_anim;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
            // The transparent background replaces the plain ColorDrawable set on the line above,
            // so only the layout's own shapes show around the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick({R.id.iv_close, R.id.rb_sure, R.id.iv_speed_help, R.id.ll_change_info, R.id.rb_rest_voice,
            R.id.ll_voice})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Dismisses first and then reports cancel, so the host hears about it after the dialog
            // is already closing.
            case R.id.iv_close:
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.rb_sure:
                // The tap is dropped when ClickFilter reports a repeat for this view id within the
                // 2000 window, so one burst of taps sends one request.
                if (ClickFilter.isFastClick(view.getId(), 2000)) {
                    return;
                }
                if (listener != null) {
                    listener.onSure();
                }
                sendSpeedDating();
                break;
            case R.id.iv_speed_help:
                try {
                    SpeedDatingExplainDialog explainDialog = new SpeedDatingExplainDialog();
                    Bundle bundle = new Bundle();
                    // helpText may still be null if getData has not answered yet. Any failure
                    // showing the explain dialog is swallowed.
                    bundle.putString("speed_help", helpText);
                    explainDialog.setArguments(bundle);
                    explainDialog.show(getChildFragmentManager(), "speed_explain");
                } catch (Exception e) {

                }
                break;
            case R.id.ll_change_info:
                switchMode(!isVoiceMode);
                break;
            case R.id.ll_voice:
                // A preview is already under way, so this tap flips between pause and resume, with
                // the indicator shown while sound plays.
                if (isTesting) {
                    if (SoundPlayer.isPlaying()) {
                        showTestState(false);
                        SoundPlayer.pause();
                        return;
                    }
                    showTestState(true);
                    SoundPlayer.resume();
                    return;
                }
                // First tap, or a tap after completion, error or reset: playback restarts from
                // voicePath and the preview is marked as under way.
                showTestState(true);
                playVoice(voicePath);
                isTesting = true;
                break;
            case R.id.rb_rest_voice:
                try {
                    // Resetting clears the length and deletes the file, so a later send in voice
                    // mode must record again. The UI returns to the hold-to-record prompt.
                    voiceLength = 0;
                    if (voiceFile != null && voiceFile.exists()) {
                        voiceFile.delete();
                    }
                    if (SoundPlayer.isPlaying()) {
                        SoundPlayer.stop();
                    }
                    isTesting = false;
                    tv_voice_info_desc.setVisibility(View.VISIBLE);
                    tv_bottom_desc.setVisibility(View.VISIBLE);
                    tv_test_voice.setVisibility(View.GONE);
                    tv_test_voice_length.setVisibility(View.GONE);
                    iv_speed_test.setVisibility(View.GONE);
                    av_test_voice.setVisibility(View.GONE);
                    rb_rest_voice.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentLayOut() {
        return R.layout.dialog_speed_dating;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        getData();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    /**
     * An outside tap in voice mode hides the hold-to-talk label. switchMode shows it again on the
     * next change into voice mode.
     */
    @Override
    public void isClickOutSide(boolean isClickOut) {
        if (isVoiceMode && tv_bottom_desc.getVisibility() == View.VISIBLE) {
            tv_bottom_desc.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops any recording without the too-short toast, releases the recorder and hides the
        // keyboard.
        releaseRecorder();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends a recording in progress, with isSendVoice false so no too-short
        // toast appears.
        setRecording(false, false);
    }

    /**
     * Text mode shows the input and keyboard and pauses any preview. Voice mode hides the keyboard
     * and shows either the recorded preview or the record prompt, depending on whether the file
     * exists. The chosen mode is stored last.
     */
    private void switchMode(boolean isVoice) {
        if (!isVoice) {
            ll_text.setVisibility(View.VISIBLE);
            ll_voice.setVisibility(View.GONE);
            tv_voice_info_desc.setVisibility(View.GONE);
            iv_change_info.setImageResource(R.drawable.icon_voice_speed);
            tv_change_info.setText("语音");
            // Pauses rather than stops, but isTesting is left as it is, so a later preview tap
            // resumes the same playback.
            if (SoundPlayer.isPlaying()) {
                SoundPlayer.pause();
            }
            av_test_voice.setVisibility(View.GONE);
            tv_bottom_desc.setVisibility(View.GONE);
            KeyboardUtil.showKeyboard(et_text_info_desc);
        } else {
            ll_text.setVisibility(View.GONE);
            ll_voice.setVisibility(View.VISIBLE);
            KeyboardUtil.hideKeyboard(et_text_info_desc);
            // 判断录音文件是否存在，存在就显示试听等
            if (voiceFile != null && voiceFile.exists()) {
                // A recording already exists, so the preview controls come back and the
                // hold-to-record label stays hidden.
                showVoiceRecorded();
                tv_bottom_desc.setVisibility(View.GONE);
            } else {
                tv_voice_info_desc.setVisibility(View.VISIBLE);
                tv_bottom_desc.setVisibility(View.VISIBLE);
            }
            iv_change_info.setImageResource(R.drawable.icon_edit_speed);
            tv_change_info.setText("输入");
        }
        // sendSpeedDating reads this flag to choose between the text path and the voice path.
        this.isVoiceMode = isVoice;
    }

    /**
     * Toggles between the playing indicator and the static test icon. It only changes visibility
     * and does not touch playback.
     */
    private void showTestState(boolean isTest) {
        Logger.log("?????", "isTest：" + isTest);
        if (isTest) {
            av_test_voice.setVisibility(View.VISIBLE);
            iv_speed_test.setVisibility(View.GONE);
        } else {
            av_test_voice.setVisibility(View.GONE);
            iv_speed_test.setVisibility(View.VISIBLE);
        }

    }

    private void setRecording(boolean isBegin, boolean isSendVoice) {
        try {
            if (isBegin) {
                // Touch-downs that ClickFilter reports within 555 of the last one are ignored, so
                // a rapid double press does not queue two starts.
                if (ClickFilter.isFastTouch(555)) {
                    return;
                }
                startRecording();
                Logger.log("?????", "startSystemSendVoice:");
            } else {
                Logger.log("?????", "endSystemSendVoice:");
                // Stopping comes before the UI reset. The hold label returns to its idle text and
                // background, and the re-record button is shown even when the take was too short.
                finishRecording(isSendVoice);
                ll_record_bg.setVisibility(View.GONE);
                tv_bottom_desc.setText("按住说话");
                av_record.hide();
                tv_bottom_desc.setBackgroundResource(R.drawable.bg_speed_bottom_voice_true);
                // Exceptions here are swallowed, which also covers onPause arriving before
                // initView has created voiceRecorder.
                rb_rest_voice.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stops any preview, then stops the recorder and cancels a pending start. It then checks the
     * length last reported by onDurationChanged.
     */
    private void finishRecording(boolean isSendVoice) {
        if (SoundPlayer.isPlaying()) {
            SoundPlayer.stop();
            isTesting = false;
        }
        /**
         * 停止录音
         */
        synchronized (voiceRecorder) {
            // Done inside the same lock as the background start task, so the task either has
            // already started the recorder, which is then stopped here, or sees the flag cleared
            // and never starts.
            startPending = false;
            voiceRecorder.stop();
        }

        // A length under 2 is rejected. The toast only appears for user-driven stops, not for
        // pause or dismiss.
        if (voiceLength < 2) {
            //录音时间太短
            if (isSendVoice) {
                ToastUtils.showWithIcon("录音时间太短!", R.drawable.toast_warning);
            }
        } else {
            tv_time_length.setText("");
            tv_voice_info_desc.setVisibility(View.GONE);
            tv_bottom_desc.setVisibility(View.GONE);
            tv_test_voice.setVisibility(View.VISIBLE);
            tv_test_voice_length.setVisibility(View.VISIBLE);
            iv_speed_test.setVisibility(View.VISIBLE);
            tv_test_voice_length.setText(TimeUtil.formatDuration(voiceLength));
        }
    }

    /**
     * 语音录制监听回调
     */
    public VoiceRecorder.RecordCallback recordListener = new VoiceRecorder.RecordCallback() {

        @Override
        public void onPrepare() {
            //准备录制开始
        }

        @Override
        public void onRecordStart() {
            //开始录音成功
        }

        @Override
        public void onDurationChanged(long duration) {
            /**
             * 更新录音时长
             */
            voiceLength = duration;

            // The duration callback may arrive when the bound view is gone, so it is checked
            // before the length text is updated.
            if (tv_time_length != null) {
                tv_time_length.setText(TimeUtil.formatDuration(voiceLength));
            }
        }

        // Ends the take as if the user had released, with the too-short check active, then shows
        // the limit message.
        @Override
        public void onMaxDuration() {
            /**
             * 达到最大录制时长
             */
            setRecording(false, true);
            ToastUtils.show("达到语音最大长度60秒");
        }

        @Override
        public void onRecordFinished(long voiceLength, String voiceFilePath) {
            /**
             * 录制完成,得到录音文件URL和时长
             */
        }

        @Override
        public void onRecordError(int error) {
            // 录制失败
        }

        // VoiceRecorder writes to the same fixed path that the preview and send code read.
        @Override
        public String getOutputPath() {
            // 录音文件输出路径
            return voicePath;
        }
    };


    /**
     * Holds the dialog only through a WeakReference, so a queued message does not keep the
     * fragment reachable.
     */
    public static class WeakDialogHandler extends Handler {
        private WeakReference<SpeedDatingDialog> dialogRef;

        private WeakDialogHandler(WeakReference<SpeedDatingDialog> dialogRef) {
            this.dialogRef = dialogRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The dialog reference may be null here once the fragment is collected. Any
                // exception raised while handling is logged rather than thrown.
                SpeedDatingDialog mDialog = dialogRef.get();
                switch (msg.what) {

                    case 0:

                        break;

                }
            } catch (Exception e) {
                Logger.log("?????", "handleMessage:" + e.getMessage());
            }
        }
    }


    /**
     * 读取文件的全部字节
     */
    private byte[] readFileBytes(File file)
            throws IOException {
        // The buffer is sized from file.length() cast to int, and an empty file gives a
        // zero-length array.
        InputStream input = new FileInputStream(file);
        int len = (int) file.length();
        byte[] buffer = new byte[len];
        int pos;
        int read;
        // read can return fewer bytes than asked, so the loop advances pos by each result until
        // the buffer is full or end of stream gives a negative value.
        for (pos = 0; pos < len; pos += read) {
            read = input.read(buffer, pos, len - pos);
            if (read < 0) { //已到文件尾部
                break;
            }
        }
        // Stopping early means the file shrank after its length was taken. This becomes an
        // IOException, which sendSpeedDating turns into the file error toast.
        if (pos < len) {
            input.close();
            throw new IOException("Could not completely read file "
                    + file.getName());
        } else {
            input.close();
            return buffer;
        }
    }

    /**
     * Shows the recorded-state controls. Unlike finishRecording, it does not set the length text.
     */
    private void showVoiceRecorded() {
        tv_voice_info_desc.setVisibility(View.GONE);
        tv_test_voice.setVisibility(View.VISIBLE);
        tv_test_voice_length.setVisibility(View.VISIBLE);
        iv_speed_test.setVisibility(View.VISIBLE);
        rb_rest_voice.setVisibility(View.VISIBLE);
    }

    /**
     * Starts playback of the file. The callbacks reset isTesting so that the next preview tap
     * restarts playback from the beginning.
     */
    private void playVoice(String localPath) {
        SoundPlayer.play(localPath, 0, new SoundPlayCallback() {
            @Override
            public void onError(int code) {
                // After an error the indicator is left as it was, and only the next tap's restart
                // path is enabled.
                isTesting = false;
            }

            @Override
            public void onComplete(int time) {
                // 播放完毕
                try {
                    isTesting = false;
                    av_test_voice.setVisibility(View.GONE);
                    iv_speed_test.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }

            }
        });
    }

    private void startRecording() {
        // 启动录音
        if (PermissionHelper.hasPermissions(mContext, Manifest.permission.RECORD_AUDIO)) {
            // The flag is raised before the task is queued, so a release that comes in between can
            // still cancel it through finishRecording.
            startPending = true;
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The start runs on a pool thread under the recorder's lock. It only proceeds
                    // if no stop cleared the pending flag first.
                    synchronized (voiceRecorder) {
                        if (startPending) {
                            startPending = false;
                            voiceRecorder.start();
                        }
                    }
                }
            });
            ll_record_bg.setVisibility(View.VISIBLE);
            tv_bottom_desc.setText("松手结束");
            av_record.smoothToShow();
            tv_bottom_desc.setBackgroundResource(R.drawable.bg_speed_bottom_voice_false);
        } else {
            // Without the microphone permission, nothing records and the label keeps its idle
            // look. Only the request with code 1000 is made.
            PermissionHelper.requestPermissions(getActivity(), "此应用需要访问您的录音设备", 1000, Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * Builds the request from the selected count, the age range, the chosen preference keys and a
     * text or voice description. It rejects a missing count or a voice take shorter than 2.
     */
    private void sendSpeedDating() {
        try {
            // -1 marks "nothing selected" (see the item click handler). The user is then asked to
            // pick a count first.
            int positon = peopleAdapter.getSelectedPosition();
            if (positon < 0) {
                ToastUtils.show("请选择速配人数");
                return;
            }
            SpeedTag peopleTag = peopleList.get(positon);
            // The tag key, not its display value, is the count sent. It must parse as an int
            // below, or the outer catch shows the file error toast.
            String num = peopleTag.getKey();

            // For example, a slider at 20 to 35 gives "20,35".
            String age_range = minAge + "," + maxAge;

            StringBuilder builder = new StringBuilder();
            // Selected preference keys are joined with commas in list order. For example, keys "a"
            // and "c" selected out of a, b, c give "a,c".
            for (int i = 0; i < likeList.size(); i++) {
                SpeedTag speedTag = likeList.get(i);
                if (speedTag.isSelected()) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(speedTag.getKey());
                }
            }
            String inclination = builder.toString();
            // An empty join is already "", so this branch leaves the value unchanged.
            if (TextUtils.isEmpty(inclination)) {
                inclination = "";
            }

            String description;
            if (isVoiceMode) {
                // 语音模式：读取录音文件内容
                if (voiceLength == 0) {
                    // 计算录音时长
                    voiceLength = SoundPlayer.getDuration(voicePath) / 1000;
                }
                // When no duration was reported, it is taken from the file, divided by 1000 and
                // truncated. For example, 1900 gives 1, which is then rejected as under 2.
                if (voiceLength < 2) {
                    ToastUtils.show("录制时间不能小于2秒");
                    return;
                }
                File voiceFile = FileUtil.getFile(voicePath); // 录音生成的mp3文件
                if (voiceFile != null && voiceFile.exists()) {
                    // The whole file is read into memory and passed through UrlUtils.encode. The
                    // result travels as the description, and a missing file sends "".
                    String pcm_data = UrlUtils.encode(readFileBytes(voiceFile));
                    description = pcm_data;
                } else {
                    description = "";
                }
            } else {
                // 文本模式
                description = et_text_info_desc.getText().toString().trim();
                if (TextUtils.isEmpty(description)) {
                    // An empty or whitespace-only input is replaced with a default greeting, so
                    // the text path never sends an empty description.
                    description = "附近好友，我们一起聊聊吧~";
                }
            }
            final String content = description;
            // For example, selecting 10 with userNum at 6 sends "6". Before getData answers,
            // userNum is 0, so any positive count is sent as "0".
            if (Integer.parseInt(num) > userNum) {
                num = userNum + "";
            }
            // Type "1" is text and "2" is voice. The length is sent as a string and is "0" unless
            // a voice take set it.
            speedDatingRequest.startSpeedDating(num, age_range, inclination, isVoiceMode ? "2" : "1", content, "" + voiceLength,
                    new HttpCallback2<ApiResult2>() {
                        @Override
                        public void onSuccess(ApiResult2 result) {
                            try {
                                ToastUtils.show("同城速配发起成功，请等待缘分的到来~");
                                DebugLog.log("SpeedDatingDialog", "同城速配发起成功，请等待缘分的到来：" + content);
                                // Only typed text is saved for restoring. A voice description is
                                // not stored, while the age range always is.
                                if (!isVoiceMode) {
                                    UserSession.getInstance().setSpeedDatingText(content); // 保存文字描述
                                }
                                UserSession.getInstance().setSpeedDatingAgeRange(age_range); // 保存年龄范围
                                AnalyticsReporter.getInstance().onEvent("umeng_send_speed_dialog", "");
                                // The state-loss variant is used because this callback may run
                                // after the fragment's state was saved.
                                dismissAllowingStateLoss();
                            } catch (Exception e1) {

                            }

                        }

                        @Override
                        public void onFail(int failCode, String msg) {
                            try {
                                // Code -405 carries a JSON body in msg that describes a tips
                                // dialog. Its button opens the given URL through Router. A parse
                                // failure falls to the catch and shows the generic send-failure
                                // toast.
                                if (failCode == -405) {
                                    Gson gson = new Gson();
                                    SpeedDatingErrorBean errorBean = gson.fromJson(msg, SpeedDatingErrorBean.class);
                                    SpeedDatingErrorBean.ErrorInfo errorInfo = errorBean.getErrorInfo();
                                    LocalStore.showTipsDialog(getChildFragmentManager(), errorInfo.getTitle(), errorInfo.getContent(), errorInfo.getButtonText(), new CenterTipsDialog.OnClickListener() {
                                        @Override
                                        public void onSure() {
                                            Router.open(errorInfo.getUrl(), mContext);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                } else {
                                    ToastUtils.show(msg);
                                }
                            } catch (Exception e1) {
                                ToastUtils.show("发送失败!");
                            }

                        }
                    });
            // The mode is saved as soon as the request is queued, whatever its result, and
            // initView restores it on the next opening.
            UserSession.getInstance().putBoolean(isVoiceMode, UserSession.KEY_SPEED_VOICE_MODE);
        } catch (Exception e) {
            // Any failure before the request, including a bad count key or a short file read, ends
            // up in this one message.
            ToastUtils.showWithIcon("录音文件异常！请重试", R.drawable.toast_warning);
        }
    }

    /**
     * Each step is inside a single try, so an error in finishRecording skips release and keyboard
     * hiding.
     */
    private void releaseRecorder() {
        try {
            finishRecording(false);
            if (voiceRecorder != null) {
                voiceRecorder.release();
            }
            KeyboardUtil.hideKeyboard(et_text_info_desc);
        } catch (Exception e) {

        }
    }

    private SpeedDatingRequest speedDatingRequest;


    /**
     * Creates the request object that sendSpeedDating reuses, so getData must run before any send.
     */
    private void getData() {
        speedDatingRequest = new SpeedDatingRequest();
        speedDatingRequest.getSpeedDatingInfo(new HttpCallback2<ApiResult2>() {
            @Override
            public void onSuccess(ApiResult2 result) {
                try {
                    if (result.getData() != null) {
                        if (result.getData().getAsJsonObject().has("user_num")) {
                            userNum = result.getData().getAsJsonObject().get("user_num").getAsInt();
                            // A negative count leaves the remaining label untouched but is still
                            // stored, so the cap in sendSpeedDating would then send that negative
                            // value.
                            if (userNum >= 0) {
                                tv_last_people.setText("剩余" + userNum + "人");
                            }
                        }
                        if (result.getData().getAsJsonObject().has("speed_help")) {
                            helpText = result.getData().getAsJsonObject().get("speed_help").getAsString();
                        }
                    }
                } catch (Exception e1) {

                }

            }

            @Override
            public void onFail(int failCode, String msg) {

            }
        });
    }


    /**
     * Restores the saved state, builds both tag grids from the cached system parameters, sets the
     * age slider, wires the touch, click and text listeners, and finally applies the stored mode
     * and creates the recorder.
     */
    private void initView() {
        try {
            if (!TextUtils.isEmpty(UserSession.getInstance().getSpeedDatingText())) {
                et_text_info_desc.setText(UserSession.getInstance().getSpeedDatingText());
                try {
                    // For example, a saved 40-character text puts the cursor at 29. A shorter text
                    // puts it at the end.
                    if (UserSession.getInstance().getSpeedDatingText().length() > maxInputLength) {
                        et_text_info_desc.setSelection(maxInputLength - 1);
                    } else {
                        et_text_info_desc.setSelection(UserSession.getInstance().getSpeedDatingText().length());
                    }
                } catch (Exception e) {

                }
            } else {
                // The gendered hint is set only for gender "1" when no saved text exists.
                // Otherwise the layout's own hint stays.
                if ("1".equals(UserSession.getInstance().getGender())) {
                    et_text_info_desc.setHint("输入想对她说的话（" + maxInputLength + "字）");
                }
            }

            // A file left from an earlier session gets its length shown in seconds, computed from
            // the player's duration divided by 1000.
            voiceFile = new File(voicePath);
            if (voiceFile.exists()) {
                // 显示录音时长
                long duration = SoundPlayer.getDuration(voicePath) / 1000;
                tv_test_voice_length.setText(TimeUtil.formatDuration(duration));
            }
            // 读取速配配置
            SysParamBean sysParamBean = AppToolsHelper.getInstance().getSysParam();
            // Without cached parameters, or without quick_message, this returns from initView
            // right after the toast.
            if (sysParamBean == null) {
                ToastUtils.show("网络异常，请稍候重试");
                return;
            }
            SysParamBean.QuickSpeedMessage quick_message = sysParamBean.quick_message;
            if (quick_message == null) {
                ToastUtils.show("网络异常，请稍候重试");
                return;
            }
            HashMap<String, String> user_num = quick_message.user_num;
            HashMap<String, String> inclination = quick_message.inclination;

            String iconUrl = quick_message.icon_text;
            if (!TextUtils.isEmpty(iconUrl)) {
                LocalStore.loadImage(iconUrl, iv_speed_text);
            }
            // Entries come from a HashMap, so tag order follows its iteration order, not the order
            // the server listed them in.
            for (Map.Entry<String, String> entry : user_num.entrySet()) {
                SpeedTag speedTag = new SpeedTag();
                speedTag.setKey(entry.getKey());
                speedTag.setValue(entry.getValue());
                peopleList.add(speedTag);
            }

            for (Map.Entry<String, String> entry : inclination.entrySet()) {
                SpeedTag speedTag = new SpeedTag();
                speedTag.setKey(entry.getKey());
                speedTag.setValue(entry.getValue());
                likeList.add(speedTag);
            }

            // Slider bounds default to 18 to 68. A configured "min,max" string such as "20,50"
            // replaces both, and a value without a comma throws into the catch below.
            int min = 18;
            int max = 68;

            if (!TextUtils.isEmpty(quick_message.age_range)) {
                String[] range = quick_message.age_range.split(",");
                min = Integer.parseInt(range[0]);
                max = Integer.parseInt(range[1]);
            }
            sb_range.setRange(min, max, 1);


            // A saved range from an earlier success wins over the configured bounds for the thumbs
            // and the sent values. The bounds are still set from the configuration.
            if (!TextUtils.isEmpty(UserSession.getInstance().getSpeedDatingAgeRange())) {
                String[] range = UserSession.getInstance().getSpeedDatingAgeRange().split(",");
                int currentMin = Integer.parseInt(range[0]);
                int currentMax = Integer.parseInt(range[1]);
                sb_range.setProgress(currentMin, currentMax);
                tvMin.setText(currentMin + "岁");
                tvMax.setText(currentMax + "岁");
                minAge = currentMin;
                maxAge = currentMax;
            } else {
                minAge = min;
                maxAge = max;
                sb_range.setProgress(min, max);
                tvMin.setText(minAge + "岁");
                tvMax.setText(maxAge + "岁");
            }
        } catch (Exception e) {
            Logger.log("???", e.getMessage());
        }

        sb_range.setOnRangeChangedListener(new RangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // The slider reports floats, and each end is rounded to whole years. For example,
                // 24.6 becomes 25.
                minAge = Math.round(min);
                maxAge = Math.round(max);
                tvMin.setText(minAge + "岁");
                tvMax.setText(maxAge + "岁");
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        // 设置长按录音触摸监听
        tv_bottom_desc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Press starts and release stops with the too-short check on. Returning true
                // consumes the down event, so this view keeps receiving the matching up.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        setRecording(true, true);
                        break;
                    case MotionEvent.ACTION_UP:
                        setRecording(false, true);
                        break;
                }
                return true;
            }
        });
        peopleAdapter = new SpeedDatingAdapter(R.layout.item_speed_dating, peopleList, false);
        // With more than three count options, the third one starts selected. Otherwise nothing is
        // selected and sending asks for a choice.
        if (peopleList.size() > 3) {
            peopleAdapter.setSelectedPosition(2);
        }
        // A four-column grid with vertical scrolling turned off lets every tag lay out inside the
        // dialog's own height.
        recycle_view_people.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycle_view_people.setAdapter(peopleAdapter);
        peopleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the old and the new position are refreshed so that only one tag looks
                // selected. -1 means no earlier choice.
                int before = peopleAdapter.getSelectedPosition();
                if (before != -1) {
                    peopleAdapter.notifyItemChanged(before);
                }
                peopleAdapter.notifyItemChanged(position);
                peopleAdapter.setSelectedPosition(position);
            }
        });
        likeAdapter = new SpeedDatingAdapter(R.layout.item_speed_dating, likeList, true);
        recycle_view_like.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycle_view_like.setAdapter(likeAdapter);
        likeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The loop only finds the tapped index and flips its flag, so each preference
                // toggles on its own.
                for (int i = 0; i < likeList.size(); i++) {
                    SpeedTag speedTag = likeList.get(i);
                    if (position == i) {
                        speedTag.setSelected(!speedTag.isSelected());
                        break;
                    }
                }
                likeAdapter.notifyItemChanged(position);
            }
        });
        // For gender "2" the preference grid is hidden. Its tags stay unselected, so
        // sendSpeedDating sends an empty preference string.
        if ("2".equals(UserSession.getInstance().getGender())) {
            recycle_view_like.setVisibility(View.GONE);
            tv_like.setVisibility(View.GONE);
        }
        et_text_info_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Only warns once the text reaches 30 characters. Nothing here trims the
                    // input.
                    if (s.toString().length() >= maxInputLength) {
                        ToastUtils.show("超过最大输入长度");
                    }
                } catch (Exception e) {

                }

            }
        });
        // 初始化语音发送UI
        isVoiceMode = UserSession.getInstance().getBoolean(UserSession.KEY_SPEED_VOICE_MODE);
        // Applies the saved mode, which defaults to false (text) in UserSession. The recorder is
        // created after this, so callers that lock on voiceRecorder depend on initView having got
        // this far.
        switchMode(isVoiceMode);
        // 音频录制对象初始化
        voiceRecorder = new VoiceRecorder(recordListener);


    }
}
