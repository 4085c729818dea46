/*
 * Checks the town tab of the main screen against the backend. The tab shows the banner, the
 * population counts, and notices that turn every few seconds. Banner items, service rows and the
 * town-rule link each open their page in WebViewActivity. Pull-to-refresh must end whether or not
 * the server answers. Each test starts from openTown, which logs in a fresh user and waits until
 * the banner has loaded.
 */
package com.zalmelia.legaltown;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.Banner;
import com.zalmelia.baselib.util.SharedPrefsUtil;
import com.zalmelia.legaltown.energy.DetailInfo;
import com.zalmelia.legaltown.mvp.view.activity.MainActivity;
import com.zalmelia.legaltown.mvp.view.activity.WebViewActivity;
import com.zalmelia.legaltown.network.ApiClient;
import com.zalmelia.legaltown.widget.verticalbannerview.VerticalBannerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TownTest extends AppTestBase {

    /**
     * The banner's first picture gets a drawable only once banner data has arrived, so waiting on
     * it ensures the tab has finished its first load before any assertion runs.
     */
    private static MainActivity openTown() throws Exception {
        loginNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_town);
        final ImageView picture = (ImageView) ((Banner) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return picture.getDrawable() != null;
            }
        });
        return main;
    }

    /**
     * Asserts that the activity started WebViewActivity and passed exactly the given url as its
     * "url" extra.
     */
    private static void assertOpensPage(MainActivity main, String url) {
        assertEquals(url, assertStarted(main, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void townShowsBannerPopulationAndTurningNotices() throws Exception {
        MainActivity main = openTown();
        // The expected counts are fetched from the backend directly, so the test does not depend
        // on fixed numbers.
        DetailInfo counts = ApiClient.getApiService().findPopulationNum().execute().body().getData();
        waitFor(shows(main, R.id.tv_total_people_num, String.valueOf(counts.getTotalPeopleNum())));
        assertEquals(String.valueOf(counts.getCreatePeopleNum()), text(main, R.id.tv_creation_people_num));

        VerticalBannerView notices = (VerticalBannerView) main.findViewById(R.id.vertical_banner_view);
        final TextView notice = (TextView) notices.getChildAt(0);
        // The first notice must appear before the clock is advanced. Otherwise the 3-second idle
        // below could start before the notices are set.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "小镇居民持续增长中，快来邀请好友一起建设小镇。".equals(notice.getText().toString());
            }
        });
        // Advancing the main looper by 3 seconds turns the vertical banner to the second notice.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("关注公众号完成验证，了解小镇最新动态。", notice.getText().toString());
    }

    @Test
    public void bannerServicesAndTownRuleOpenTheirPages() throws Exception {
        MainActivity main = openTown();
        ((Banner) main.findViewById(R.id.convenientBanner)).getChildAt(0).performClick();
        assertOpensPage(main, "https://example.com/town");

        final RecyclerView services = main.findViewById(R.id.exclusive_task_recyclerview);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The service list is filled asynchronously, so the test waits for its adapter to
                // hold all three rows before reading row 2.
                return services.getAdapter() != null && services.getAdapter().getItemCount() == 3;
            }
        });
        assertEquals("小镇规则", rowText(services, 2, R.id.content_tv));
        row(services, 2).findViewById(R.id.content_view).performClick();
        assertOpensPage(main, "https://example.com/rules");

        click(main, R.id.tv_town_rule);
        assertOpensPage(main, "http://api.app-host.example/town_argument.html");
    }

    @Test
    public void pullToRefreshKeepsOneServiceDividerAndEndsAlsoWhenTheServerCannotBeReached() throws Exception {
        MainActivity main = openTown();
        ViewGroup refresh = (ViewGroup) main.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        View header = refresh.getChildAt(0); // the stand-in's header, shown until finishRefresh()
        // The initial load must finish first, so the pull starts a new refresh rather than joining
        // the one in flight.
        waitForReplies();
        pull(refresh, true);
        assertEquals(View.VISIBLE, header.getVisibility());
        waitForReplies();
        assertEquals(View.GONE, header.getVisibility());
        // A single item decoration after a refresh shows that reloading does not stack another
        // divider on the service list.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.exclusive_task_recyclerview)).getItemDecorationCount());

        // Pointing the API base URL at a closed port makes the next refresh fail. The header must
        // still disappear once that failure comes back.
        SharedPrefsUtil.getInstance().putString("API_BASE_URL", closedPortUrl());
        pull(refresh, true);
        assertEquals(View.VISIBLE, header.getVisibility());
        waitForReplies();
        assertEquals(View.GONE, header.getVisibility());
    }
}
