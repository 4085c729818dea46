/*
 * Stretches the header, the first child of the single content ViewGroup, while the user pulls down
 * from the very top, then animates it back on release. onTouchEvent records a start point once the
 * scroll is at zero and turns further downward travel into extra height through setZoom. On
 * ACTION_UP or ACTION_CANCEL, replyView animates the extra height back to zero. startRecorded,
 * zooming and zoomExtra carry the gesture state between events.
 */
package com.zalmelia.legaltown.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 顶部下拉时头部图片（内容的第一个子View）拉伸放大，松手后回弹
 */
public class HeadZoomScrollView extends ScrollView {
    // 下拉距离折算成图片增高的比例
    private static final float ZOOM_RATE = 0.4f;

    /**
     * Resolved once in onFinishInflate. When it is null, every touch event goes straight to
     * ScrollView.
     */
    private View zoomView;
    /**
     * The header's unstretched height, captured on the first pull and kept afterwards. Later size
     * changes of the header are not picked up.
     */
    private int zoomViewHeight;
    /**
     * The extra height last applied, which is where the release animation starts.
     */
    private float zoomExtra;
    // 本次手势的下拉起点，startRecorded为false表示还未记录
    private float startY;
    private boolean startRecorded;
    /**
     * True while the header height differs from its original, so release knows whether to animate.
     */
    private boolean zooming;

    public HeadZoomScrollView(Context context) {
        this(context, null);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Turns off the platform edge glow, leaving the header stretch as the only pull feedback.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Expects a ViewGroup as the ScrollView child with the header as its first child. Any
        // other layout leaves zoomView null.
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                zoomView = content.getChildAt(0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!startRecorded) {
                    // 只有滚动到顶部才记录下拉起点
                    if (getScrollY() != 0) {
                        // break falls through to ScrollView's normal handling, so scrolling
                        // mid-list is unaffected.
                        break;
                    }
                    startY = ev.getY();
                    startRecorded = true;
                    if (zoomViewHeight <= 0) {
                        zoomViewHeight = zoomView.getHeight();
                    }
                }
                // Example: the finger moves 250 px below the start point, giving 250 * 0.4 = 100
                // px of extra header height.
                float distance = (ev.getY() - startY) * ZOOM_RATE;
                if (distance <= 0) {
                    // 推回起点以上时恢复原高度，交给ScrollView正常滚动
                    if (zooming) {
                        setZoom(0);
                        zooming = false;
                    }
                    break;
                }
                zooming = true;
                setZoom(distance);
                // Consuming the move keeps ScrollView from scrolling the content while the header
                // is being stretched.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared so the next gesture records a fresh start point.
                startRecorded = false;
                if (zooming) {
                    zooming = false;
                    replyView();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    // 按增加的高度设置头部图片大小
    private void setZoom(float extra) {
        // Until the original height is known there is no base to add to, so the call is ignored.
        if (zoomViewHeight <= 0) {
            return;
        }
        zoomExtra = extra;
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        // The float sum is truncated to whole pixels, for example 300 + 37.6 becomes 337.
        lp.height = (int) (zoomViewHeight + extra);
        zoomView.setLayoutParams(lp);
    }

    // 松手后回弹到原始高度
    private void replyView() {
        // Animates from the last extra height down to 0 over 200 ms. Each frame goes through
        // setZoom, which also updates zoomExtra.
        ValueAnimator anim = ValueAnimator.ofFloat(zoomExtra, 0f).setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoom((float) animation.getAnimatedValue());
            }
        });
        anim.start();
    }
}
