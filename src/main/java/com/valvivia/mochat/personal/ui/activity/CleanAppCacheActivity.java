/*
 * Offers four local data actions: clearing the app cache, clearing the session list, clearing chat
 * records, and marking all messages read. Each clear action first opens an ActionSheetDialog with
 * one red item and calls ChatDataManager only when the sheet reports index 1. Mark-all-read runs
 * as soon as its row is tapped. That row is visible only when UserManager reports
 * isVerifyCodeFour.
 */
package com.valvivia.mochat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.widget.SuperTextView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.common.base.MichatBaseActivity;

import unnamed.ChatDataManager;
import unnamed.UserManager;

public class CleanAppCacheActivity extends MichatBaseActivity {

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setCenterText("清理空间", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);
        // The flag is checked only here, so a later change is not reflected until the view is
        // initialized again.
        if(UserManager.getInstance().isVerifyCodeFour()) {
            readallmessage.setVisibility(View.VISIBLE);
        } else {
            readallmessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @BindView(R.id.cleanappcache)
    public SuperTextView cleanappcache;
    @BindView(R.id.cleansessionlist)
    public SuperTextView cleansessionlist;
    @BindView(R.id.cleanchattingrecords)
    public SuperTextView cleanchattingrecords;
    @BindView(R.id.readallmessage)
    public SuperTextView readallmessage;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_cleanappcache;
    }

    /**
     * One handler serves all four rows and dispatches on the view id.
     */
    @OnClick({R.id.cleanappcache, R.id.cleansessionlist, R.id.cleanchattingrecords,R.id.readallmessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cleanappcache:
                ActionSheetDialog.OnSheetItemClickListener cleanCache = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Only index 1 clears the cache; any other index leaves it as it is.
                        if (which == 1) {
                            ChatDataManager.clearAppCache();
                        }
                    }
                };

                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
                // The confirmation title includes the app name from R.string.appname.
                actionSheetDialog.builder().setCancelable(false).setCanceledOnTouchOutside(true)
                        .setTitle("确认清空" + getResources().getString(R.string.appname) + "本地的所有缓存数据？").addSheetItem("清空缓存数据", ActionSheetDialog.SheetItemColor.Red,
                        cleanCache).show();
                break;
            case R.id.cleansessionlist:
                ActionSheetDialog.OnSheetItemClickListener cleansessionListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Same index 1 check as above; only the session list is cleared, through
                        // the session manager.
                        if (which == 1) {
                            ChatDataManager.getSessionManager().clearSessions();
                        }
                    }
                };

                ActionSheetDialog actionSheetDialog1 = new ActionSheetDialog(this);
                actionSheetDialog1.builder().setCancelable(false).setCanceledOnTouchOutside(true)
                        .setTitle("清空消息列表后，聊天记录依然保留，确定要清空消息列表？").addSheetItem("清空消息列表", ActionSheetDialog.SheetItemColor.Red,
                        cleansessionListener).show();
                break;
            case R.id.cleanchattingrecords:
                ActionSheetDialog.OnSheetItemClickListener cleanListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Clears chat records through ChatDataManager directly, separately from
                        // the session list above.
                        if (which == 1) {
                            ChatDataManager.clearChatRecords();
                        }
                    }
                };

                ActionSheetDialog actionSheetDialog2 = new ActionSheetDialog(this);
                actionSheetDialog2.builder().setCancelable(false).setCanceledOnTouchOutside(true)
                        .setTitle("确认清空" + getResources().getString(R.string.appname) + "本地的所有聊天记录？").addSheetItem("清空所有聊天记录", ActionSheetDialog.SheetItemColor.Red,
                        cleanListener).show();
                break;
            case R.id.readallmessage:
                // There is no confirmation step: all messages are marked read through the session
                // manager on tap.
                ChatDataManager.getSessionManager().markAllMessagesRead();
                break;
        }
    }
}
