/*
 * Checks the follow-the-official-account page for a logged-in user. openPage waits until the
 * page's content text has loaded. The tests then submit the code the backend issued, which must be
 * accepted, or a wrong code, which must produce the failure toast.
 */
package com.zalmelia.legaltown;

import com.zalmelia.legaltown.mvp.view.activity.FocusWeChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

public class WeChatTest extends AppTestBase {

    private FocusWeChatActivity page;

    @Before
    public void openPage() throws Exception {
        loginNewUser();
        page = Robolectric.buildActivity(FocusWeChatActivity.class).setup().get();
        // The content text is loaded from the backend, so the tests wait until it starts with the
        // expected prefix before typing.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(page, R.id.tv_content).startsWith("关注官方公众号");
            }
        });
    }

    @Test
    public void showsTheContentAndAcceptsThePrintedCode() {
        // backend.weChatCode returns the code the backend accepts.
        type(page, R.id.et_code, backend.weChatCode());
        click(page, R.id.btn_verify);
        waitFor(toastShows("验证成功"));
    }

    @Test
    public void wrongCodeShowsTheFailure() {
        type(page, R.id.et_code, "0000000");
        click(page, R.id.btn_verify);
        waitFor(toastShows("验证码错误"));
    }
}
