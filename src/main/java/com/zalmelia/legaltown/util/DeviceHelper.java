/*
 * Stateless static lookups of network, package and manifest data, plus two generators for names
 * and ids. Each package lookup catches NameNotFoundException and returns a fixed fallback instead
 * of throwing: an empty string, 0 or "official". The methods do not depend on each other, so they
 * can be called in any order.
 */
package com.zalmelia.legaltown.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalmelia.baselib.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 设备及应用信息工具
 */
public class DeviceHelper {

    /**
     * Returns false when the connectivity service is unavailable or there is no active network.
     * Otherwise it reports whether that network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Returns an empty string, not null, when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Returns 0 when the package lookup fails, so callers comparing versions see it as the lowest
     * possible value.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 渠道取自清单application下的UMENG_CHANNEL
     */
    public static String getChannel(Context context) {
        // Returns "official" in three cases: no meta-data bundle, the key is absent, or the
        // package lookup throws. The exception is swallowed and falls through to the same default.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("UMENG_CHANNEL") != null) {
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "official";
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Pure delegation to the shared density helper. Conversion rules live there.
     */
    public static int dp2px(Context context, float dpValue) {
        return DensityUtil.dp2px(context, dpValue);
    }

    /**
     * Produces a 17-digit timestamp from year down to milliseconds, so names sort in creation
     * order. Two calls in the same millisecond return the same string.
     */
    public static String createFileName() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
    }

    /**
     * A random UUID is 36 characters with four dashes; removing them leaves 32 hex characters.
     */
    public static String getUniqueId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
