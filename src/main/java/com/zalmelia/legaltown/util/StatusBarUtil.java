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

    public static void apply(Activity activity, View view) {
        setTransparentForView(activity, view);
    }

    public static void setTransparent(Activity activity) {
        setColor(activity, Color.TRANSPARENT, true);
    }

    public static void setTransparentForView(Activity activity, View view) {
        setTransparent(activity);
        offsetView(activity, view);
    }

    public static void setTranslucentForView(Activity activity, View view) {
        setColor(activity, 0x33000000, true);
        offsetView(activity, view);
    }

    public static void setDefault(Activity activity) {
        setColor(activity, Color.WHITE, false);
    }

    public static void setStatusBar(Activity activity) {
        setDefault(activity);
    }

    private static void setColor(Activity activity, int color, boolean fullScreen) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (fullScreen) {
            // 内容延伸到状态栏下面
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 白底状态栏用深色图标
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
    }

    /**
     * 给传入的View顶部留出状态栏高度，View为空则不处理
     */
    private static void offsetView(Activity activity, View view) {
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
