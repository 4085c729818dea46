/*
 * Application that keeps a static handle to itself and sets up SharedPrefsUtil at startup. Its
 * logout clears the stored user id, closes the database manager and finishes every activity in the
 * shared static list.
 */
package com.zalmelia.legaltown.base;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zalmelia.baselib.util.SharedPrefsUtil;
import com.zalmelia.legaltown.db.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @ 功  能:Application，保存打开的Activity并负责退出登录
 */
public class BaseApp extends Application {

    private static BaseApp instance;
    /**
     * getActivities returns this live list itself, not a copy.
     */
    private static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPrefsUtil.init(this);
    }

    public static BaseApp getInstance() {
        return instance;
    }

    public static List<Activity> getActivities() {
        return activities;
    }

    /**
     * 清除保存的用户并关闭所有页面；可在网络线程调用，关闭页面放到主线程做
     */
    public void logout() {
        // The user id is cleared by storing an empty string, not by removing the key.
        SharedPrefsUtil.getInstance().putString("USER_ID_SHARED_PREFERENCE", "");
        DatabaseManager.getInstance().close();
        Runnable finishAll = new Runnable() {
            @Override
            public void run() {
                // Iterates over a copy so the list may change while activities finish.
                for (Activity activity : new ArrayList<>(activities)) {
                    activity.finish();
                }
            }
        };
        // finish runs on the main thread. From any other thread the work is posted and runs after
        // logout returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            finishAll.run();
        } else {
            new Handler(Looper.getMainLooper()).post(finishAll);
        }
    }
}
