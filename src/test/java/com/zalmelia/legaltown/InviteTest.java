/*
 * Drives the invite-friend screen against the backend the tests run. The first test reads the
 * inviter's invitation details through the API. It then checks the screen's code, its friend
 * counts and its QR image, decoded back to the link, along with the copy, join and rules actions.
 * The second test points the base URL at a closed port and checks that the loading dialog is gone
 * after the failed request.
 */
package com.zalmelia.legaltown;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalmelia.baselib.util.SharedPrefsUtil;
import com.zalmelia.legaltown.energy.Detail;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.view.activity.InviteFriendActivity;
import com.zalmelia.legaltown.mvp.view.activity.WebViewActivity;
import com.zalmelia.legaltown.network.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class InviteTest extends AppTestBase {

    @Test
    public void inviteShowsCodeFriendsAndQrOfLinkAndCopiesJoinsAndShowsRules() throws Exception {
        UserInfo inviter = inviterOf(1);
        // The expected link and rules text come from the API for the same user id, so the screen
        // is compared with what the service returns rather than with fixed strings.
        Detail detail = ApiClient.getApiService().findInvitationByTid(inviter.getUserId()).execute().body().getData();

        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        // The other views are read only after this line appears, so they are checked once the
        // screen has been filled in.
        waitFor(shows(invite, R.id.first_friend_tv, "一级好友数  1"));
        assertEquals(inviter.getUserCode(), text(invite, R.id.code_tv));
        assertEquals("5", text(invite, R.id.first_friend_count_tv));
        assertEquals("二级好友数  0", text(invite, R.id.second_friend_tv));

        // The QR bitmap is taken back out of the ImageView's drawable and decoded with ZXing, so
        // the test checks the encoded text, not the image itself.
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.code_img)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // getPixels writes one ARGB int per pixel, row after row, with a stride equal to the
        // width, which is the layout RGBLuminanceSource reads.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(detail.getLinkUrl(), decoded);

        click(invite, R.id.copy_tv);
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(inviter.getUserCode(), clipboard.getText().toString());

        click(invite, R.id.join_btn);
        assertEquals(detail.getLinkUrl(), assertStarted(invite, WebViewActivity.class).getStringExtra("url"));

        click(invite, R.id.reward_rules_tv);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        assertEquals(detail.getContent(), ((TextView) rules.findViewById(R.id.txt_content)).getText().toString());
    }

    @Test
    public void inviteWithTheBackendUnreachableTakesItsLoadingDown() throws Exception {
        loginNewUser();
        // This must be stored before the activity is built, because the request made while setting
        // it up is the one expected to fail.
        SharedPrefsUtil.getInstance().putString("API_BASE_URL", closedPortUrl());
        Robolectric.buildActivity(InviteFriendActivity.class).setup();
        // The latest dialog is captured right after setup and checked again once the failed reply
        // has been handled.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitForReplies();
        assertFalse(loading.isShowing());
    }
}
