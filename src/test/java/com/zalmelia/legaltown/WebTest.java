/*
 * Checks WebViewActivity and its JavaScript bridge. openPage loads a backend invite page in the
 * activity and keeps its WebView. The tests then call the bridge registered as "android" directly:
 * one opens the invite screen, one downloads a file the test uploaded, and one makes downloads
 * fail.
 */
package com.zalmelia.legaltown;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;

import com.zalmelia.legaltown.mvp.view.activity.InviteFriendActivity;
import com.zalmelia.legaltown.mvp.view.activity.WebViewActivity;
import com.zalmelia.legaltown.network.ApiClient;
import com.zalmelia.legaltown.util.JsBridge;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebTest extends AppTestBase {

    private WebViewActivity web;
    private WebView view;

    @Before
    public void openPage() {
        // The page URL points at the running backend and carries an invite code, which is what the
        // first test expects to see loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", backend.baseUrl() + "invite?code=ABC123");
        web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        view = (WebView) web.findViewById(R.id.web_view);
    }

    @Test
    public void loadsTheUrlWithJavaScriptAndTheBridgeThatOpensInvite() {
        assertEquals(backend.baseUrl() + "invite?code=ABC123", shadowOf(view).getLastLoadedUrl());
        // The page needs JavaScript for the bridge, and calling androidJumpCorn on the bridge must
        // open the invite screen.
        assertTrue(view.getSettings().getJavaScriptEnabled());
        ((JsBridge) shadowOf(view).getJavascriptInterface("android")).androidJumpCorn();
        assertStarted(web, InviteFriendActivity.class);
    }

    @Test
    public void androidDownloadSavesTheFileWithProgressAndOpensIt() throws Exception {
        // Each byte is its index cut to 8 bits, so the content cycles through all 256 values and a
        // shifted or truncated file would not match.
        byte[] content = new byte[10000];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        // The file is first uploaded to the backend, so the download URL is one the server really
        // serves.
        String url = ApiClient.getApiService().uploadFile(MultipartBody.Part.createFormData("file", "rules.doc",
                RequestBody.create(MediaType.parse("application/msword"), content))).execute().body().getData().getFilePath();

        ((JsBridge) shadowOf(view).getJavascriptInterface("android")).androidDownload(url, "rules");
        // The download shows a progress dialog at once and dismisses it when the download
        // finishes.
        final Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !progress.isShowing();
            }
        });

        File file = new File(web.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "rules.doc");
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        // After saving, the activity opens the file with ACTION_VIEW on its file Uri.
        Intent open = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(file), open.getData());
        assertFalse(progress.isShowing());
    }

    @Test
    public void androidDownloadOfAMissingFileOrWithNoServerEndsTheProgressAndSaysSo() throws Exception {
        // The download is made to fail two ways: a path the backend does not have, and a server on
        // a closed port.
        for (String url : new String[]{backend.baseUrl() + "files/none/rules.doc", closedPortUrl() + "files/none/rules.doc"}) {
            // The toast record is cleared each round, so the wait sees this download's failure
            // toast and not the previous one.
            ShadowToast.reset();
            ((JsBridge) shadowOf(view).getJavascriptInterface("android")).androidDownload(url, "rules");
            final Dialog progress = ShadowDialog.getLatestDialog();
            waitFor(toastShows("下载失败"));
            assertFalse(progress.isShowing());
        }
    }
}
