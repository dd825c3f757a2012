/*
 * Shows a pull-to-refresh, paged list of topics and returns the one the user taps to the calling
 * activity. initData calls onRefresh, which loads page 1 through TopicRepository and replaces the
 * list in showTopics. Scrolling near the end calls onLoadMore, which fetches pageNo + 1 and
 * appends it. The topics list and the adapter are filled together, so a tapped adapter position
 * indexes topics directly. The shared loading flag keeps the scroll listener and onLoadMore from
 * starting another page request while one is pending, and failures from either path go to
 * handleLoadError.
 */
package com.valvivia.mochat.personal.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.common.base.MichatBaseActivity;
import com.valvivia.mochat.common.widget.LinearLayoutManagerWrapper;
import com.valvivia.mochat.zego.dialog.CenterTipsDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.CacheUtil;
import unnamed.BaseViewHolder2;
import unnamed.DisplayUtils;
import unnamed.LocalStore;
import unnamed.HttpCallback2;
import unnamed.ImLoginManager;
import unnamed.RecyclerAdapter;
import unnamed.StringUtils;
import unnamed.TopicListResponse;
import unnamed.TopicRepository;
import unnamed.TopicViewHolder;
import unnamed.ToastUtils;

public class ChooseTopicActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.LoadMoreListener, RecyclerAdapter.NoMoreListener {

    /**
     * Mirrors the adapter's data in the same order; onItemClick reads it by adapter position, so
     * every add or clear must be done on both.
     */
    public List<TopicListResponse.Topic> topics = new ArrayList<>();

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recyclerView;

    public RecyclerAdapter<TopicListResponse.Topic> adapter;
    public View emptyView;
    public View errorView;
    public ImageView emptyIcon;
    public TextView emptyText;
    public RoundButton emptyButton;
    public RoundButton reloadButton;
    /**
     * True while a topic request is pending; it is set before each fetch and cleared in the
     * callbacks, and it blocks onLoadMore and the scroll trigger from firing again.
     */
    private boolean loading;
    /**
     * Pixels scrolled in each direction since the last memory trim; each counter is reset to zero
     * when it passes the threshold in onScrolled.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    public long lastRequestTime = System.currentTimeMillis();
    public long lastRefreshTime = System.currentTimeMillis();
    public int selectedIndex = -1;
    private boolean firstLoad = true;


    /**
     * Last page appended to the list; loadTopics resets it to 1, and onLoadMore advances it only
     * after a non-empty page arrives.
     */
    public int pageNo = 0;

    private TopicRepository topicLoader = new TopicRepository();

    /**
     * Looks up the empty view's children again on every call, so callers run it before each
     * showEmpty or showError; it does nothing if the recycler view is not bound.
     */
    private void bindEmptyViews() {
        if (recyclerView != null) {
            emptyView = recyclerView.getEmptyView();
            emptyIcon = emptyView.findViewById(R.id.iv_empty);
            emptyText = emptyView.findViewById(R.id.tv_empty);
            emptyButton = emptyView.findViewById(R.id.rbempty);
        }
    }

    /**
     * Has no null check of its own, so its callers check recyclerView first; the reload button
     * restarts from page 1 through onRefresh.
     */
    private void bindErrorView() {
        errorView = recyclerView.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);

        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setCenterText("选择话题", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);

        // Bolding the title is cosmetic, so any failure, such as a center view that is not a
        // TextView, is printed and ignored.
        try {
            if (titleBar.getCenterView() != null) {
                TextView tv = (TextView) titleBar.getCenterView();
                TextPaint textPaint = tv.getPaint();
                textPaint.setFakeBoldText(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        // Every position gets a TopicViewHolder; there is a single view type.
        adapter = new RecyclerAdapter<TopicListResponse.Topic>(this) {
            @Override
            public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int position) {
                TopicViewHolder questionViewHolder = new TopicViewHolder(parent);
                return questionViewHolder;
            }
        };

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        recyclerView.setLayoutManager(layoutManager);

        // Adds a 10 dp gap under each item; createPaddingDecoration converts all four values from
        // dp to pixels.
        recyclerView.addItemDecoration(createPaddingDecoration(0, 0, 0, 10));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int lastVisibleItemPosition = 0;
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof GridLayoutManager) {
                    lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
                // Fires when the last visible item is within the final two positions while
                // scrolling down; with 20 items, positions 18 and 19 trigger it. The flag set
                // afterwards stops repeat calls on the following scroll events.
                if (lastVisibleItemPosition >= layoutManager.getItemCount() - 2 && dy > 0) {
                    if (!loading) {
                        onLoadMore();
                        loading = true;
                    }
                }
                // With no children there is no row height to measure, so the trim bookkeeping is
                // skipped.
                if (layoutManager.getChildCount() == 0) {
                    return;
                }
                // The trim threshold is ten rows, measured by the first visible child; 120 px rows
                // give 1200 px. Each direction accumulates separately.
                int sh = layoutManager.getChildAt(0).getHeight() * 10;

                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);
                } else {
                    scrollUpDistance += Math.abs(dy);
                }

                if (scrollDownDistance > sh) {
                    scrollDownDistance = 0;
                    CacheUtil.trimMemory(ChooseTopicActivity.this);
                }

                if (scrollUpDistance > sh) {
                    scrollUpDistance = 0;
                    CacheUtil.trimMemory(ChooseTopicActivity.this);
                }
            }
        });

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int positon) {
                // Any exception, such as a position outside topics, is swallowed, so a stale tap
                // does nothing.
                try {
                    TopicListResponse.Topic topic = topics.get(positon);
                    String tipMessage = topic.getTipMessage();
                    // A topic with a tip message cannot be selected: the dialog is shown and the
                    // activity stays open. Both dialog callbacks do nothing.
                    if (!TextUtils.isEmpty(tipMessage)) {
                        LocalStore.showTipsDialog(getSupportFragmentManager(), tipMessage, "我知道了", "", new CenterTipsDialog.OnClickListener() {

                            @Override
                            public void onSure() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        // The caller receives topic_id and topic_name with RESULT_OK, and this
                        // activity closes.
                        Intent lIntent = new Intent();
                        lIntent.putExtra("topic_id", topic.getTopicId());
                        lIntent.putExtra("topic_name", topic.getTopicName());
                        setResult(Activity.RESULT_OK, lIntent);
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });

        // Both showing and tapping the error footer call resumeMore on the adapter.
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

        // Registers this activity as the load-more listener, so the adapter's footer can also call
        // onLoadMore.
        adapter.setMore(R.layout.view_more, this);


        recyclerView.setAdapterWithProgress(adapter);
        // Swipe refreshes go to onRefresh, which reloads page 1.
        recyclerView.setRefreshListener(this);

        if (topics != null && topics.size() <= 0 && !firstLoad) {
            bindEmptyViews();
            recyclerView.showEmpty();
        }
    }

    /**
     * Code 101 logs out of IM and shows the error view without clearing loading. Code -1 shows the
     * error view. Any other code keeps a filled list visible and falls back to the error view only
     * when the adapter is empty. It then shows a fixed network toast for -2 or the server's
     * message otherwise.
     */
    public void handleLoadError(int errorCode, String errorMsg) {
        try {
            if (errorCode == 101) {
                ImLoginManager.getInstance().logout();
                // After logout the activity may be closing, in which case the views are left
                // alone.
                if (isFinishing()) {
                    return;
                }
                if (recyclerView != null) {
                    bindEmptyViews();
                    bindErrorView();
                    recyclerView.showError();
                }
            } else if (errorCode == -1) {
                if (recyclerView != null) {
                    bindEmptyViews();
                    bindErrorView();
                    recyclerView.showError();
                }
                loading = false;
            } else {
                // With data already on screen, a failed request keeps the list instead of
                // replacing it with the error view.
                if (adapter.getAllData().size() > 0 && recyclerView != null) {
                    recyclerView.showRecycler();
                } else {
                    if (recyclerView != null) {
                        bindEmptyViews();
                        bindErrorView();
                        recyclerView.showError();
                    }
                }
                if (errorCode == -2) {
                    // 网络失败
                    ToastUtils.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtils.show(errorMsg);
                }
                loading = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole list with the response, clearing the adapter and topics together so
     * positions stay aligned. A null or empty topic list shows the empty view instead. Nothing
     * happens when the activity is finishing, because the callback can arrive after finish.
     */
    public void showTopics(TopicListResponse response) {
        try {
            if (isFinishing()) {
                return;
            }
            recyclerView.showRecycler();
            adapter.clear();
            topics.clear();

            if (response.getTopicList() != null && response.getTopicList().size() != 0) {
                topics.addAll(response.getTopicList());
                adapter.addAll(response.getTopicList());
            } else {
                bindEmptyViews();
                recyclerView.showEmpty();
            }

            loading = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 请求话题列表；refresh 为 true 时用结果替换当前列表。
     *
     * @param refresh
     */
    public void loadTopics(final boolean refresh) {
        // Always fetches page 1 and sets pageNo to 1 in the same expression, so a later onLoadMore
        // asks for page 2. When refresh is false, the response only clears loading and is not
        // shown, and lastRefreshTime is updated only in that case.
        try {
            lastRequestTime = System.currentTimeMillis();
            loading = true;
            if (!refresh) {
                lastRefreshTime = System.currentTimeMillis();
            }
            topicLoader.fetchTopics(pageNo = 1, new HttpCallback2<TopicListResponse>() {
                @Override
                public void onSuccess(TopicListResponse response) {
                    // A null response means there is nothing to show, but the flag must still be
                    // cleared or load-more stays blocked.
                    if (response == null) {
                        loading = false;
                        return;
                    }
                    try {
                        loading = false;
                        if (refresh) {
                            showTopics(response);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    handleLoadError(errorCode, errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Warms Glide's disk cache with the original image data at high priority without displaying
     * it; paths that StringUtils.isEmpty reports as empty are skipped.
     */
    public void preloadImage(final String imagePath) {
        if (!StringUtils.isEmpty(imagePath)) {
            Glide.with(this).load(imagePath).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.DATA).preload();
        }
    }

    @Override
    public void initData() {
        // The first load takes the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    public void initTopTitleBar() {

    }

    /**
     * Appends the next page. It returns early while a request is pending, and it stops the
     * load-more footer when the list's vertical scroll offset is zero or less, so a list that has
     * not been scrolled does not page. A failure stops the footer and switches it to the error
     * layout before handleLoadError runs.
     */
    @Override
    public void onLoadMore() {
        if (loading) {
            return;
        }
        if (recyclerView != null && recyclerView.getRecyclerView() != null && adapter != null && recyclerView.getRecyclerView().computeVerticalScrollOffset() <= 0) {
            adapter.stopMore();
            return;
        }
        lastRequestTime = System.currentTimeMillis();
        loading = true;
        topicLoader.fetchTopics(pageNo + 1, new HttpCallback2<TopicListResponse>() {
            @Override
            public void onSuccess(TopicListResponse response) {
                try {
                    if (response != null && response.getTopicList() != null && response.getTopicList().size() != 0) {
                        // pageNo advances only on a non-empty page, so after an empty or failed
                        // response the next request asks for the same page again.
                        pageNo++;
                        topics.addAll(response.getTopicList());
                        adapter.addAll(response.getTopicList());
                    } else {
                        // A null or empty page means there is no more data, so the footer stops.
                        adapter.stopMore();
                    }

                    loading = false;
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                try {
                    if (adapter != null) {
                        adapter.stopMore();
                        adapter.setError(R.layout.view_adaptererror);
                        // loading is cleared here only when the adapter exists; handleLoadError
                        // also clears it for every code except 101.
                        loading = false;
                    }
                    handleLoadError(errorCode, errorMsg);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onNoMoreShow() {

    }

    @Override
    public void onNoMoreClick() {

    }

    /**
     * Shared by the swipe gesture, the reload button and initData.
     */
    @Override
    public void onRefresh() {
        loadTopics(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_choose_topic;
    }

    /**
     * Returns the largest value in last; the array needs at least one element because last[0] is
     * read first. For {3, 9, 4} it returns 9.
     */
    private int findMax(int[] last) {
        int max = last[0];
        for (int value : last) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Builds a decoration that gives every item the same offsets. The four arguments go through
     * dp2px on each getItemOffsets call, so they are dp values.
     */
    private RecyclerView.ItemDecoration createPaddingDecoration(final float pxLeft, final float pxTop, final float pxRight, final float pxBottom) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(DisplayUtils.dp2px(ChooseTopicActivity.this, pxLeft), DisplayUtils.dp2px(ChooseTopicActivity.this, pxTop), DisplayUtils.dp2px(ChooseTopicActivity.this, pxRight), DisplayUtils.dp2px(ChooseTopicActivity.this, pxBottom));
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        };
    }
}
