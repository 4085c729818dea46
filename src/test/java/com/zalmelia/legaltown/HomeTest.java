/*
 * Drives MainActivity's home tab against the backend run by AppTestBase, with a freshly logged-in
 * user per test. The tests run the main looper until server replies fill the power, coin, notice,
 * ranking and energy views, then pull to refresh, tap coins, switch tabs and flip the start
 * switch, and check what the screen shows and what the server or the stored user holds afterwards.
 * Coin tests shorten the backend's coin interval briefly and restore the hourly value in finally.
 */
package com.zalmelia.legaltown;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.energy.Attachment;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.view.activity.MainActivity;
import com.zalmelia.legaltown.network.ApiClient;
import com.zalmelia.legaltown.widget.HomeEnergyView;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTestBase {

    /**
     * Tabs are found by the tags "tab0" to "tab2"; a missing tag makes this throw
     * NullPointerException rather than return false.
     */
    private static boolean hidden(MainActivity main, int tab) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("tab" + tab);
        return fragment.isHidden();
    }

    /** The energy item that holds a coin to collect, or null. */
    private static View coinItem(HomeEnergyView energy) {
        // A child counts as collectible when its tag is an Attachment with a non-null coin; the
        // first such child in child order is returned.
        for (int i = 0; i < energy.getChildCount(); i++) {
            Object tag = energy.getChildAt(i).getTag();
            if (tag instanceof Attachment && ((Attachment) tag).getCoin() != null) {
                return energy.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void homeShowsRankingPowerCoinsNoticeAndItsButtonsSwitchTabs() throws Exception {
        loginNewUser();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Expected values for a just-registered user: power 10.0 and no coins yet.
        waitFor(shows(main, R.id.tv_power_num, "10.0"));
        waitFor(shows(main, R.id.tv_coin_num, "0.0"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(main, R.id.notice_tv).contains("欢迎入住小镇")
                        && text(main, R.id.notice_tv).contains("邀请好友注册可获得法力奖励");
            }
        });
        final RecyclerView ranking = main.findViewById(R.id.ranking_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ranking.getChildCount() > 0;
            }
        });
        // The row count must equal the first page of up to 100 rankings fetched straight from the
        // server.
        assertEquals(ApiClient.getApiService().getPowerRankings("1", "100").execute().body().getData().size(),
                ranking.getAdapter().getItemCount());

        // At start only tab 0 is shown; the town button shows tab 1 and, after going back home,
        // the townspeople button shows tab 2.
        assertTrue(hidden(main, 1) && hidden(main, 2));
        click(main, R.id.legaltown_tv);
        assertTrue(hidden(main, 0));
        assertFalse(hidden(main, 1));
        click(main, R.id.tab_home);
        click(main, R.id.townspeople_btn);
        assertTrue(hidden(main, 0));
        assertFalse(hidden(main, 2));
    }

    @Test
    public void pullToRefreshKeepsOneRankingDividerAndARowReboundAtATopPlaceShowsNoNumber() throws Exception {
        // Four users give the ranking at least four rows, so position 3 exists below.
        for (int i = 0; i < 4; i++) {
            loginNewUser();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView ranking = main.findViewById(R.id.ranking_list);
        waitForReplies();
        pull(main.findViewById(R.id.refreshLayout), true);
        waitForReplies();
        // Refreshing must leave exactly one divider rather than add another each time.
        assertEquals(1, ranking.getItemDecorationCount());

        // One holder is bound twice: position 3 shows its place number 4, while position 0, a top
        // place, shows no number.
        RecyclerView.ViewHolder holder = ranking.getAdapter().createViewHolder(ranking, 0);
        ranking.getAdapter().bindViewHolder(holder, 3);
        assertEquals("4", ((TextView) holder.itemView.findViewById(R.id.icon)).getText().toString());
        ranking.getAdapter().bindViewHolder(holder, 0);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.icon)).getText().toString());
    }

    @Test
    public void pullToRefreshBringsAPendingCoinAndTappingItCollectsIt() throws Exception {
        loginNewUser();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final HomeEnergyView energy = (HomeEnergyView) main.findViewById(R.id.view_energy);
        waitFor(shows(main, R.id.tv_coin_num, "0.0"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return energy.getChildCount() == 1;
            }
        });
        // Before the interval is shortened, the one energy item holds no coin.
        assertEquals(null, coinItem(energy));

        // With a 50 ms interval, waiting 120 ms gives the backend time to make a coin before the
        // refresh asks for it.
        backend.setCoinIntervalMillis(50);
        try {
            Thread.sleep(120);
            pull(main.findViewById(R.id.refreshLayout), true);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return coinItem(energy) != null;
                }
            });
        } finally {
            backend.setCoinIntervalMillis(60L * 60L * 1000L);
        }
        assertTrue(coinItem(energy).performClick());
        // One collected coin adds 0.1 to the shown total.
        waitFor(shows(main, R.id.tv_coin_num, "0.1"));
    }

    @Test
    public void aSecondTapOnACoinFlyingAwayDoesNotCollectItAgain() throws Exception {
        loginNewUser();
        // Here the coin must exist before MainActivity loads, so its first requests already bring
        // it.
        backend.setCoinIntervalMillis(50);
        MainActivity main;
        try {
            Thread.sleep(120);
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitForReplies();
        } finally {
            backend.setCoinIntervalMillis(60L * 60L * 1000L);
        }
        View coin = coinItem((HomeEnergyView) main.findViewById(R.id.view_energy));
        // Both taps happen before the collect reply is handled; the total must rise by one coin
        // only and no "记录不存在" toast may appear.
        assertTrue(coin.performClick());
        assertTrue(coin.performClick());
        waitFor(shows(main, R.id.tv_coin_num, "0.1"));
        waitForReplies();
        assertFalse(ShadowToast.showedToast("记录不存在"));
    }

    @Test
    public void startSwitchStoresTheStatusOnTheServer() throws Exception {
        UserInfo user = loginNewUser();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        final SwitchCompat startSwitch = (SwitchCompat) main.findViewById(R.id.sc_switch_compat);
        // The switch starts checked, and unchecking it stores startStatus 1, both locally and on
        // the server.
        assertTrue(startSwitch.isChecked());

        click(main, R.id.sc_switch_compat);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return CurrentUser.getCurrentUser().getStartStatus() == 1;
            }
        });
        assertFalse(startSwitch.isChecked());
        assertEquals(1, ApiClient.getApiService().findByTid(user.getUserId()).execute().body().getData().getStartStatus());

        // From here every request gets a reply with startStatus 0, held until the activity is
        // destroyed, to check that the reply is still stored with no screen left.
        answerEveryRequestWith(new MockResponse().setBody("{\"code\":200,\"message\":\"\",\"data\":{\"startStatus\":0}}"));
        holdReplies();
        click(main, R.id.sc_switch_compat);
        controller.pause().stop().destroy();
        handRepliesOn();
        assertEquals("stored though the screen closed first", 0, CurrentUser.getCurrentUser().getStartStatus());
    }
}
