/*
 * Covers the three routes the splash screen can take. With no stored user, idling the main looper
 * for three seconds leads to the login screen. With a stored user, the splash first writes the
 * server's copy of that user into the local database, then opens the main screen and finishes. On
 * a first run it opens the guide, whose button sets the guide flag and returns RESULT_OK, and the
 * countdown toward login runs only after that result comes back.
 */
package com.zalmelia.legaltown;

import android.app.Activity;
import android.content.Intent;

import com.zalmelia.baselib.util.SharedPrefsUtil;
import com.zalmelia.legaltown.db.DatabaseManager;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.view.activity.GuideActivity;
import com.zalmelia.legaltown.mvp.view.activity.LaunchActivity;
import com.zalmelia.legaltown.mvp.view.activity.LoginActivity;
import com.zalmelia.legaltown.mvp.view.activity.MainActivity;
import com.zalmelia.legaltown.network.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {

    @Test
    public void withoutStoredUserSplashEndsOnLogin() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Idling the main looper by three seconds runs the delayed messages posted within that
        // span, which is what moves the splash on.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        startedActivity(launch, LoginActivity.class);
    }

    @Test
    public void withStoredUserSplashRefreshesUserAndEndsOnMain() throws Exception {
        final UserInfo user = loginNewUser();
        // the name was changed on the server since the user was stored
        ApiClient.getApiService().updateUserInfo(user.getUserId(), "小镇新名", "", "").execute();
        DatabaseManager.getInstance().close();

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls the local database until the stored user carries the name changed on the
                // server, which shows the splash fetched the user and saved it again.
                return "小镇新名".equals(DatabaseManager.getInstance().queryUser(user.getUserId()).getName());
            }
        });
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        startedActivity(launch, MainActivity.class);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void firstRunShowsGuideWhoseButtonMarksItAndLeadsOn() {
        SharedPrefsUtil.getInstance().put("IS_GUIDE", false);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The guide intent is kept so that the same intent can be handed back to receiveResult
        // later.
        Intent guideIntent = shadowOf(launch).peekNextStartedActivity();
        GuideActivity guide = startedActivity(launch, GuideActivity.class);

        click(guide, R.id.btn_experience);
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        assertTrue(guide.isFinishing());
        assertTrue(SharedPrefsUtil.getInstance().getBoolean("IS_GUIDE", false));

        // no countdown ran while the guide was open; it starts once the guide returns
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Nothing started during these three seconds, so the countdown is held while the guide is
        // open.
        assertEquals(null, shadowOf(launch).peekNextStartedActivity());
        // Returning RESULT_OK for the kept intent is what lets the countdown start.
        shadowOf(launch).receiveResult(guideIntent, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        startedActivity(launch, LoginActivity.class);
    }
}
