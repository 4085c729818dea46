package com.zalmelia.legaltown;

import com.zalmelia.legaltown.mvp.view.activity.LaunchActivity;
import com.zalmelia.legaltown.mvp.view.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {

    @Test
    public void withoutStoredUserSplashEndsOnLogin() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        startedActivity(launch, LoginActivity.class);
    }
}
