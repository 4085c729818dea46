/*
 * Shows a set of floating, tappable energy items. setWaters builds one child view per attachment
 * at a random fractional slot of the view's size, then a handler loop bobs each item a few pixels
 * up and down every 12 ms. Tapping an item, when enabled, takes it off the moving list, reports it
 * to the listener with the count left, and animates it shrinking and fading toward translation
 * (0,0) before detaching it. Per-item state lives in keyed view tags (direction, speed, rest y),
 * which must all be set before the loop starts, and onSizeChanged must already have supplied the
 * sizes used for placement and fly-away timing.
 */
package com.zalmelia.legaltown.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalmelia.baselib.util.Logger;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.energy.Attachment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class HomeEnergyView extends FrameLayout {
    private boolean started;
    private boolean stopped;
    private boolean clickable;
    private int viewWidth;
    private int viewHeight;

    private float diagonal; // 对角线长度
    private Point targetPoint; // 能量点落点

    /**
     * Fractions of the view's width and height; for example 0.26 on a 1000 px wide view puts an
     * item's left edge at 260 px.
     */
    private static final List<Float> xSlots = Arrays.asList(0.18f, 0.21f, 0.26f, 0.31f, 0.34f, 0.36f, 0.42f, 0.46f, 0.53f, 0.58f, 0.63f);
    private static final List<Float> ySlots = Arrays.asList(0.08f, 0.14f, 0.23f, 0.28f, 0.32f, 0.37f, 0.41f, 0.47f, 0.53f, 0.59f, 0.64f);
    /**
     * Pixels moved per loop tick; at 0.5 px and a 12 ms tick, an item crosses its 20 px range in
     * about 480 ms.
     */
    private List<Float> speedLevels = Arrays.asList(0.5f, 0.3f, 0.2f, 0.1f);

    /**
     * Slots still open for the current batch; each taken slot moves to the matching used list, so
     * items do not share a position until a list runs out.
     */
    private List<Float> freeXSlots = new ArrayList<>();
    private List<Float> freeYSlots = new ArrayList<>();
    private List<Float> usedXSlots = new ArrayList<>();
    private List<Float> usedYSlots = new ArrayList<>();

    private Random random = new Random();

    private int remainingCount;

    private LayoutInflater inflater;
    private List<View> itemViews = new ArrayList<>();
    private OnCollectListener collectListener;

    private int itemLayoutRes = R.layout.item_energy;

    /**
     * Drives the bobbing loop: each message moves every item once and reschedules itself 12 ms
     * later, so the loop ends as soon as stopped is set.
     */
    @SuppressLint("HandlerLeak")
    private Handler animHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (!stopped) {
                moveItems();
                animHandler.sendEmptyMessageDelayed(1, 12);
            }
        }
    };

    public HomeEnergyView(@NonNull Context context) {
        this(context, null);
    }

    public HomeEnergyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeEnergyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflater = LayoutInflater.from(getContext());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Kept for flyAway, which scales its duration by the trip distance over this diagonal.
        diagonal = (float) Math.sqrt(w * w + h * h);
        // Fly-away distances are measured to this point: the view's own x in its parent, at the
        // bottom edge.
        targetPoint = new Point((int) getX(), h);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopLoop();
    }

    /**
     * Runs before each new batch, dropping all children and slots and every queued handler
     * message; leaving started false lets startLoop begin again.
     */
    private void reset() {
        stopped = true;
        started = false;

        for (int i = 0; i < itemViews.size(); i++) {
            removeView(itemViews.get(i));
        }
        itemViews.clear();

        usedYSlots.clear();
        usedXSlots.clear();
        freeYSlots.clear();
        freeXSlots.clear();

        animHandler.removeCallbacksAndMessages(null);
    }

    public void setWaters(final List<Attachment> attachments) {
        // Null or empty input returns early and leaves the current items in place.
        if (attachments == null || attachments.isEmpty()) {
            return;
        }

        // Posting queues setDatas on the UI thread instead of running it inside the caller.
        post(new Runnable() {
            @Override
            public void run() {
                setDatas(attachments);
            }
        });
    }

    private void setDatas(List<Attachment> attachments) {
        reset();
        // reset left stopped true; clearing it lets the new loop and fly-away updates run.
        stopped = false;

        refillSlots();
        addItems(attachments);
        // moveItems unboxes each item's spd tag, so speeds must be assigned before startLoop or
        // the first tick would fail on a missing tag.
        randomizeSpeeds();
        startLoop();
    }

    private void refillSlots() {
        freeXSlots.addAll(xSlots);
        freeYSlots.addAll(ySlots);
    }

    private void addItems(List<Attachment> attachments) {
        for (int i = 0; i < attachments.size(); i++) {
            Attachment a = attachments.get(i);
            // Inflated against this parent for layout params but not attached; showItem adds it.
            View item = inflater.inflate(itemLayoutRes, this, false);
            TextView tvEnergy = item.findViewById(R.id.tv_energy);
            item.setTag(a);
            if (!TextUtils.isEmpty(a.getCoin())) {
                tvEnergy.setText(a.getCoin());
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickable) {
                        onItemClicked(v);
                    }
                }
            });

            // Keyed tags use string resource ids as keys; is_up picks the first bobbing direction
            // at random.
            item.setTag(R.string.is_up, random.nextBoolean());
            setChildViewLocation(item);

            itemViews.add(item);

            showItem(item);
        }
    }

    private void showItem(final View v) {
        addView(v);

        v.setAlpha(0);
        v.setScaleX(0);
        v.setScaleY(0);
        // Grows and fades in from nothing over 500 ms.
        v.animate().alpha(1).scaleX(1).scaleY(1).setDuration(500).start();
    }

    private void onItemClicked(final View clicked) {
        // Removed first so the loop stops moving it and the reported remaining count excludes it;
        // a second tap while it flies away finds it gone and is ignored. A collect listener must
        // already be set.
        if (!itemViews.remove(clicked)) {
            return;
        }
        Object o = clicked.getTag();
        if (o instanceof Attachment) {
            Attachment a = (Attachment) o;
            remainingCount = itemViews.size();
            collectListener.onCollected(a, remainingCount);
        }

        clicked.setTag(R.string.original_y, clicked.getY());
        flyAway(clicked);
    }

    private void setChildViewLocation(View v) {
        // Each axis draws independently, so x and y slots pair at random.
        v.setX((float) (viewWidth * takeRandomSlot(freeXSlots, usedXSlots)));
        v.setY((float) (viewHeight * takeRandomSlot(freeYSlots, usedYSlots)));
        v.setTag(R.string.original_y, v.getY());
    }

    private double takeRandomSlot(List<Float> free, List<Float> used) {
        // With more items than the 11 slots per axis, a free list empties; refillSlots restores
        // every slot of both axes, after which positions may repeat.
        if (free.size() <= 0) {
            refillSlots();
        }
        float slot = free.get(random.nextInt(free.size()));
        // The Float cast makes this remove(Object), deleting the matching value rather than an
        // index.
        free.remove((Float) slot);
        used.add(slot);
        return slot;
    }

    private void randomizeSpeeds() {
        for (int i = 0; i < itemViews.size(); i++) {
            View v = itemViews.get(i);
            setSpd(v);
        }
    }

    private void setSpd(View v) {
        v.setTag(R.string.spd, speedLevels.get(random.nextInt(speedLevels.size())));
    }

    /**
     * Items bob within 10 px of their original_y. Example: rest y 200, speed 0.5, moving up: after
     * 21 ticks y would be 189.5, so it is clamped to 190 and turned downward; passing 210 turns it
     * up again.
     */
    private void moveItems() {
        for (int i = 0; i < itemViews.size(); i++) {
            View v = itemViews.get(i);
            float spd = (float) v.getTag(R.string.spd);
            float oldy = (float) v.getTag(R.string.original_y);
            float newY;
            if ((boolean) v.getTag(R.string.is_up)) {
                newY = v.getY() - spd;
            } else {
                newY = v.getY() + spd;
            }

            // More than 10 px below rest: clamp and head up, toward smaller y.
            if (newY - oldy > 10) {
                newY = oldy + 10;
                v.setTag(R.string.is_up, true);
            } else if (newY - oldy < (-10)) {
                newY = oldy - 10;
                // A new speed is drawn only at the top of each swing, so an item's pace changes
                // over time.
                setSpd(v);
                v.setTag(R.string.is_up, false);
            }

            v.setY(newY);
        }
    }

    /**
     * Straight-line distance; for example (0,0) to (3,4) gives 5.
     */
    public float distance(Point p1, Point p2) {
        float disX = Math.abs(p2.x - p1.x);
        float disY = Math.abs(p2.y - p1.y);
        return (float) Math.sqrt(disX * disX + disY * disY);
    }

    // 能量点缩小淡出后移除
    private void flyAway(final View v) {
        final float x = v.getX();
        final float y = v.getY();
        Logger.log(HomeEnergyView.class.getName(), "x:" + x + "Y:" + y);
        float dis = distance(new Point((int) x, (int) y), targetPoint);

        // Animates x down to 0; frac = val / x falls from 1 to 0 and drives the y translation,
        // alpha and scale together, so the item moves in a straight line while shrinking.
        ValueAnimator anim = ValueAnimator.ofFloat(x, 0);
        // 2000 ms for a full diagonal; on a 1000 px diagonal a 500 px trip takes 1000 ms.
        anim.setDuration((long) (dis * (2000f / diagonal)));
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // After stopLoop or reset, updates are ignored and the item stays where it is
                // until removed.
                if (stopped) {
                    return;
                }
                float val = (float) animation.getAnimatedValue();
                float frac = val / x;
                float mY = frac * y;

                applyTransform(v, frac, mY, val);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view already left itemViews on click; this only detaches it from the layout.
                removeView(v);
            }
        });
        anim.start();
    }

    private void applyTransform(final View v, float frac, float mY, float val) {
        v.setTranslationY(mY);
        v.setTranslationX(val);
        v.setAlpha(frac);
        v.setScaleY(frac);
        v.setScaleX(frac);
    }

    private void startLoop() {
        // The started guard keeps a second message out of the queue, which would run two
        // interleaved loops and double the speed.
        if (!started) {
            animHandler.sendEmptyMessage(1);
            started = true;
        }
    }

    private void stopLoop() {
        // Setting stopped is what ends the loop, since handleMessage checks it before
        // rescheduling.
        stopped = true;
        animHandler.removeCallbacksAndMessages(this);
    }

    public void setClickedEnabled(boolean enable) {
        // Gates taps on every item; items ignore clicks while this is false, the default.
        this.clickable = enable;
    }

    public void setOnCollectListener(OnCollectListener l) {
        collectListener = l;
    }

    public interface OnCollectListener {
        /**
         * remainingCount is the number of items still floating after this one was taken.
         */
        void onCollected(Attachment attachment, int remainingCount);
    }
}
