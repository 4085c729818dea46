/*
 * Returns ANDROID_ID when the system provides one. Otherwise it returns a random UUID that is
 * created once and saved through SharedPrefsUtil, so later calls get the same value.
 */
package com.zalmelia.baselib.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备标识工具
 */
public class DeviceUtil {

    private static final String DEVICE_ID_KEY = "DEVICE_ID_SHARED_PREFERENCE";

    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(deviceId)) {
            // 取不到ANDROID_ID时用一个保存下来的UUID代替
            deviceId = SharedPrefsUtil.getInstance().getString(DEVICE_ID_KEY);
            // A missing key reads as the empty string, so this branch covers the first run;
            // SharedPrefsUtil.init must already have run.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
                SharedPrefsUtil.getInstance().putString(DEVICE_ID_KEY, deviceId);
            }
        }
        return deviceId;
    }
}
