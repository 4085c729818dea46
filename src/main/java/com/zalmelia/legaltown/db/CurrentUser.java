/*
 * Reads the signed-in user's id from shared preferences and uses it to look up that user's full
 * record in the per-user database, but only after DatabaseManager has been initialised.
 */
package com.zalmelia.legaltown.db;

import android.text.TextUtils;

import com.zalmelia.baselib.util.SharedPrefsUtil;
import com.zalmelia.legaltown.energy.UserInfo;

public class CurrentUser {

    public static String getUserId() {
        String userId = SharedPrefsUtil.getInstance().getString("USER_ID_SHARED_PREFERENCE");
        if (!TextUtils.isEmpty(userId)) {

        }
        return userId;
    }

    /**
     * Returns null while the database is uninitialised, so callers such as the request interceptor
     * can run before login without an exception.
     */
    public static UserInfo getCurrentUser() {

        UserInfo user = null;
        if (!DatabaseManager.getInstance().isInit()) {
        } else {
            String userId = SharedPrefsUtil.getInstance().getString("USER_ID_SHARED_PREFERENCE");
            user = DatabaseManager.getInstance().queryUser(userId);
        }

        return user;
    }
}
