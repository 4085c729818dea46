/*
 * Checks the network layer beneath the API service. Against a local MockWebServer, requests carry
 * the token, the client and package headers and a set of non-empty device headers. Reply codes 210
 * and 212 each clear the stored user id and start the login screen. A throttled download must
 * return before its body has fully arrived. A token the server does not know makes the invite
 * screen finish and sends the user to login.
 */
package com.zalmelia.legaltown;

import android.app.Application;

import com.zalmelia.baselib.util.SharedPrefsUtil;
import com.zalmelia.legaltown.db.DatabaseManager;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.view.activity.InviteFriendActivity;
import com.zalmelia.legaltown.mvp.view.activity.LoginActivity;
import com.zalmelia.legaltown.network.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NetworkTest extends AppTestBase {

    private static String storedUserId() {
        return SharedPrefsUtil.getInstance().getString("USER_ID_SHARED_PREFERENCE");
    }

    private static void assertLoginStarted() {
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void requestsCarryCommonHeadersAndTokenAndCodes210And212LogOut() throws Exception {
        UserInfo user = loginNewUser();
        MockWebServer server = new MockWebServer();
        // The three queued replies answer the next three requests in order: 200 for the header
        // check, then 210 and 212 for the two logout rounds.
        for (int code : new int[]{200, 210, 212}) {
            server.enqueue(new MockResponse().setBody("{\"code\":" + code + ",\"message\":\"m\",\"data\":null}"));
        }
        // Port 0 lets the server bind any free port on the loopback address; server.url then
        // reports the actual port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        SharedPrefsUtil.getInstance().putString("API_BASE_URL", server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        try {
            ApiClient.getApiService().getUserCoin(user.getUserId()).execute();
            RecordedRequest request = server.takeRequest();
            assertEquals(user.getToken(), request.getHeader("token"));
            assertEquals("android", request.getHeader("client"));
            assertEquals(app.getPackageName(), request.getHeader("packageName"));
            for (String name : new String[]{"timestamp", "osVersion", "appVersion", "versionCode", "channel",
                    "deviceId", "deviceModel"}) {
                // Each named header must be present and non-empty, and the assertion message names
                // the header that failed.
                assertFalse(name, request.getHeader(name) == null || request.getHeader(name).isEmpty());
            }
            // A code 200 reply leaves the stored user id in place.
            assertEquals(user.getUserId(), storedUserId());

            for (int i = 0; i < 2; i++) {
                // The user id is stored again before each round, so each of 210 and 212 is shown
                // to clear it on its own.
                SharedPrefsUtil.getInstance().put("USER_ID_SHARED_PREFERENCE", user.getUserId());
                ApiClient.getApiService().getUserCoin(user.getUserId()).execute();
                assertEquals("", storedUserId());
                assertLoginStarted();
            }
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void aStreamingDownloadReturnsBeforeItsWholeBodyHasArrived() throws Exception {
        // half the body at once, the other half two seconds later
        answerEveryRequestWith(new MockResponse().setBody(new Buffer().write(new byte[20000])).throttleBody(10000, 2, TimeUnit.SECONDS));
        String url = SharedPrefsUtil.getInstance().getString("API_BASE_URL") + "files/big.doc";
        long start = System.currentTimeMillis();
        ResponseBody body = ApiClient.getApiService().downloadFile(url).execute().body();
        // The 20000-byte body is sent 10000 bytes at a time with two seconds between chunks, so
        // getting the body back in under 2000 ms shows that the call returned without reading the
        // body in full.
        assertTrue(System.currentTimeMillis() - start < 2000);
        // Closing the body releases the response that is still streaming.
        body.close();
    }

    @Test
    public void wrongTokenIsAnswered211WhichClosesScreensAndOpensLogin() throws Exception {
        UserInfo user = loginNewUser();
        user.setToken("not-the-token");
        // The local copy of the user now has a token the server does not recognise, so the next
        // request the invite screen makes is refused.
        DatabaseManager.getInstance().insertUser(user);

        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        waitFor(finishing(invite));
        assertEquals("", storedUserId());
        assertLoginStarted();
    }
}
