package com.zalmelia.legaltown;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalmelia.backend.BackendServer;
import com.zalmelia.baselib.util.SharedPrefsUtil;
import com.zalmelia.legaltown.base.BaseApp;
import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.db.DatabaseManager;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.Attachment;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.network.ApiClient;
import com.zalmelia.legaltown.widget.clippicture.ClipPictureActivity;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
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
    private static MockWebServer replyServer;
    /**
     * The latch starts open (count 0), so replies go out at once until holdReplies replaces it.
     */
    private static CountDownLatch repliesHeld = new CountDownLatch(0);
    /**
     * This counts the numbers newPhone has handed out in the run, so each registration uses a
     * fresh phone.
     */
    private static int phoneCount = 0;

    @Before
    public void pointAppAtBackend() {
        // Port 0 lets the system pick a free port, and the server then serves the whole run.
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        // This is written before each test, which also undoes an address switch made by
        // answerEveryRequestWith in an earlier test.
        SharedPrefsUtil.getInstance().putString("API_BASE_URL", backend.baseUrl());
        SharedPrefsUtil.getInstance().put("IS_GUIDE", true);
    }

    /** The app-wide singletons outlive a test's Application: the database and Glide are closed after each. */
    @After
    public void closeSingletons() {
        DatabaseManager.getInstance().close();
        Glide.tearDown();
    }

    @After
    public void stopReplyServer() throws Exception {
        shutDownReplyServer();
    }

    private static void shutDownReplyServer() throws Exception {
        // The latch is opened first so a request still held in the dispatcher is answered at once
        // instead of waiting out its 10 seconds.
        repliesHeld.countDown();
        if (replyServer != null) {
            replyServer.shutdown();
            replyServer = null;
        }
    }

    /** Points the app at a server on this machine that gives every request the same reply. */
    protected static void answerEveryRequestWith(final MockResponse reply) throws Exception {
        shutDownReplyServer();
        replyServer = new MockWebServer();
        replyServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The dispatcher waits at most 10 seconds for handRepliesOn and then replies
                // anyway. With the latch at 0 it returns at once.
                repliesHeld.await(10, TimeUnit.SECONDS);
                return reply;
            }
        });
        replyServer.start(InetAddress.getByName("127.0.0.1"), 0);
        // The app uses this address until the next test's pointAppAtBackend writes the backend
        // address back.
        SharedPrefsUtil.getInstance().putString("API_BASE_URL", replyServer.url("/").toString());
    }

    /** The replies wait until handRepliesOn(), so that they come when the screen that asked has closed. */
    protected static void holdReplies() {
        // Only requests that reach the dispatcher after this call are held; earlier ones already
        // passed the old latch.
        repliesHeld = new CountDownLatch(1);
    }

    protected static void handRepliesOn() {
        repliesHeld.countDown();
        // After the release, the looper runs until the calls have finished and their callbacks
        // have run.
        waitForReplies();
    }

    /** The screens a test left open stop hearing events, so later tests' events reach only their own. */
    @After
    public void unregisterOpenScreens() {
        // This is a copy, so fragments can be added without touching the app's own list.
        List<Object> screens = new ArrayList<Object>(BaseApp.getActivities());
        for (Activity activity : BaseApp.getActivities()) {
            if (activity instanceof FragmentActivity) {
                screens.addAll(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
            }
        }
        for (Object screen : screens) {
            if (EventBus.getDefault().isRegistered(screen)) {
                EventBus.getDefault().unregister(screen);
            }
        }
        // The list is cleared so the next test does not find these activities.
        BaseApp.getActivities().clear();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        // The limit is 10 seconds. The looper is idled every round because in PAUSED mode
        // callbacks posted to it run only when it is idled.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                // The short sleep gives the network threads time to post their results.
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        fail("condition not met in time");
    }

    /** Runs the main looper until every request sent through ApiClient has had its reply handled,
     *  also when no view is left to show it. */
    protected static void waitForReplies() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // This is read by reflection, so renaming the static field okHttpClient in
                // ApiClient breaks every wait.
                Field client = ApiClient.class.getDeclaredField("okHttpClient");
                client.setAccessible(true);
                return ((OkHttpClient) client.get(null)).dispatcher().runningCallsCount() == 0;
            }
        });
        // The last callback may have been posted after the final idle inside waitFor.
        shadowOf(getMainLooper()).idle();
    }

    /** An address on this machine where nothing listens, so requests to it fail at once. */
    protected static String closedPortUrl() throws Exception {
        // Port 0 picks a free port, and closing the socket leaves nothing listening there, so a
        // connect is refused.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    protected static String newPhone() {
        phoneCount++;
        // This gives 1380000 plus a four-digit count: the 3rd call gives 13800000003. From the
        // 10000th call on, the number has one more digit.
        return String.format("1380000%04d", phoneCount);
    }

    /** Registers a new user on the backend and stores it the way LoginActivity.showInfo does. */
    protected static UserInfo loginNewUser() throws Exception {
        String phone = newPhone();
        // The code has to be requested first so that backend.smsCode can hand it back.
        ApiClient.getApiService().getPhoneCode(phone, "1").execute();
        ApiResponse<UserInfo> reply = ApiClient.getApiService()
                .registerAndLogin(phone, backend.smsCode(phone), "2").execute().body();
        UserInfo user = reply.getData();
        useUser(user);
        return user;
    }

    /** A new user whom this many new friends named as their inviter, stored as the logged-in one. */
    protected static UserInfo inviterOf(int friends) throws Exception {
        UserInfo inviter = loginNewUser();
        for (int i = 0; i < friends; i++) {
            UserInfo friend = loginNewUser();
            // Each friend names the inviter by its user code, and the other two arguments are left
            // empty.
            ApiClient.getApiService().updateUserInfo(friend.getUserId(), "", "", inviter.getUserCode()).execute();
        }
        // loginNewUser left the last friend stored, so the inviter is stored again.
        useUser(inviter);
        return inviter;
    }

    /** Stores the user as the logged-in one, in its own database, as a login of that user does. */
    protected static void useUser(UserInfo user) {
        SharedPrefsUtil.getInstance().put("PHONE__SHARED_PREFERENCE", user.getPhone());
        SharedPrefsUtil.getInstance().put("USER_ID_SHARED_PREFERENCE", user.getUserId());
        // The database is closed first so it reopens under this user's id.
        DatabaseManager.getInstance().close();
        DatabaseManager.getInstance().init(RuntimeEnvironment.getApplication(), user.getUserId());
        DatabaseManager.getInstance().insertUser(user);
    }

    /** The stored user collects this many coins the backend makes for it (0.1 each at the start power). */
    protected static void collectCoins(int count) throws Exception {
        String userId = CurrentUser.getUserId();
        // Coins are made every millisecond while collecting. The finally sets the interval back to
        // one hour so later tests get no coins they did not ask for.
        backend.setCoinIntervalMillis(1);
        try {
            while (count > 0) {
                // The sleep gives the backend time to make coins between polls.
                Thread.sleep(10);
                for (Attachment coin : ApiClient.getApiService().getUserPowerList(userId).execute().body().getData()) {
                    // Collecting stops at count even when the list holds more, and the extra coins
                    // stay uncollected.
                    if (count > 0) {
                        count--;
                        ApiClient.getApiService().updateCreateCoinReceiveTime(String.valueOf(coin.getCid()), userId).execute();
                    }
                }
            }
        } finally {
            backend.setCoinIntervalMillis(60L * 60L * 1000L);
        }
    }

    /** The activity the one under test started last, built and shown. */
    protected static <T extends Activity> T startedActivity(Activity from, Class<T> type) {
        // The activity is built from the started intent so it receives that intent's extras.
        return Robolectric.buildActivity(type, assertStarted(from, type)).setup().get();
    }

    /** The intent of the activity the one under test started last, checked to be for that type. */
    protected static Intent assertStarted(Activity from, Class<? extends Activity> type) {
        // getNextStartedActivity takes the intent off the queue, so a second call returns the
        // intent started before it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + " to start",
                next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** For waitFor: the view shows this text. */
    protected static Callable<Boolean> shows(final Activity activity, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        };
    }

    /** For waitFor: the latest toast says this. */
    protected static Callable<Boolean> toastShows(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /** For waitFor: the list holds this many items. */
    protected static Callable<Boolean> itemCount(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        };
    }

    /** The list's row at that position, made and bound by its adapter. */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The row is made outside the list's own layout, so rows that are off screen can be read
        // too.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    protected static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** A finger drag over the view: down (pull to refresh) or up (pull to load more). */
    protected static void pull(View view, boolean down) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float from = view.getHeight() / 2f;
        // A down pull ends 200 px below the middle of the view and an up pull ends 200 px above
        // it, in two steps.
        float[] ys = {from, from + (down ? 60 : -60), from + (down ? 200 : -200)};
        // All events share the down time as the gesture start and are 10 ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x, ys[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, x, ys[2], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, x, ys[2], 0));
    }

    /** Scrolls the list in a refresh layout to its top (down) or its end (up), then pulls there. */
    protected static void pullList(RecyclerView list, boolean down) {
        // The list is scrolled to the end the pull works from, and the looper is idled so the
        // scroll is laid out before the drag.
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idle();
        // The drag goes to the list's parent, which is taken to be the refresh layout.
        pull((View) list.getParent(), down);
    }

    /** For waitFor: the activity is finishing. */
    protected static Callable<Boolean> finishing(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    /** For waitFor: the image view shows a picture other than the one it shows now (a loaded one). */
    protected static Callable<Boolean> showsNewPicture(final ImageView view) {
        // The drawable is taken when the condition is made, not when it is checked, so call this
        // before the load starts.
        final Drawable before = view.getDrawable();
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getDrawable() != null && view.getDrawable() != before;
            }
        };
    }

    /** Writes a small picture file, as a camera or the gallery leaves one. */
    protected static File writePicture(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Confirms the crop in the ClipPictureActivity the host started and hands its result back to the host. */
    protected static void clipPicture(Activity host) {
        Intent request = assertStarted(host, ClipPictureActivity.class);
        ClipPictureActivity clip = Robolectric.buildActivity(ClipPictureActivity.class, request).setup().get();
        click(clip, R.id.tv_confirm);
        assertTrue(clip.isFinishing());
        // The crop's result code and data are handed to the host here, and the looper then runs
        // the host's handling of them.
        shadowOf(host).receiveResult(request, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    /** The item views of the action sheet shown last, in order. */
    protected static List<TextView> sheetItems() {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ViewGroup content = (ViewGroup) sheet.findViewById(R.id.lLayout_content);
        List<TextView> items = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            // Children that are not TextViews are left out.
            if (content.getChildAt(i) instanceof TextView) {
                items.add((TextView) content.getChildAt(i));
            }
        }
        return items;
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The test fails when the view has no click listener.
        assertTrue(view.performClick());
        shadowOf(getMainLooper()).idle();
    }

    /** A paged list of 21 rows: page 1 holds 20, pulling up loads the 21st, a short page turns load
     *  more off, and pulling down starts again from page 1. */
    protected static void assertPagesThrough21Rows(RecyclerView list) {
        // The counts assume the backend pages 20 rows and holds exactly 21 for this list.
        waitFor(itemCount(list, 20));
        pullList(list, false);
        waitFor(itemCount(list, 21));
        pullList(list, false);
        // The translation stays 0 when the second pull-up is ignored.
        assertEquals("a short page turns load more off", 0f, list.getTranslationY(), 0f);
        pullList(list, true);
        // A refresh empties the list before page 1 comes back.
        assertEquals(0, list.getAdapter().getItemCount());
        waitFor(itemCount(list, 20));
    }
}
