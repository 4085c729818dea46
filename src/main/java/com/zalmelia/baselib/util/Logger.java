/*
 * Thin wrappers over android.util.Log: debug logs at debug level and log at info level.
 */
package com.zalmelia.baselib.util;

import android.util.Log;

/**
 * 日志工具
 */
public class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
