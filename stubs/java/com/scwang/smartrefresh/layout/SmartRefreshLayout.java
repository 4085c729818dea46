/*
 * Small stand-in for the SmartRefreshLayout 1.x library (no registry serves it), written for
 * this app's calls. It wraps one content view (a RecyclerView, a ScrollView...): a drag down
 * while the content is at its top, released past the header's height, starts a refresh; a drag
 * up while the content is at its end starts loading more. A plain text header or footer shows
 * until finishRefresh() / finishLoadMore().
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final TextView header;
    private final TextView footer;
    private final int barHeight;
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loading;

    private float downY;
    private boolean dragging;
    /** 1 while dragging down (refresh), -1 while dragging up (load more). */
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barHeight = (int) (40 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = addBar(context, "正在刷新...", Gravity.TOP);
        footer = addBar(context, "正在加载...", Gravity.BOTTOM);
    }

    private TextView addBar(Context context, String text, int gravity) {
        TextView bar = new TextView(context);
        bar.setText(text);
        bar.setGravity(Gravity.CENTER);
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, gravity));
        return bar;
    }

    /** The wrapped view: the first child that is not the header or the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /**
     * The library animates the header open before calling onRefresh; this stub shows the header at
     * once.
     */
    @Override
    public void autoRefresh() {
        // Posted, so the refresh starts after the screen's setup that asked for it has finished.
        handler.post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
    }

    /**
     * Hides the header and puts the content back at once; the library animates the close instead.
     */
    @Override
    public void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            header.setVisibility(GONE);
            offsetContent(0);
        }
    }

    /**
     * Likewise closes at once, without the library's animation.
     */
    @Override
    public void finishLoadMore() {
        if (loading) {
            loading = false;
            footer.setVisibility(GONE);
            offsetContent(0);
        }
    }

    private void startRefresh() {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        header.setVisibility(VISIBLE);
        offsetContent(barHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (refreshing || loading || !loadMoreEnabled) {
            return;
        }
        loading = true;
        footer.setVisibility(VISIBLE);
        offsetContent(-barHeight);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void offsetContent(float offset) {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /** Follows a drag; returns true once the drag is this layout's to handle. */
    private boolean track(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && content != null && !refreshing && !loading) {
                    if (dy > touchSlop && !content.canScrollVertically(-1)) {
                        dragging = true;
                        dragDirection = 1;
                    } else if (dy < -touchSlop && loadMoreEnabled && !content.canScrollVertically(1)) {
                        dragging = true;
                        dragDirection = -1;
                    }
                }
                if (dragging) {
                    // The content follows at half the finger's pace, and only in the drag's direction.
                    content.setTranslationY(dragDirection * Math.max(0f, dragDirection * dy) / 2);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                float offset = content.getTranslationY();
                content.setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dragDirection == 1 && offset >= barHeight) {
                        startRefresh();
                    } else if (dragDirection == -1 && -offset >= barHeight) {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return dragging;
        }
    }
}
