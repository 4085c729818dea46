/*
 * Configures an Activity's status bar in one of three ways, and every public method ends in
 * setColor. The ways are transparent with content drawn underneath, 0x33000000 (black at alpha
 * 0x33, about 20%) with content underneath, or white with dark icons. The View parameters are
 * accepted but never read. Before Lollipop every call returns without changing anything.
 */
package com.zalmelia.legaltown.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：全屏页透明状态栏，普通页白底深色图标
 */
public class StatusBarUtil {

    /**
     * Same effect as setTransparent; the view argument is ignored.
     */
    public static void apply(Activity activity, View view) {
        setTransparentForView(activity, view);
    }

    public static void setTransparent(Activity activity) {
        setColor(activity, Color.TRANSPARENT, true);
    }

    // 调用处都传null，View不作处理
    public static void setTransparentForView(Activity activity, View view) {
        setTransparent(activity);
    }

    /**
     * Unlike setTransparent, the bar gets a translucent black tint, while content still extends
     * under it.
     */
    public static void setTranslucentForView(Activity activity, View view) {
        setColor(activity, 0x33000000, true);
    }

    /**
     * The non-fullscreen path: content stays below the bar, and dark icons are requested on
     * Marshmallow and later.
     */
    public static void setDefault(Activity activity) {
        setColor(activity, Color.WHITE, false);
    }

    /**
     * Alias of setDefault.
     */
    public static void setStatusBar(Activity activity) {
        setDefault(activity);
    }

    private static void setColor(Activity activity, int color, boolean fullScreen) {
        // setStatusBarColor exists only from Lollipop (API 21), so older devices keep their
        // default bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent status flag would override the color set below, so it is cleared first.
        // Drawing system bar backgrounds is what lets setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_STABLE keeps the layout insets from changing as bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (fullScreen) {
            // 内容延伸到状态栏下面
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 白底状态栏用深色图标
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // The flags replace the decor view's whole visibility value rather than being ORed into
        // it, so any flags set earlier are dropped.
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
    }
}
