/*
 * Checks two things that happen when the main screen opens. It shows an update prompt and swaps
 * the current user's token for a new one. Tapping the prompt's positive button closes it and opens
 * the web screen with the download link. When every request gets a 500 reply, the test reads the
 * private loading dialog and checks that it is no longer showing.
 */
package com.zalmelia.legaltown;

import android.app.Dialog;
import android.widget.TextView;

import com.zalmelia.baselib.dialog.LoadingDialog;
import com.zalmelia.legaltown.base.BaseMvpActivity;
import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.view.activity.MainActivity;
import com.zalmelia.legaltown.mvp.view.activity.WebViewActivity;
import com.zalmelia.legaltown.network.ApiClient;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

public class MainTest extends AppTestBase {

    /** The shown dialog whose message starts so, or null. */
    private static Dialog dialogSaying(String start) {
        // Scans every dialog shown so far rather than only the latest, since more than one dialog
        // may be up when this is called; dialogs without txt_msg are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView msg = dialog.findViewById(R.id.txt_msg);
            if (dialog.isShowing() && msg != null && msg.getText().toString().startsWith(start)) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void openingMainPromptsTheUpdateAndRefreshesTheToken() throws Exception {
        final UserInfo user = loginNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the update prompt and a token different from the one stored at login must
                // be present before the test goes on.
                return dialogSaying("发现新版本1.0.1") != null
                        && !user.getToken().equals(CurrentUser.getCurrentUser().getToken());
            }
        });
        // A code 200 from a request made after the refresh shows that the new token is accepted by
        // the server.
        assertEquals(200, ApiClient.getApiService().getUserCoin(user.getUserId()).execute().body().getCode());
        assertNotEquals("the new token is kept, not shown", CurrentUser.getCurrentUser().getToken(),
                ShadowToast.getTextOfLatestToast());

        Dialog prompt = dialogSaying("发现新版本1.0.1");
        prompt.findViewById(R.id.btn_pos).performClick();
        assertFalse(prompt.isShowing());
        assertEquals("https://example.com/download/app-1.0.1.apk",
                assertStarted(main, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void versionCheckAndTokenRefreshAnsweredWithAServerErrorTakeTheLoadingDown() throws Exception {
        loginNewUser();
        answerEveryRequestWith(new MockResponse().setResponseCode(500));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForReplies();
        // loadingDialog is a private field of BaseMvpActivity, so it is read by reflection, and
        // setAccessible must come before get.
        Field loading = BaseMvpActivity.class.getDeclaredField("loadingDialog");
        loading.setAccessible(true);
        assertFalse(((LoadingDialog) loading.get(main)).isShowing());
    }
}
