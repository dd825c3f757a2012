/*
 * Lists the signed-in user's medals: initView attaches an empty adapter to the list, and initData
 * asks the server for the medals of the session's user id. The reply either appends them to that
 * adapter or switches the list to its empty or error view. Each row shows the medal's icon and
 * name, and initData's callback depends on the adapter that initView creates.
 */
package com.valvivia.mochat.personal.ui.activity;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.common.base.MichatBaseActivity;
import com.valvivia.mochat.common.widget.LinearLayoutManagerWrapper;
import com.valvivia.mochat.home.entity.OtherUserInfoHonors;

import java.util.List;

import unnamed.BaseViewHolder2;
import unnamed.HttpCallback2;
import unnamed.LocalStore;
import unnamed.RecyclerAdapter;
import unnamed.UserApiClient;
import unnamed.UserSession;

/** The signed-in user's medals, from the server. */
public class MyMedalListActivity extends MichatBaseActivity {
    public EasyRecyclerView recycler_view;
    private RecyclerAdapter<OtherUserInfoHonors> adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_medal_list;
    }

    @Override
    public void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("我的勋章", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        // The anonymous subclass only supplies the row holder; every row is a MedalViewHolder
        // whatever the view type.
        adapter = new RecyclerAdapter<OtherUserInfoHonors>(this) {
            @Override
            public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MedalViewHolder(parent);
            }
        };
        recycler_view.setLayoutManager(new LinearLayoutManagerWrapper(this));
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The reply comes through the callback, which then touches the list and adapter fields.
        new UserApiClient().getHonorsList(UserSession.getInstance().getUserid(), "", new HttpCallback2<List<OtherUserInfoHonors>>() {
            @Override
            public void onSuccess(List<OtherUserInfoHonors> medals) {
                // A null list and an empty one both show the empty view; addAll appends, so a
                // second reply would add to the rows already shown.
                if (medals == null || medals.isEmpty()) {
                    recycler_view.showEmpty();
                } else {
                    adapter.addAll(medals);
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Any failure shows the error view; the code and message are not shown to the
                // user.
                recycler_view.showError();
            }
        });
    }

    /**
     * A row holder that inflates item_medal for each medal.
     */
    static class MedalViewHolder extends BaseViewHolder2<OtherUserInfoHonors> {
        MedalViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_medal);
        }

        @Override
        public void setData(OtherUserInfoHonors medal) {
            LocalStore.loadImage(medal.icon, (ImageView) $(R.id.iv_medal));
            ((TextView) $(R.id.tv_medal_name)).setText(medal.name);
        }
    }
}
