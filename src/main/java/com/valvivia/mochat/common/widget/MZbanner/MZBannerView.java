/*
 * Pairs a ViewPager with a main-thread Handler. setPages installs an adapter that builds each
 * page's holder and view on demand and wires the page's click to the listener. start posts the
 * next runnable, which advances the pager by one, wrapping with modulo, and reposts itself while
 * there are at least two items. Attaching restarts the cycle if start was called before, and
 * detaching removes the pending post.
 */
package com.valvivia.mochat.common.widget.MZbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerHolder;
import unnamed.BannerViewCreator;

/**
 * A banner of pages, one per item, each made by a holder from the given creator. Once started it
 * moves to the next page every delay, back to the first after the last, while it has more than one
 * page. A tap on a page tells the click listener its position.
 */
public class MZBannerView<T> extends FrameLayout {

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    public interface OnPageClickListener extends BannerPageClickListener {
    }

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared by the adapter and the next runnable, and both read whatever list is current. The
     * caller's list is kept as given, not copied.
     */
    private List<T> datas = new ArrayList<>();
    private BannerPageClickListener clickListener;
    private int delayedTime = 3000;
    private boolean playing;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 items the runnable returns without reposting, so the cycle stops until
            // start is called again. Example: with 3 items the pages go 0, 1, 2, and then (2 + 1)
            // % 3 = 0.
            if (datas.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % datas.size());
                handler.postDelayed(this, delayedTime);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setPages(List<T> pages, final BannerViewCreator creator) {
        // A null list becomes an empty one, so getCount and the runnable never meet null.
        datas = pages == null ? new ArrayList<>() : pages;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Each page that is instantiated gets a fresh holder and view. The final position
                // is captured so that a click reports the page the view was built for.
                BannerHolder<T> holder = creator.createHolder();
                View view = holder.createView(getContext());
                holder.bindView(getContext(), position, datas.get(position));
                view.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onPageClick(v, position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public List<T> getmDatas() {
        return datas;
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        clickListener = listener;
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void start() {
        // Removing first keeps repeated start calls from queuing several runnables, which would
        // shorten the interval between pages.
        handler.removeCallbacks(next);
        playing = true;
        handler.postDelayed(next, delayedTime);
    }

    public void startPlay() {
        start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
