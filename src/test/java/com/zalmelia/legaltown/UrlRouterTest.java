/*
 * Checks how UrlRouter maps a link to a screen. The inviteFriend and focusWeChat schemes open
 * their own activities. http and https links open WebViewActivity with the link as its "url"
 * extra. Other schemes, an empty string and null start nothing.
 */
package com.zalmelia.legaltown;

import android.app.Activity;

import com.zalmelia.legaltown.mvp.view.activity.FocusWeChatActivity;
import com.zalmelia.legaltown.mvp.view.activity.InviteFriendActivity;
import com.zalmelia.legaltown.mvp.view.activity.WebViewActivity;
import com.zalmelia.legaltown.util.UrlRouter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UrlRouterTest extends AppTestBase {

    private Activity from;

    @Before
    public void openScreen() {
        // A plain Activity serves as the starting screen, so any started intent can only come from
        // UrlRouter.
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void routesEachSchemeToItsScreen() {
        UrlRouter.route(from, "inviteFriend://invite");
        assertStarted(from, InviteFriendActivity.class);
        UrlRouter.route(from, "focusWeChat://focus");
        assertStarted(from, FocusWeChatActivity.class);
        UrlRouter.route(from, "http://example.com/a");
        assertEquals("http://example.com/a", assertStarted(from, WebViewActivity.class).getStringExtra("url"));
        UrlRouter.route(from, "https://example.com/b");
        assertEquals("https://example.com/b", assertStarted(from, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void otherOrEmptyLinksDoNothing() {
        // None of these three calls may throw or start an activity, so the single null check below
        // covers all of them.
        UrlRouter.route(from, "ftp://example.com/a");
        UrlRouter.route(from, "");
        UrlRouter.route(from, null);
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
