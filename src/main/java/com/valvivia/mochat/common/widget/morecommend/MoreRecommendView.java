/*
 * Shows a panel of recommended users with a "change batch" button, and hides itself when there is
 * nothing to show. getFollowRecommend runs only when the stored "FOLLOW_RECOMM" flag is "1". It
 * first tries a cached JSON list and otherwise requests a fresh list from UserService, caching the
 * response. Both paths end in showRecommendList, which builds the adapter on first use and keeps
 * recommendList in step with it. That shared order lets updateFollowState patch one row by index.
 */
package com.valvivia.mochat.common.widget.morecommend;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.common.widget.LinearLayoutManagerWrapper;
import com.valvivia.mochat.home.entity.UserlistInfo;
import com.valvivia.mochat.home.params.OtherUserInfoReqParam;
import com.valvivia.mochat.home.params.UserlistReqParam;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCallback2;
import androidx.annotation.RequiresApi;
import unnamed.RecyclerAdapter;
import unnamed.DividerDecoration;
import unnamed.KeyValueStore;
import unnamed.Logger;
import unnamed.DensityUtil;
import unnamed.ClickFilter;
import unnamed.FollowEvent;
import unnamed.UserService;
import unnamed.StringUtils;
import androidx.annotation.Nullable;
import unnamed.BaseViewHolder2;
import unnamed.LoginErrorHandler;
import unnamed.RecommendUserViewHolder;

/**
 * Acts as the click listener for its own change-batch button, which initView wires up.
 */
public class MoreRecommendView extends LinearLayout implements View.OnClickListener {
    private LinearLayout changeBatchLayout;
    private EasyRecyclerView recyclerView;
    private RecyclerAdapter<UserlistInfo> adapter;
    private Context context;
    /**
     * Holds the same items in the same order as the adapter, so an index found here is a valid
     * adapter position.
     */
    private List<UserlistInfo> recommendList = new ArrayList<UserlistInfo>();

    public MoreRecommendView(Context context) {
        super(context);
        this.context = context;
        // Every constructor ends in initView, so the child views exist whichever constructor
        // layout inflation picks.
        initView();
    }

    public MoreRecommendView(Context context,@Nullable  AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MoreRecommendView(Context context,@Nullable  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MoreRecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout as children of this view, so the lookups
        // below search those children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_more_recommend, this);
        changeBatchLayout = view.findViewById(R.id.ll_changebatch);
        recyclerView = view.findViewById(R.id.empty_recyclerView);
        changeBatchLayout.setOnClickListener(this);
    }

    public void release(){
        // The adapter is detached before the fields are cleared; afterwards both fields are null
        // until initAdapter is called again.
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        adapter = null;
    }

    public void updateFollowState(FollowEvent ev) {
        // Does nothing when the list is empty, the event has no user id, or the adapter has not
        // been built yet. Only the first row with a matching userid is updated and redrawn.
        if (recommendList != null && recommendList.size()>0
                && !StringUtils.isEmpty(ev.userId)) {
            if (adapter == null) {
                return;
            }
            for (int i = 0; i < recommendList.size(); i++) {
                if (TextUtils.equals(ev.userId,recommendList.get(i).userid)) {
                    recommendList.get(i).isFollower = ev.isFollower;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public void showRecommendList(List<UserlistInfo> list) {
        try {
            // Switches the recycler out of any progress or empty state before the data decides
            // which state to show.
            recyclerView.showRecycler();
            if (adapter == null) {
                // Built lazily, so the layout manager and divider are added only once.
                initAdapter();
            }
            // Both lists are cleared so each call replaces the batch rather than appending to it.
            adapter.clear();
            recommendList.clear();
            if (list == null || list.size() == 0) {
                // A null or empty list shows the empty state and also hides the whole widget.
                recyclerView.showEmpty();
                Logger.log("getFollowRecommendDataOk, 隐藏");
                this.setVisibility(GONE);
            } else {
                recommendList.addAll(list);
                adapter.addAll(list);
                // Loading more is stopped because each batch is a single complete list with no
                // further pages.
                adapter.stopMore();
                adapter.notifyDataSetChanged();
                Logger.log("getFollowRecommendDataOk, 显示");
                this.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("getFollowRecommendDataOk, e" + e.getMessage());
        }
    }

    /**
     * Sets up rows built by RecommendUserViewHolder in a vertical linear list with a white 10dp
     * divider. It also adds a profile-opening item click and an error view, then hands the adapter
     * to the recycler with its progress display.
     */
    public void initAdapter() {
        adapter = new RecyclerAdapter<UserlistInfo>(context) {
            @Override
            public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecommendUserViewHolder(parent);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
        DividerDecoration dividerItemDecoration = new DividerDecoration(Color.WHITE,
                DensityUtil.dp2px(context,10),0,0);
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    String header;
                    // Picks the avatar for the profile call: midleheadpho if set, else headpho,
                    // else "". For example, an empty midleheadpho and a headpho of "a.jpg" give
                    // "a.jpg".
                    if (!StringUtils.isEmpty(adapter.getItem(position).midleheadpho))
                        header = adapter.getItem(position).midleheadpho;
                    else if (!StringUtils.isEmpty(adapter.getItem(position).headpho))
                        header = adapter.getItem(position).headpho;
                    else header = "";
                    OtherUserInfoReqParam userBody = new OtherUserInfoReqParam();
                    userBody.userid = adapter.getItem(position).userid;
                    userBody.midleheadpho = header;
                    userBody.cover_url = adapter.getItem(position).cover_url;
                    // Opens the profile using the tapped row's user id, chosen avatar and cover
                    // image.
                    LoginErrorHandler.openUserInfo("", getContext(), userBody);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Both showing and tapping the error view resume loading, so the list can try again.
        adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // Seeds the new adapter with whatever recommendList already holds.
        adapter.addAll(recommendList);
        recyclerView.setAdapterWithProgress(adapter);
    }

    public void getFollowRecommend() {
        // The flag defaults to "0", so nothing is loaded or shown until it is stored as "1".
        if (TextUtils.equals("1",new KeyValueStore("common")
                .getStringWithDefault("FOLLOW_RECOMM","0"))){
            try {
                String resultJsonCache = new KeyValueStore("common").getString
                        ("isFollowRecommData");
                long lastTimeCache = new KeyValueStore("common").getLong
                        ("isFollowRecommDataTime");
                List<UserlistInfo> cacheList = null;
                // use the cached list if it is less than a minute old
                if (!StringUtils.isEmpty(resultJsonCache)
                        && (System.currentTimeMillis() - lastTimeCache < 60000)) {
                    cacheList = new Gson().fromJson(resultJsonCache, new TypeToken<List<UserlistInfo>>() {
                    }.getType());
                }
                if (cacheList != null && cacheList.size() > 0) {
                    // A non-empty cached list ends the call here with no request. An empty or
                    // unparsable cache, or an exception while reading it, leads on to the request
                    // below.
                    showRecommendList(cacheList);
                    return;
                } else {
                    Logger.log("isFollowRecommData: " + resultJsonCache);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            UserlistReqParam param = new UserlistReqParam();
            // Requests with pagenum "5" and the coordinates held in MiChatApplication's static
            // fields.
            param.pagenum = "5";
            param.latitude = MiChatApplication.latitude;
            param.longitude = MiChatApplication.longitude;
            new UserService().getUserList(param, new unnamed.HttpCallback2<UserlistReqParam>() {
                @Override
                public void onSuccess(UserlistReqParam result) {
                    // The response list and the time it arrived are cached together; the cache is
                    // written only when serialization gives a non-empty string.
                    String json = new Gson().toJson(result.dataList);
                    if (!TextUtils.isEmpty(json)) {
                        new KeyValueStore("common").putString("isFollowRecommData", json);
                        new KeyValueStore("common").putLong("isFollowRecommDataTime",
                                System.currentTimeMillis());
                    }
                    // A null dataList reaches showRecommendList too, which then hides the widget.
                    showRecommendList(result.dataList);
                }

                @Override
                public void onFail(int errorNo, String strMsg) {
                    Logger.log("getFollowRecommend,e:" + strMsg);
                    // On failure the widget is hidden rather than showing an error.
                    setVisibility(GONE);
                }

            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_changebatch:
                // Clicks that ClickFilter.isFastClick(555) reports are dropped, so rapid taps do
                // not start overlapping requests.
                if (ClickFilter.isFastClick(555))
                    return;
                getFollowRecommend();
                break;
        }
    }
}
