/*
 * Routes a link string to a screen: the two custom schemes open their activities, and http or
 * https links open WebViewActivity.
 */
package com.zalmelia.legaltown.util;

import android.content.Context;
import android.text.TextUtils;

import com.zalmelia.legaltown.mvp.view.activity.FocusWeChatActivity;
import com.zalmelia.legaltown.mvp.view.activity.InviteFriendActivity;
import com.zalmelia.legaltown.mvp.view.activity.WebViewActivity;

public class UrlRouter {

    public static void route(Context context,String url) {

        // Null and empty links are ignored.
        if (TextUtils.isEmpty(url)) return;

        if (url.startsWith("inviteFriend://")) InviteFriendActivity.start(context);
        else if (url.startsWith("focusWeChat://")) FocusWeChatActivity.start(context);
        else if (url.startsWith("http://") || url.startsWith("https://")) WebViewActivity.start(context,url);
    }
}
