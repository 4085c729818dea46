/*
 * Shows one notice at a time in a single reused child view and, with two or more notices, moves to
 * the next every 3 seconds, sliding it up from below. setAdapter builds the view and shows item 0;
 * start and stop post and remove the one repeating task on the main looper, and detaching stops
 * it.
 */
package com.zalmelia.legaltown.widget.verticalbannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 竖向滚动公告：一次显示一条，每隔几秒从下往上切换到下一条，循环显示
 */
public class VerticalBannerView extends FrameLayout {
    // 切换间隔
    private static final long INTERVAL = 3000;

    private VerticalBannerAdapter adapter;
    private View itemView;
    private int position;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first notice: with 3 items, position 2 becomes (2 + 1) % 3 = 0.
            position = (position + 1) % adapter.getCount();
            showItem(true);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(VerticalBannerAdapter adapter) {
        // Stopping first keeps the old task from running against the new adapter with a stale
        // position.
        stop();
        this.adapter = adapter;
        removeAllViews();
        position = 0;
        itemView = adapter.getView(this);
        addView(itemView);
        if (adapter.getCount() > 0) {
            showItem(false);
        }
    }

    // 开始轮播，重复调用只保留一个定时任务
    public void start() {
        stop();
        // With one item or none nothing is posted, so turnTask never takes a modulo by zero.
        if (adapter != null && adapter.getCount() > 1) {
            handler.postDelayed(turnTask, INTERVAL);
        }
    }

    public void stop() {
        handler.removeCallbacks(turnTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    private void showItem(boolean animate) {
        adapter.setItem(itemView, position);
        if (animate) {
            // Starts the view one full height below and slides it to 0 in 300 ms.
            itemView.setTranslationY(getHeight());
            itemView.animate().translationY(0).setDuration(300).start();
        }
    }
}
