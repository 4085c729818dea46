/*
 * Small stand-in for the Banner 1.4 library (no registry serves it), written for this app's
 * calls. After start() it shows the given items one at a time, through the ImageLoader, in an
 * ImageView filling the banner, turning to the next (and round again) every few seconds while
 * attached; a tap reports the shown item's position.
 */
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    /**
     * The library's default delay is 2000 ms and it lets the user swipe between items; this stub
     * turns every 3000 ms, on the timer only.
     */
    private static final long DELAY_MS = 3000;

    private final ImageView imageView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // setImages may have given a shorter list since this turn was set.
            if (images.size() > 1) {
                current = (current + 1) % images.size();
                show();
                schedule();
            }
        }
    };

    private List<Object> images = new ArrayList<Object>();
    private ImageLoader imageLoader;
    private OnBannerListener bannerListener;
    private int current;
    private boolean started;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerListener != null && !images.isEmpty()) {
                    bannerListener.OnBannerClick(current);
                }
            }
        });
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> imageUrls) {
        images = imageUrls == null ? new ArrayList<Object>() : new ArrayList<Object>(imageUrls);
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        bannerListener = listener;
        return this;
    }

    /** Shows the first item and starts turning; a second call starts again from the first. */
    public Banner start() {
        started = true;
        current = 0;
        show();
        schedule();
        return this;
    }

    private void show() {
        if (images.isEmpty()) {
            imageView.setImageDrawable(null);
        } else if (imageLoader != null) {
            imageLoader.displayImage(getContext(), images.get(current), imageView);
        }
    }

    /** Drops any pending turn, then sets the next one if attached and there is more than one item. */
    private void schedule() {
        handler.removeCallbacks(turn);
        if (started && isAttachedToWindow() && images.size() > 1) {
            handler.postDelayed(turn, DELAY_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
