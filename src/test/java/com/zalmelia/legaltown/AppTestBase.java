package com.zalmelia.legaltown;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalmelia.backend.BackendServer;
import com.zalmelia.baselib.util.SharedPrefsUtil;
import com.zalmelia.legaltown.db.DatabaseManager;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.network.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Test helper: one backend stand-in per run, the app pointed at it through its API_BASE_URL setting,
 * a way to wait for replies on the paused main looper, and a user logged in as LoginActivity does it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected static BackendServer backend;
    private static int phoneCount = 0;

    @Before
    public void pointAppAtBackend() {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        SharedPrefsUtil.getInstance().putString("API_BASE_URL", backend.baseUrl());
        SharedPrefsUtil.getInstance().put("IS_GUIDE", true);
    }

    @After
    public void closeDatabase() {
        DatabaseManager.getInstance().close();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        fail("condition not met in time");
    }

    protected static String newPhone() {
        phoneCount++;
        return String.format("1380000%04d", phoneCount);
    }

    /** Registers a new user on the backend and stores it the way LoginActivity.showInfo does. */
    protected static UserInfo loginNewUser() throws Exception {
        String phone = newPhone();
        ApiClient.getApiService().getPhoneCode(phone, "1").execute();
        ApiResponse<UserInfo> reply = ApiClient.getApiService()
                .registerAndLogin(phone, backend.smsCode(phone), "2").execute().body();
        UserInfo user = reply.getData();
        SharedPrefsUtil.getInstance().put("PHONE__SHARED_PREFERENCE", user.getPhone());
        SharedPrefsUtil.getInstance().put("USER_ID_SHARED_PREFERENCE", user.getUserId());
        DatabaseManager.getInstance().init(RuntimeEnvironment.getApplication(), user.getUserId());
        DatabaseManager.getInstance().insertUser(user);
        return user;
    }

    /** The activity the one under test started last, built and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startedActivity(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + " to start",
                next != null && type.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        shadowOf(getMainLooper()).idle();
    }
}
