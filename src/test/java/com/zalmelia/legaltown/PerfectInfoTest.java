/*
 * Tests the profile-completion screen opened with a userId extra. Tapping finish is refused first
 * for a missing avatar and then for a missing name. Once both are given, it saves them on the
 * server, applies the invite code to the inviter's first-level count, stores them for the current
 * user and opens the main screen. An upload reply without a path leaves the avatar empty. The
 * action sheet shows its items in order and reports one-based positions.
 */
package com.zalmelia.legaltown;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.dialog.ActionSheetDialog;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.view.activity.MainActivity;
import com.zalmelia.legaltown.mvp.view.activity.PerfectInfoActivity;
import com.zalmelia.legaltown.network.ApiClient;
import com.zalmelia.legaltown.widget.selectpic.PicDirListActivity;
import com.zalmelia.legaltown.widget.selectpic.PicSelectEvent;

import okhttp3.mockwebserver.MockResponse;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PerfectInfoTest extends AppTestBase {

    @Test
    public void profileNeedsAvatarAndNameThenSavesThemWithInviteCodeAndOpensMain() throws Exception {
        UserInfo inviter = loginNewUser();
        // Two users are logged in: the first only supplies an invite code, and the second is the
        // one whose profile gets completed.
        UserInfo user = loginNewUser();
        PerfectInfoActivity perfect = openPerfect(user);
        click(perfect, R.id.btn_finish);
        // With nothing filled in, the avatar check fails before the name check.
        assertEquals("头像不能为空", ShadowToast.getTextOfLatestToast());

        pickPicture(perfect);
        Callable<Boolean> avatarShown = showsNewPicture((ImageView) perfect.findViewById(R.id.img_icon));
        clipPicture(perfect);
        waitFor(avatarShown);

        click(perfect, R.id.btn_finish);
        // Once the avatar is set, the finish tap fails on the empty name instead.
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(perfect, R.id.et_name, "小镇居民甲");
        type(perfect, R.id.et_invite_code, inviter.getUserCode());
        click(perfect, R.id.btn_finish);
        waitFor(finishing(perfect));
        assertStarted(perfect, MainActivity.class);
        assertEquals("小镇居民甲", CurrentUser.getCurrentUser().getName());
        UserInfo saved = ApiClient.getApiService().findByTid(user.getUserId()).execute().body().getData();
        assertEquals("小镇居民甲", saved.getName());
        assertTrue(saved.getAvatar().startsWith(backend.baseUrl() + "files/"));
        assertEquals(saved.getAvatar(), CurrentUser.getCurrentUser().getAvatar());

        // Switching to the inviter lets the invitation query run as that user, and a first-level
        // count of 1 shows that the invite code was applied.
        useUser(inviter);
        assertEquals(1, ApiClient.getApiService().findInvitationByTid(inviter.getUserId()).execute()
                .body().getData().getFirstFrined());
    }

    @Test
    public void uploadAnsweredWithoutAPathLeavesTheAvatarEmpty() throws Exception {
        PerfectInfoActivity perfect = openPerfect(loginNewUser());
        pickPicture(perfect);
        // A code 200 reply without data carries no path, so after the crop the avatar is still
        // empty and the finish tap is refused just as it is with no picture at all.
        answerEveryRequestWith(new MockResponse().setBody("{\"code\":200,\"message\":\"\",\"data\":null}"));
        clipPicture(perfect);
        waitForReplies();
        type(perfect, R.id.et_name, "小镇居民乙");
        click(perfect, R.id.btn_finish);
        assertEquals("头像不能为空", ShadowToast.getTextOfLatestToast());
    }

    private static PerfectInfoActivity openPerfect(UserInfo user) {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(PerfectInfoActivity.class,
                new Intent(app, PerfectInfoActivity.class).putExtra("userId", user.getUserId())).setup().get();
    }

    /** The avatar: the gallery item of the sheet and a picture picked there, before the crop. */
    private static void pickPicture(PerfectInfoActivity perfect) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before the tap, so the sheet opens at once without a
        // permission round, unlike the people-tab helper.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(perfect, R.id.img_icon);
        sheetItems().get(1).performClick();
        assertEquals(1, assertStarted(perfect, PicDirListActivity.class).getIntExtra("PIC_TYPE", 0));
        File picture = writePicture(new File(app.getCacheDir(), "picked.png"));
        EventBus.getDefault().post(new PicSelectEvent(1, Collections.singletonList(picture.getPath())));
    }

    @Test
    public void actionSheetShowsItemsInOrderAndReportsTheOneBasedPosition() {
        // A plain Activity hosts the sheet, so the dialog is tested apart from any screen of the
        // app.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener record the position it receives.
        final int[] tapped = {0};
        ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onItemClick(int which) {
                tapped[0] = which;
            }
        };
        new ActionSheetDialog(activity).build()
                .addItem("一", ActionSheetDialog.SheetItemColor.Blue, listener)
                .addItem("二", ActionSheetDialog.SheetItemColor.Blue, listener)
                .addItem("三", ActionSheetDialog.SheetItemColor.Red, listener)
                .show();
        List<TextView> items = sheetItems();
        assertEquals(3, items.size());
        for (int i = 0; i < 3; i++) {
            // Each item's text is matched against one character of the string, in the order the
            // items were added.
            assertEquals("一二三".substring(i, i + 1), items.get(i).getText().toString());
        }
        items.get(1).performClick();
        // The second item reports 2, which shows positions start at one, and the tap also
        // dismisses the sheet.
        assertEquals(2, tapped[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
