package com.zalmelia.legaltown;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.zalmelia.backend.BackendServer;
import com.zalmelia.baselib.util.SharedPrefsUtil;
import com.zalmelia.legaltown.mvp.view.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (README): starts the backend stand-in on 127.0.0.1, points the app's
 * API_BASE_URL setting at it and launches LaunchActivity in Robolectric as a fresh install. It taps the
 * first-run guide's button, lets the splash count down, saves a PNG of each screen shown into
 * target/screens and prints the screen it ends on. With -Dphone=<mobile number> it goes on to log in
 * on the login screen with the SMS code the backend prints.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private final File dir = new File("target/screens");
    private int shown = 0;

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl() reports the one chosen.
        BackendServer backend = BackendServer.start(0);
        // This is set before any activity is built, so the app's first request already goes to
        // this backend.
        SharedPrefsUtil.getInstance().putString("API_BASE_URL", backend.baseUrl());
        dir.mkdirs();
        Activity launch = show(Robolectric.buildActivity(LaunchActivity.class).setup().get());
        Activity screen = launch;
        Intent next = shadowOf(launch).getNextStartedActivity();
        // The guide is only started on a fresh install. It is matched by class-name suffix and
        // loaded by name.
        if (next != null && next.getComponent().getClassName().endsWith("GuideActivity")) {
            Activity guide = show(Robolectric.buildActivity(Activity.class.getClassLoader()
                    .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
            System.out.println("tapping the guide's button");
            guide.findViewById(R.id.btn_experience).performClick();
            // The guide was started for a result. Handing its result code back to the launch
            // screen lets that screen carry on as it would after the guide closed.
            shadowOf(launch).receiveResult(next, shadowOf(guide).getResultCode(), null);
        }
        // Advances the paused main looper's clock by 3 s so the splash countdown runs out and its
        // next screen is started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        screen = showNext(launch, screen);
        String phone = System.getProperty("phone");
        if (phone != null && !phone.isEmpty()) {
            ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
            screen.findViewById(R.id.tv_get_code).performClick();
            String code = waitForCode(backend, phone);
            ((EditText) screen.findViewById(R.id.et_code)).setText(code);
            // Saves the login screen again, now with phone and code filled in.
            show(screen);
            screen.findViewById(R.id.btn_loginin).performClick();
            Activity login = screen;
            // Polls up to 500 × 10 ms, about 5 s, until the login screen starts another screen. If
            // the login stalls, the loop ends on the login screen.
            for (int i = 0; i < 500 && screen == login; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(10);
                screen = showNext(login, login);
            }
        }
        System.out.println("The app ends on " + screen.getClass().getSimpleName()
                + "; screens saved in " + dir.getAbsolutePath());
        backend.stop();
    }

    /**
     * Polls the backend up to 500 × 10 ms, about 5 s, idling the main looper so the app's request
     * is sent. Returns null if no code was issued in time.
     */
    private static String waitForCode(BackendServer backend, String phone) throws InterruptedException {
        for (int i = 0; i < 500 && backend.smsCode(phone) == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        return backend.smsCode(phone);
    }

    /** Builds and shows the activity the given one started, if any; else returns the current screen. */
    private Activity showNext(Activity from, Activity current) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Only intents with a component are treated as screens; others are skipped.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();   // a permission request: not a screen of the app
        }
        if (next == null) {
            return current;
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return show(Robolectric.buildActivity(type, next).setup().get());
    }

    private Activity show(Activity activity) throws Exception {
        // Idling first lets layout and posted work run. A decor view still of zero size would make
        // createBitmap throw.
        shadowOf(getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Numbered names such as 01-LaunchActivity.png keep the files in the order shown; the
        // counter runs across the whole start.
        File file = new File(dir, String.format("%02d-%s.png", ++shown, activity.getClass().getSimpleName()));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen shown: " + activity.getClass().getSimpleName() + " -> " + file.getPath());
        return activity;
    }
}
