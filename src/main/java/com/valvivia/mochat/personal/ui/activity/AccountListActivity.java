/*
 * Lists the accounts saved on the device, marks the active one, and lets the user switch to
 * another account or delete accounts in edit mode. beforeCreate measures the status-bar height,
 * and initView uses it to size a spacer view, then builds the RecyclerAdapter and loads the rows
 * through reloadAccounts. Tapping a row goes through confirmSwitchAccount and then switchAccount,
 * which exits the current account, stores the chosen user id and restarts the app. The holder
 * reads the activity's editMode and AccountUtils.currentUserdId while binding, so toggling edit
 * mode reloads the list to rebind every row.
 */
package com.valvivia.mochat.personal.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.common.base.MichatBaseActivity;
import com.valvivia.mochat.common.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;

import unnamed.AccountDbHelper;
import unnamed.AccountInfo;
import unnamed.AccountUtils;
import unnamed.ActionAlertDialog;
import unnamed.AppUtils;
import unnamed.BaseViewHolder2;
import unnamed.ConfirmDialog;
import unnamed.DensityUtil;
import unnamed.DisplayUtils;
import unnamed.DividerDecoration;
import unnamed.LoadingDialogUtils;
import unnamed.LocalStore;
import unnamed.Logger;
import unnamed.RecyclerAdapter;
import unnamed.AccountUtils.ResultCallback;
import unnamed.Router;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtils;

public class AccountListActivity extends MichatBaseActivity {

    /**
     * Tag for the Log.i calls in the view holder. It is set from the runtime class name.
     */
    public String logTag = getClass().getSimpleName();
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    @BindView(R.id.tv_editmode)
    public TextView tvEditmode;
    @BindView(R.id.rl_findaccount)
    public RelativeLayout rlFindaccount;
    /**
     * Views from the recycler's empty state. initView sets their image and text once.
     */
    public View emptyView;
    public ImageView emptyImage;
    public TextView emptyText;

    private RecyclerAdapter<AccountInfo> adapter;
    /**
     * Replaced as a whole on each reloadAccounts call. The adapter receives a copy of its items
     * through addAll.
     */
    public ArrayList<AccountInfo> accounts = new ArrayList<>();
    /**
     * Filled in beforeCreate and read in initView as the spacer height. If the system value cannot
     * be read it becomes 20 dp.
     */
    private int statusBarHeight = 0;
    /**
     * Read by every setData call. It decides whether rows show the delete action.
     */
    private boolean editMode = false;

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // Runs before the layout is built. Measuring the status bar here means statusBarHeight is
        // ready when initView sizes the spacer.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getStatusBarHeight();
    }

    /**
     * Looks up the platform's "status_bar_height" dimen. If the id is 0, the size is not positive,
     * or any exception is thrown, it uses 20 dp. For example, a missing resource gives id 0, the
     * field stays 0, and the fallback applies.
     */
    private void getStatusBarHeight() {
        try {
            int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dpToPx(MiChatApplication.getContext(), 20.0F);
            }
        } catch (Exception e) {
            Logger.logError(e.getMessage());
            statusBarHeight = DensityUtil.dpToPx(MiChatApplication.getContext(), 20.0F);
        }
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }


    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_list;
    }

    @Override
    public void initView() {
        StatusBarHelper.setDarkMode(this, true);
        // The spacer takes the status-bar height so the content starts below the status bar. The
        // window itself is made transparent through setImmersive.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(linearParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        setImmersive(getResources().getColor(R.color.transparent0), false);

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // Customizes the recycler's built-in empty view. Its text reads as "a small problem
        // occurred".
        emptyView = recyclerView.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_messageenpty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("出现点小状况~~~");
        emptyText.setGravity(Gravity.CENTER);

        // A light grey line about 0.3 dp thick. It is drawn after the last item too, but not
        // around header or footer views.
        DividerDecoration dividerLine = new DividerDecoration(Color.parseColor("#e5e5e5"),
                DisplayUtils.dpToPx(this, 0.3F), DisplayUtils.dpToPx(this, 20.0F), 10);
        dividerLine.setDrawLastItem(true);
        dividerLine.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(dividerLine);
        adapter = new RecyclerAdapter<AccountInfo>(this) {
            @Override
            public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new AccountListViewHolder(parent);
            }
        };
        // When no current user id is known, the tap only shows an error toast. Tapping the account
        // already in use does nothing, and any other row asks for confirmation before switching.
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (StringUtils.isEmpty(AccountUtils.currentUserdId)) {
                    ToastUtils.showMessage("账号切换异常，建议检查网络或者重启APP");
                } else if (!AccountUtils.currentUserdId.equals(adapter.getItem(pos).getUserId())) {
                    confirmSwitchAccount(adapter.getItem(pos).getUserId());
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // With no item animator, the full reload after each edit-mode toggle or delete redraws
        // rows without item animations.
        recyclerView.setItemAnimator(null);
        // Fills the list for the first time. This happens only after the adapter exists, since
        // reloadAccounts skips the update when adapter is null.
        reloadAccounts();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_topback, R.id.rl_findaccount, R.id.tv_editmode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.rl_findaccount:
                Router.open("in://findaccount", this);
                break;

            case R.id.tv_editmode:
                // Both branches reload so that every row rebinds with the new editMode. The label
                // shows the action the next tap will perform, "编辑" (edit) or "完成" (done).
                if (editMode) {
                    editMode = false;
                    tvEditmode.setText("编辑");
                    reloadAccounts();
                } else {
                    editMode = true;
                    tvEditmode.setText("完成");
                    reloadAccounts();
                }
                break;
        }
    }

    /**
     * 重新加载账号列表
     */
    public void reloadAccounts() {
        // Reads the account list again and swaps the adapter contents, then notifies a full
        // change. Any exception is printed and leaves the adapter's previous contents in place.
        try {
            accounts = AccountUtils.getInstance().getAccountList(this);
            if (adapter != null) {
                adapter.clear();
                adapter.addAll(accounts);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换账号
     */
    public void switchAccount(final String userId) {
        // The loading dialog stays up until exitCurrentAccount reports back, and both outcomes
        // dismiss it. Error code -1 gets a generic network message, and any other code shows the
        // message from the callback.
        LoadingDialogUtils.show(this, "账号切换中....");
        AccountUtils.getInstance().exitCurrentAccount(this, new ResultCallback() {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LoadingDialogUtils.dismiss();
                if (errorCode == -1) {
                    ToastUtils.show("网络连接失败，请重试");
                } else {
                    ToastUtils.show(errorMsg);
                }
            }

            @Override
            public void onSuccess() {
                LoadingDialogUtils.dismiss();
                // The chosen id is stored before restartApp is called, so the saved active user is
                // already set when the restart begins.
                AccountUtils.getInstance().setActivateUserId(AccountListActivity.this, userId);
                AppUtils.restartApp(AccountListActivity.this);
            }
        });
    }

    /**
     * 确认切换账号弹窗
     */
    public void confirmSwitchAccount(final String userId) {
        try {
            // Both buttons dismiss the dialog, and only confirm goes on to switchAccount. Any
            // exception while building or showing the dialog is printed and the switch does not
            // happen.
            new ConfirmDialog(this, R.style.CustomDialog,
                    "是否确认切换到此账号?", new ConfirmDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        dialog.dismiss();
                        switchAccount(userId);
                    } else {
                        dialog.dismiss();
                    }
                }
            })
                    .setNegativeText("取消").setPositiveText("确认")
                    .setNegativeColor("#9a9a9a").setPositiveColor("#ffce21")
                    .show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds one account row. The rule for which row is marked selected comes from AccountUtils and
     * stored data, not from which row was tapped.
     */
    public class AccountListViewHolder extends BaseViewHolder2<AccountInfo> {

        @BindView(R.id.img_headpho)
        public CircleImageView imgHeadpho;
        @BindView(R.id.txt_nickname)
        public TextView txtNickname;
        @BindView(R.id.txt_userId)
        public TextView txtUserId;
        @BindView(R.id.img_select)
        public ImageView imgSelect;
        @BindView(R.id.tv_deleteaccount)
        public TextView tvDeleteaccount;

        /**
         * Inflates item_account_list and looks up each child view with $ as well, so the fields
         * are filled even without ButterKnife binding.
         */
        public AccountListViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_account_list);
            imgHeadpho = $(R.id.img_headpho);
            imgSelect = $(R.id.img_select);
            txtNickname = $(R.id.txt_nickname);
            txtUserId = $(R.id.txt_userId);
            tvDeleteaccount = $(R.id.tv_deleteaccount);

        }

        @Override
        public void setData(AccountInfo item) {
            // A null item leaves the row exactly as it was last bound.
            if (item == null) {
                return;
            }
            try {
                LocalStore.loadHeadImage(item.getHeadpho(), imgHeadpho);
                if (!StringUtils.isEmpty(item.getNickname())) {
                    txtNickname.setText(item.getNickname());
                }
                // The display id is preferred. The raw user id is used only when the display id is
                // empty.
                if (!StringUtils.isEmpty(item.getDisplayId())) {
                    txtUserId.setText("ID:" + item.getDisplayId());
                } else {
                    if (!StringUtils.isEmpty(item.getUserId())) {
                        txtUserId.setText("ID:" + item.getUserId());
                    }
                }

                // Selection priority: the current user id if set, otherwise the stored active user
                // id, otherwise the item whose status is "0". In edit mode every row that is not
                // selected shows the delete action instead of the check mark.
                if (editMode) {
                    String activateUserId = AccountUtils.getInstance().getActivateUserId(AccountListActivity.this);
                    if (StringUtils.isEmpty(AccountUtils.currentUserdId)) {
                        if (StringUtils.isEmpty(activateUserId)) {
                            if (item.getStatus().equals("0")) {
                                imgSelect.setVisibility(View.VISIBLE);
                                tvDeleteaccount.setVisibility(View.GONE);
                            } else {
                                imgSelect.setVisibility(View.GONE);
                                tvDeleteaccount.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (item.getUserId().equals(activateUserId)) {
                                imgSelect.setVisibility(View.VISIBLE);
                                tvDeleteaccount.setVisibility(View.GONE);
                            } else {
                                imgSelect.setVisibility(View.GONE);
                                tvDeleteaccount.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (item.getUserId().equals(AccountUtils.currentUserdId)) {
                            imgSelect.setVisibility(View.VISIBLE);
                            tvDeleteaccount.setVisibility(View.GONE);
                        } else {
                            imgSelect.setVisibility(View.GONE);
                            tvDeleteaccount.setVisibility(View.VISIBLE);
                        }
                    }
                    // The listener is attached on every bind in edit mode. It captures this row's
                    // item, so a deletion always refers to the account that was bound here.
                    tvDeleteaccount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final ActionAlertDialog p = new ActionAlertDialog(getContext()).builder();
                            p.setMsg("删除后无法恢复聊天信息，确认是否删除该账号？ ");
                            p.setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    p.dismiss();
                                    String userId = item.getUserId();
                                    if (!StringUtils.isEmpty(userId)) {
                                        // The account in current use cannot be deleted. The check
                                        // compares against currentUserdId at the moment of
                                        // confirming, not at bind time.
                                        if (userId.equals(AccountUtils.currentUserdId)) {
                                            ToastUtils.show("无法删除正在使用的账号");
                                        } else {
                                            if (AccountDbHelper.getInstance().deleteAccount(userId)) {
                                                ToastUtils.show("删除成功");
                                            }
                                            // The list reloads whether or not deleteAccount
                                            // returns true, so the rows always reflect what the
                                            // store now holds.
                                            reloadAccounts();
                                        }
                                    }
                                }
                            });
                            p.setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    p.dismiss();
                                }
                            });
                            // The dialog is non-cancelable, so it can be left only through one of
                            // its two buttons.
                            p.setCancelable(false);
                            p.show();
                        }
                    });
                } else {
                    // Outside edit mode the delete action is hidden and its listener is cleared. A
                    // recycled row therefore cannot keep a handler from an earlier edit-mode bind.
                    tvDeleteaccount.setVisibility(View.GONE);
                    tvDeleteaccount.setOnClickListener(null);
                    String activateUserId = AccountUtils.getInstance().getActivateUserId(AccountListActivity.this);
                    Log.i(logTag, "activateUserId = " + activateUserId);
                    Log.i(logTag, "AccountUtils.currentUserdId = " + AccountUtils.currentUserdId);
                    // Uses the same priority as edit mode: the current user id, then the stored
                    // active user id, then status "0". Only the check mark changes here.
                    if (StringUtils.isEmpty(AccountUtils.currentUserdId)) {
                        if (StringUtils.isEmpty(activateUserId)) {
                            if (item.getStatus().equals("0")) {
                                imgSelect.setVisibility(View.VISIBLE);
                            } else {
                                imgSelect.setVisibility(View.GONE);
                            }
                        } else {
                            if (item.getUserId().equals(activateUserId)) {
                                imgSelect.setVisibility(View.VISIBLE);
                            } else {
                                imgSelect.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (item.getUserId().equals(AccountUtils.currentUserdId)) {
                            imgSelect.setVisibility(View.VISIBLE);
                        } else {
                            imgSelect.setVisibility(View.GONE);
                        }
                    }
                }

            } catch (Exception e) {
                // Any exception during binding, for example from a null status or user id in an
                // equals call, is printed. The row keeps whatever values were set before the
                // failure.
                e.printStackTrace();
            }
        }
    }
}
