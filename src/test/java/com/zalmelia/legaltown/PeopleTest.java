/*
 * Covers the people tab of the main screen. It checks the stored name, the resident number line
 * and the links to the wallet and settings. It also drives the avatar flow: tapping the avatar,
 * answering the permission request, choosing the gallery item and posting a picked file, with the
 * crop run through clipPicture, covering both a good upload and one the server refuses. The last
 * test covers renaming the user on its own screen.
 */
package com.zalmelia.legaltown;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.widget.ImageView;

import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.db.DatabaseManager;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.view.activity.MainActivity;
import com.zalmelia.legaltown.mvp.view.activity.ModifyNameActivity;
import com.zalmelia.legaltown.mvp.view.activity.MyWalletActivity;
import com.zalmelia.legaltown.mvp.view.activity.SettingActivity;
import com.zalmelia.legaltown.network.ApiClient;
import com.zalmelia.legaltown.widget.selectpic.PicDirListActivity;
import com.zalmelia.legaltown.widget.selectpic.PicSelectEvent;

import okhttp3.mockwebserver.MockResponse;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PeopleTest extends AppTestBase {

    private static MainActivity openPeople() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The people tab is opened by a click, so every test here starts from the main screen.
        click(main, R.id.tab_people);
        return main;
    }

    @Test
    public void peopleShowsNameAndRankAndLinksToWalletAndSettings() throws Exception {
        UserInfo user = loginNewUser();
        user.setName("居民乙");
        // The name is written to the local database before the screen opens, so the name shown has
        // to come from the stored user.
        DatabaseManager.getInstance().insertUser(user);
        MainActivity main = openPeople();
        assertEquals("居民乙", text(main, R.id.tv_user_name));
        // The rank line embeds the user's number between a fixed prefix and a fixed suffix.
        assertEquals("法律小镇第" + user.getUserNumber() + "位居民", text(main, R.id.tv_user_rank));

        click(main, R.id.view_my_wallet);
        assertStarted(main, MyWalletActivity.class);
        click(main, R.id.view_setting);
        assertStarted(main, SettingActivity.class);
    }

    @Test
    public void pickedPictureIsCroppedUploadedSavedAndShownAsAvatar() throws Exception {
        UserInfo user = loginNewUser();
        MainActivity main = openPeople();
        // The condition is built before the pick and crop and is only polled after them.
        Callable<Boolean> avatarShown = showsNewPicture((ImageView) main.findViewById(R.id.user_icon));
        pickPicture(main);
        clipPicture(main);
        waitFor(avatarShown);
        assertEquals("修改头像成功", ShadowToast.getTextOfLatestToast());
        String avatar = CurrentUser.getCurrentUser().getAvatar();
        // The saved avatar is a path under the backend's files/ prefix, and the server returns the
        // same value for this user.
        assertTrue(avatar.startsWith(backend.baseUrl() + "files/"));
        assertEquals(avatar, ApiClient.getApiService().findByTid(user.getUserId()).execute().body().getData().getAvatar());
    }

    @Test
    public void avatarUploadRefusedByTheServerTakesTheProgressDownAndSaysSo() throws Exception {
        loginNewUser();
        MainActivity main = openPeople();
        pickPicture(main);
        // The refusal is set up after the pick, so only the upload sent by the crop gets the code
        // 500 reply.
        answerEveryRequestWith(new MockResponse().setBody("{\"code\":500,\"message\":\"上传失败\",\"data\":null}"));
        clipPicture(main);
        // The dialog captured right after the crop is the upload progress dialog, and it is
        // checked again once the replies have been handled.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitForReplies();
        assertFalse(progress.isShowing());
        assertEquals("修改头像失败", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the avatar, grants what it asks for, picks the gallery item and a picture there. */
    private static void pickPicture(MainActivity main) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        click(main, R.id.user_icon);
        // A fresh install: the first tap asks for the permissions, and the grant opens the sheet.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length]; // all PERMISSION_GRANTED
        // The result is handed to the activity directly, because nothing in this environment
        // answers the permission request on its own.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shadowOf(getMainLooper()).idle();
        // Index 1 is the second sheet entry; it starts the picture list with PIC_TYPE 1, the same
        // type that the event posted below carries.
        sheetItems().get(1).performClick();
        assertEquals(1, assertStarted(main, PicDirListActivity.class).getIntExtra("PIC_TYPE", 0));
        File picture = writePicture(new File(app.getCacheDir(), "picked.png"));
        // The selection reaches the screen through the default EventBus as type 1 with the single
        // file written just before.
        EventBus.getDefault().post(new PicSelectEvent(1, Collections.singletonList(picture.getPath())));
    }

    @Test
    public void nameModifiedOnItsScreenIsSavedOnServerAndShownOnPeople() throws Exception {
        UserInfo user = loginNewUser();
        MainActivity main = openPeople();
        click(main, R.id.tv_user_name);
        ModifyNameActivity modify = startedActivity(main, ModifyNameActivity.class);
        type(modify, R.id.et_name, "居民丙");
        click(modify, R.id.btn_save);
        waitFor(finishing(modify));
        assertEquals("居民丙", ApiClient.getApiService().findByTid(user.getUserId()).execute().body().getData().getName());
        // The new name is shown on the people tab after the rename screen finishes, and it also
        // matches what the server returns.
        assertEquals("居民丙", text(main, R.id.tv_user_name));
    }
}
