/*
 * Tests the power screens. The current-power screen shows the power figure, which is also stored
 * on the current user, and two task lists. Tapping a task or confirming an exclusive task's dialog
 * opens the invite screen, and the right-hand text opens the records. Records load page by page
 * and keep their rows when handed a null list, while a failed refresh leaves none. Replies that
 * arrive after the screen is destroyed are dropped.
 */
package com.zalmelia.legaltown;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalmelia.baselib.util.SharedPrefsUtil;
import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.mvp.view.activity.CurrentPowerActivity;
import com.zalmelia.legaltown.mvp.view.activity.InviteFriendActivity;
import com.zalmelia.legaltown.mvp.view.activity.PowerRecordActivity;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

public class PowerTest extends AppTestBase {

    @Test
    public void currentPowerShowsFigureAndTasksAndExclusiveTaskRoutesAfterItsDialog() throws Exception {
        // The figures checked below, power 15 with three tasks and two exclusive tasks, are what
        // the state set up here is expected to produce.
        inviterOf(1);
        CurrentPowerActivity power = Robolectric.buildActivity(CurrentPowerActivity.class).setup().get();
        RecyclerView tasks = power.findViewById(R.id.rv_power_task);
        RecyclerView exclusive = power.findViewById(R.id.rv_exclusive_task);
        waitFor(shows(power, R.id.tv_power_num, "15"));
        // The figure shown on screen is also written to the current user, not only displayed.
        assertEquals("the stored user keeps the new power", 15, CurrentUser.getCurrentUser().getPowerNum());
        waitFor(itemCount(tasks, 3));
        waitFor(itemCount(exclusive, 2));

        assertEquals("邀请一级好友", rowText(tasks, 0, R.id.content_tv));
        assertEquals("+5法力", rowText(tasks, 0, R.id.power_tv));
        row(tasks, 0).findViewById(R.id.content_view).performClick();
        assertStarted(power, InviteFriendActivity.class);
        // The third task row shows its waiting view in place of its content view.
        View waiting = row(tasks, 2);
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.waiting_view).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.content_view).getVisibility());

        // An exclusive task opens a message dialog first; only its positive button leads on to the
        // invite screen.
        row(exclusive, 0).findViewById(R.id.content_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("好友注册时填写你的邀请码，你即可获得5法力。",
                ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        dialog.findViewById(R.id.btn_pos).performClick();
        assertFalse(dialog.isShowing());
        assertStarted(power, InviteFriendActivity.class);

        click(power, R.id.tv_right_text);
        assertStarted(power, PowerRecordActivity.class);
    }

    @Test
    public void powerRecordsLoadPageByPageUntilAShortPage() throws Exception {
        // With 20 invitations the record list is expected to run to 21 rows across pages and stop
        // at a short page.
        inviterOf(20);
        PowerRecordActivity records = Robolectric.buildActivity(PowerRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerview);
        assertPagesThrough21Rows(list);
        assertEquals("一级好友奖励", rowText(list, 0, R.id.content_tv));
    }

    @Test
    public void currentPowerClosedBeforeItsRepliesDropsThem() throws Exception {
        loginNewUser();
        answerEveryRequestWith(new MockResponse().setBody("{\"code\":200,\"message\":\"\",\"data\":[]}"));
        holdReplies();
        // The activity goes through pause, stop and destroy while its replies are held, and the
        // test passes if releasing those empty-list replies throws nothing.
        Robolectric.buildActivity(CurrentPowerActivity.class).setup().pause().stop().destroy();
        handRepliesOn();
    }

    @Test
    public void powerRecordsTakeAPageWithoutDataAndARefreshShowsNoOldRows() throws Exception {
        inviterOf(1);
        PowerRecordActivity records = Robolectric.buildActivity(PowerRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerview);
        waitForReplies();
        int rows = list.getChildCount();
        assertTrue(rows > 0);
        // what SearchPresenter passes on for a code 200 reply without data
        records.showList(null);
        shadowOf(getMainLooper()).idle();
        // The row count is unchanged, so a null list leaves the rows already shown in place.
        assertEquals(rows, list.getChildCount());

        SharedPrefsUtil.getInstance().putString("API_BASE_URL", closedPortUrl());
        pullList(list, true);
        waitForReplies();
        // A refresh whose request fails to reach the server still leaves none of the earlier rows
        // in the list.
        assertEquals(0, list.getChildCount());
    }
}
