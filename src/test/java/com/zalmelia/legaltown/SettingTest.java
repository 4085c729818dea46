/*
 * Drives the settings screen end to end against the backend used by AppTestBase. The first test
 * resets the pay password through the SMS code and then spends coins with that password. The
 * second checks that the contact entry asks for the call permission before placing a call. The
 * third checks that logging out clears the stored user, closes the database and returns to login.
 */
package com.zalmelia.legaltown;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.db.DatabaseManager;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.view.activity.LoginActivity;
import com.zalmelia.legaltown.mvp.view.activity.ResetPayPwdActivity;
import com.zalmelia.legaltown.mvp.view.activity.SettingActivity;
import com.zalmelia.legaltown.network.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends AppTestBase {

    @Test
    public void resetPayPasswordWithTheSmsCodeThenATransferWithItIsAccepted() throws Exception {
        // The first user logged in only serves as the transfer recipient, while the second one is
        // the current user the settings screen acts for.
        UserInfo to = loginNewUser();
        UserInfo user = loginNewUser();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.view_reset_pay_psd);
        ResetPayPwdActivity reset = startedActivity(setting, ResetPayPwdActivity.class);
        // The reset screen shows the current user's phone, which is where the SMS code will be
        // sent.
        assertEquals(user.getPhone(), text(reset, R.id.tv_phone));

        click(reset, R.id.btn_get_code);
        waitFor(toastShows("验证码已发送"));
        type(reset, R.id.et_pay_pwd, "246810");
        // A code that the backend did not issue must be refused with a toast, and the screen must
        // stay open so the user can retry.
        type(reset, R.id.et_code, "0000000");
        click(reset, R.id.btn_submit);
        waitFor(toastShows("验证码错误"));
        assertFalse(reset.isFinishing());
        // The code is read back from the backend for this phone, so the second submission carries
        // the code that was actually sent.
        type(reset, R.id.et_code, backend.smsCode(user.getPhone()));
        click(reset, R.id.btn_submit);
        waitFor(toastShows("修改成功"));
        assertTrue(reset.isFinishing());

        // Each collection adds 0.1, as the wallet tests show: 3 collections give 0.3. So 10
        // collections give 1.0, which covers the 0.5 amount plus the 0.5 fee. A 200 code therefore
        // shows that the new password was accepted.
        collectCoins(10);
        assertEquals(200, ApiClient.getApiService().saveCoinRecord(user.getUserId(), to.getUserId(), "0.5", "1",
                "", "246810", "0.5").execute().body().getCode());
    }

    @Test
    public void contactUsAsksForCallPermissionAndCallsOnceGranted() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.view_contact_us);
        // The click must only record a CALL_PHONE request at this point. Robolectric reports that
        // request as a started activity with the permission-request action, so no call intent has
        // been started yet.
        ShadowActivity.PermissionsRequest request = shadowOf(setting).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, request.requestedPermissions);
        assertEquals("no call before the grant", PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(setting).getNextStartedActivity().getAction());

        // A denied result must start nothing.
        setting.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull("no call when refused", shadowOf(setting).getNextStartedActivity());

        // The permission is granted in the shadow application before the granted result is
        // delivered, so any permission check the activity makes then passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        setting.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        // Now that the permission is held, a second click calls straight away without asking
        // again.
        click(setting, R.id.view_contact_us);
        assertEquals(Intent.ACTION_CALL, shadowOf(setting).getNextStartedActivity().getAction());
    }

    @Test
    public void logOutForgetsTheUserClosesTheDatabaseAndOpensLogin() throws Exception {
        loginNewUser();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.btn_quit);
        // After logout no user id is kept, the database is no longer initialised, and the settings
        // screen finishes behind the login screen.
        assertTrue(TextUtils.isEmpty(CurrentUser.getUserId()));
        assertFalse(DatabaseManager.getInstance().isInit());
        assertStarted(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
    }
}
