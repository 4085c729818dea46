/*
 * Converts dp to whole pixels with rounding. For example, 3 dp at density 1.5 gives 4.5 + 0.5 =
 * 5.0, which becomes 5.
 */
package com.zalmelia.baselib.util;

import android.content.Context;

/**
 * 尺寸换算工具
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
