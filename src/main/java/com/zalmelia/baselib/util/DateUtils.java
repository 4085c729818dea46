/*
 * Formats as year-month-day with 24-hour hours and minutes; each call builds a new
 * SimpleDateFormat, which is not thread-safe to share.
 */
package com.zalmelia.baselib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化工具
 */
public class DateUtils {

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }
}
