/*
 * Exercises the login screen end to end against the backend stub. One test logs the same phone in
 * twice: the first login stores the user and opens the profile screen, and the later one opens the
 * main screen. Another test checks that the input checks and the network check refuse bad input
 * with toasts before any request goes out. A last test closes the screen while replies are held,
 * then releases those replies and checks that none of them changes the stored user.
 */
package com.zalmelia.legaltown;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.zalmelia.baselib.util.SharedPrefsUtil;
import com.zalmelia.legaltown.db.DatabaseManager;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.view.activity.LoginActivity;
import com.zalmelia.legaltown.mvp.view.activity.MainActivity;
import com.zalmelia.legaltown.mvp.view.activity.PerfectInfoActivity;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    /** Types the phone, asks for the code, types the code the backend keeps and logs in. */
    private static LoginActivity logIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        // Toasts are reset first, so the wait below can only match the success toast from this
        // request.
        ShadowToast.reset();
        click(login, R.id.tv_get_code);
        waitFor(toastShows("获取短信验证码成功"));
        ((EditText) login.findViewById(R.id.et_code)).setText(backend.smsCode(phone));
        click(login, R.id.btn_loginin);
        waitFor(finishing(login));
        return login;
    }

    @Test
    public void firstLoginStoresUserAndOpensProfileLaterLoginOpensMain() {
        String phone = newPhone();
        LoginActivity first = logIn(phone);

        String userId = SharedPrefsUtil.getInstance().getString("USER_ID_SHARED_PREFERENCE");
        assertEquals(phone, SharedPrefsUtil.getInstance().getString("PHONE__SHARED_PREFERENCE"));
        UserInfo stored = DatabaseManager.getInstance().queryUser(userId);
        assertEquals(phone, stored.getPhone());
        // The source is 1 on the first login and 0 on a later login with the same phone; this is
        // what separates the profile route from the main route.
        assertEquals(1, stored.getSource());
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(PerfectInfoActivity.class.getName(), next.getComponent().getClassName());
        // The profile screen receives the stored user id as the userId extra.
        assertEquals(userId, next.getStringExtra("userId"));

        LoginActivity later = logIn(phone);
        assertEquals(userId, SharedPrefsUtil.getInstance().getString("USER_ID_SHARED_PREFERENCE"));
        assertEquals(0, DatabaseManager.getInstance().queryUser(userId).getSource());
        startedActivity(later, MainActivity.class);
    }

    @Test
    public void phoneAndCodeAreCheckedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone);
        EditText code = login.findViewById(R.id.et_code);

        click(login, R.id.tv_get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("12345678901");
        // 12345678901 has eleven digits and is still refused, so the phone check is about more
        // than length.
        click(login, R.id.tv_get_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        phone.setText(newPhone());
        // A three-character code is refused before any request is sent.
        code.setText("123");
        click(login, R.id.btn_loginin);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the tap only shows the net error string, and the null SMS code
        // below confirms that no request reached the backend.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(login, R.id.tv_get_code);
        assertEquals(login.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        assertNull(backend.smsCode(phone.getText().toString()));
    }

    /** Types the phone and code, taps the button, then closes the screen before the reply is handled. */
    private static void tapThenClose(int button, String phone, String code) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) controller.get().findViewById(R.id.et_phone)).setText(phone);
        ((EditText) controller.get().findViewById(R.id.et_code)).setText(code);
        // Replies are held before the tap, so the screen can be destroyed before the reply is
        // delivered.
        holdReplies();
        click(controller.get(), button);
        controller.pause().stop().destroy();
        // The held replies are released only after destroy, so they arrive at a screen that is
        // already gone.
        handRepliesOn();
    }

    @Test
    public void repliesThatComeAfterTheScreenClosedAreDropped() throws Exception {
        String phone = newPhone();
        // An unparsable body covers the failure path for both buttons, and the well-formed success
        // with a user id below covers the success path.
        answerEveryRequestWith(new MockResponse().setBody("not a reply"));
        tapThenClose(R.id.tv_get_code, phone, "");
        tapThenClose(R.id.btn_loginin, phone, "1234");

        answerEveryRequestWith(new MockResponse().setBody("{\"code\":200,\"message\":\"\",\"data\":{\"userId\":\"u1\"}}"));
        tapThenClose(R.id.btn_loginin, phone, "1234");
        // The stored user id is still empty, so the late success reply was not applied.
        assertEquals("", SharedPrefsUtil.getInstance().getString("USER_ID_SHARED_PREFERENCE"));
    }
}
