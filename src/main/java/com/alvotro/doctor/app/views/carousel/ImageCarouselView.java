/*
 * Shows an auto-advancing image carousel with one indicator dot per item, built on a ViewPager fed
 * by CarouselAdapter. initData copies the items, installs a new adapter and rebuilds the dots, and
 * each page selection highlights the dot for the real item index. While the view is attached, a
 * background timer fires every two seconds. If the state is RESUME, nobody is touching the view
 * and there is more than one page, it posts a one-page advance to the UI thread. Because the
 * adapter repeats items, finishUpdate jumps back into range when the pager reaches the first or
 * last page.
 */
package com.alvotro.doctor.app.views.carousel;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.common.collect.Lists;
import com.alvotro.doctor.app.R;
import com.alvotro.doctor.app.module.homepage.model.CarouselResultDo;
import com.alvotro.doctor.app.util.ScreenUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ImageCarouselView extends RelativeLayout implements CarouselListener {

    /**
     * Marks int parameters meant to hold RESUME, PAUSE or DESTROY; with source retention it is
     * dropped at compile time and enforces nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LifeCycle {
    }

    public static final int RESUME = 0;
    public static final int PAUSE = 1;
    public static final int DESTROY = 2;

    /**
     * Both flags are read by the timer thread while touch handling and setLifeCycle write them,
     * hence volatile.
     */
    private volatile boolean mIsTouching = false;
    private volatile int mLifeCycle = RESUME;
    private ScheduledExecutorService mCarouselTimer;

    private ViewPager mViewPager;
    private CarouselAdapter mAdapter;
    private List<CarouselResultDo> dataList;
    private List<View> indexViews;

    private onItemClickListener mOnItemClickListener;

    public ImageCarouselView(Context context) {
        super(context);
        initView();
    }

    public ImageCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ImageCarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setLifeCycle(@LifeCycle int lifeCycle) {
        mLifeCycle = lifeCycle;
    }

    private void initView() {
        inflate(getContext(), R.layout.image_carousel_view, this);
        // Stays hidden until initData receives a non-empty list.
        setVisibility(GONE);
    }

    public void initData(List<CarouselResultDo> mList) {
        if (mList == null || mList.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        // Copies the list, so later changes to the caller's list do not reach the adapter.
        // A null list is taken as an empty one.
        dataList = new ArrayList<>();
        if (mList != null) {
            dataList.addAll(mList);
        }
        mAdapter = new CarouselAdapter(getContext(), dataList);
        mAdapter.setCarouselListener(this);
        mViewPager = (ViewPager) findViewById(R.id.ImageViewPager);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(changeListener);
        initCarouselIndexView(dataList.size());
    }

    private void initCarouselIndexView(int count) {
        indexViews = Lists.newArrayList();
        LinearLayout viewgroup = (LinearLayout) findViewById(R.id.IndexViewGroup);
        viewgroup.removeAllViews();
        for (int i=0; i<count; i++) {
            View view = View.inflate(getContext(), R.layout.image_carousel_index_layout, null);
            // Each dot is 6dp square with 3dp on either side, converted to pixels for the current
            // screen.
            int size = ScreenUtil.dp2px(getContext(), 6);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            int margin = ScreenUtil.dp2px(getContext(), 3);
            params.setMargins(margin, 0, margin, 0);
            view.setLayoutParams(params);
            indexViews.add(view);
            viewgroup.addView(view);
        }
    }

    private void indexSelect(int index) {
        for (int i=0; i<indexViews.size(); i++) {
            View view = indexViews.get(i);
            // Every dot is reset to white first, so only the dot at index ends up blue.
            view.findViewById(R.id.IndexView).setBackgroundResource(R.drawable.white_3dp_rectangle);
            if (i == index) {
                view.findViewById(R.id.IndexView).setBackgroundResource(R.drawable.blue_3dp_rectangle);
            }
        }
    }

    private ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Maps the repeated page back to a real item; for example page 7 with 3 items selects
            // dot 1.
            int index = position % mAdapter.getRealDataCount();
            indexSelect(index);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    // Jumps back into the repeated range when the pager reaches either end.
    @Override
    public void finishUpdate() {
        int position = mViewPager.getCurrentItem();
        // With 3 items (30 pages), page 0 jumps to 3 and page 29 jumps to 2, each showing the same
        // image as before (0 and 2 modulo 3). The jump has no animation, so it is not seen.
        if (position == 0) {
            position = mAdapter.getRealDataCount();
            mViewPager.setCurrentItem(position, false);
        } else if (position == mAdapter.getCount() - 1) {
            position = mAdapter.getRealDataCount() - 1;
            mViewPager.setCurrentItem(position, false);
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onItemClickListener(int itemId) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(itemId);
        }
    }

    private void shutdownTimer(){
        // After shutdown the periodic task stops running; the field is cleared so the next attach
        // starts a fresh executor.
        if (mCarouselTimer != null && !mCarouselTimer.isShutdown()) {
            mCarouselTimer.shutdown();
        }
        mCarouselTimer = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Auto-advance is held off while a finger is down on the view or its pager.
                mIsTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsTouching = false;
                break;
        }
        // The event is still passed on unchanged, so the pager scrolls as usual; this only records
        // touch state.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any earlier timer is stopped first, so attaching twice cannot leave two timers advancing
        // the pager.
        shutdownTimer();
        mCarouselTimer = Executors.newSingleThreadScheduledExecutor();
        mCarouselTimer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                switch (mLifeCycle) {
                    case RESUME:
                        if (!mIsTouching
                                && mAdapter != null
                                && mAdapter.getCount() > 1){
                            // The timer runs off the UI thread, so the page change is posted to
                            // this view's UI thread queue.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    // Smooth-scrolls one page on; at the last page finishUpdate
                                    // moves the pager back into range.
                                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                                }
                            });
                        }
                        break;
                    case PAUSE:
                        break;
                    case DESTROY:
                        // DESTROY stops the timer from its own thread, and a new one is only made
                        // on the next attach to a window.
                        shutdownTimer();
                        break;
                }
            }
        }, 2000, 2000, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here ends the timer when the view leaves the window.
        shutdownTimer();
    }

}
