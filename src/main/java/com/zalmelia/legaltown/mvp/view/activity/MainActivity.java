/*
 * Hosts three tab fragments (home, town and people) in one container, showing one, hiding the
 * others and colouring the tab labels to match. initView reuses fragments the manager restored
 * under the tags "tab0" to "tab2" or adds fresh ones, then selects tab 0. SwitchEvent posts on the
 * event bus can also switch tabs. initData checks login and asks the presenter for a version check
 * and a token refresh. When the returned profile reports an update, a dialog offers to open its
 * url in WebViewActivity.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.zalmelia.baselib.framework.factory.CreatePresenter;
import com.zalmelia.baselib.util.ToastUtils;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.base.BaseMvpActivity;
import com.zalmelia.legaltown.energy.Profile;
import com.zalmelia.legaltown.event.SwitchEvent;
import com.zalmelia.legaltown.mvp.presenter.ProfilePresenter;
import com.zalmelia.legaltown.mvp.view.contract.ContentView;
import com.zalmelia.legaltown.mvp.view.fragment.HomeFragment;
import com.zalmelia.legaltown.mvp.view.fragment.PeopleFragment;
import com.zalmelia.legaltown.mvp.view.fragment.TownFragment;
import com.zalmelia.legaltown.widget.dialog.AlertDialogBuilder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：首页、小镇、居民三个Tab，打开时检查版本并刷新token
 */
@CreatePresenter(ProfilePresenter.class)
public class MainActivity extends BaseMvpActivity<ContentView, ProfilePresenter> implements ContentView {

    //选中与未选中的Tab文字颜色
    private static final int COLOR_SELECTED = 0xFF2E8AE8;
    /**
     * The selected colour is applied to the one active tab in showTab; this colour goes to every
     * other tab.
     */
    private static final int COLOR_NORMAL = 0xFF777777;

    /**
     * Index i pairs fragments[i] with tabs[i] and the tag "tab" + i; showTab loops over fragments
     * and indexes tabs, so both arrays must stay the same length.
     */
    private Fragment[] fragments = new Fragment[3];
    private TextView[] tabs = new TextView[3];

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        // Turns on the inherited event bus flag that onSwitchEvent depends on.
        useEventBus = true;
        tabs[0] = findViewById(R.id.tab_home);
        tabs[1] = findViewById(R.id.tab_town);
        tabs[2] = findViewById(R.id.tab_people);
        FragmentManager fm = getSupportFragmentManager();
        //页面重建时沿用已恢复的Fragment
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fm.findFragmentByTag("tab" + i);
        }
        // Only index 0 is checked because all three fragments are added together in one
        // transaction; if the first was restored, the others are taken as restored too.
        if (fragments[0] == null) {
            fragments[0] = HomeFragment.newInstance();
            fragments[1] = TownFragment.newInstance();
            fragments[2] = PeopleFragment.newInstance();
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                ft.add(R.id.fl_container, fragments[i], "tab" + i);
            }
            ft.commit();
        }
        for (int i = 0; i < tabs.length; i++) {
            // index is a final copy of i because each anonymous listener must capture its own
            // fixed value.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        // Always starts on the home tab, including after the screen is recreated.
        showTab(0);
    }

    @Override
    protected void initData() {
        checkLogin(this);
        ProfilePresenter presenter = createPresenter();
        presenter.checkVersion();
        presenter.refreshToken();
    }

    //显示一个Tab，其余隐藏，各自的视图保留
    private void showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                // For example, showTab(1) shows town, hides home and people, and colours only the
                // town label selected, all in a single commit.
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
            tabs[i].setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
        ft.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchEvent(SwitchEvent event) {
        // SWITCH_LEGALTOWN selects tab 1 and SWITCH_TOWN_PERSON selects tab 2; any other event is
        // ignored.
        if (event == SwitchEvent.SWITCH_LEGALTOWN) {
            showTab(1);
        } else if (event == SwitchEvent.SWITCH_TOWN_PERSON) {
            showTab(2);
        }
    }

    @Override
    public void showInfo(final Profile profile) {
        // No dialog appears when there is no update; the message is the new-version text with the
        // version, a newline, then the release content.
        if (profile.isUpdate()) {
            final AlertDialogBuilder dialog = new AlertDialogBuilder(this).build();
            dialog.setMsg("发现新版本" + profile.getVersion() + "\n" + profile.getContent())
                    .setPositiveButton("立即更新", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dismissed first so the dialog is not left open behind the web page.
                            dialog.dismiss();
                            WebViewActivity.start(MainActivity.this, profile.getUrl());
                        }
                    }).show();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showSuccess(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(this, msg);
    }
}
