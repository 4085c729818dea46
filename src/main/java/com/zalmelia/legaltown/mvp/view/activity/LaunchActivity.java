/*
 * Splash screen that decides which screen the app opens first. initData sends a user who has not
 * seen the guide to GuideActivity for a result. Otherwise, or after the guide returns RESULT_OK,
 * checkLoginState starts a one-second tick countdown. If a user id is stored, it also opens that
 * user's database and asks the presenter to refresh the user, and showInfo saves the result. When
 * the countdown ends, or the background or skip view is tapped, jumpToNext opens LoginActivity or
 * MainActivity and finishes the splash.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmelia.baselib.framework.factory.CreatePresenter;
import com.zalmelia.baselib.util.SharedPrefsUtil;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.base.BaseMvpActivity;
import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.db.DatabaseManager;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.presenter.SettingsPresenter;
import com.zalmelia.legaltown.mvp.view.contract.RecordDetailView;
import com.zalmelia.legaltown.util.StatusBarUtil;

@CreatePresenter(SettingsPresenter.class)
public class LaunchActivity extends BaseMvpActivity<RecordDetailView, SettingsPresenter>
        implements RecordDetailView {

    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_skip_num)
    TextView tvSkipNum;
    @BindView(R.id.view_skip)
    LinearLayout viewSkip;
    private String userId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);
        StatusBarUtil.apply(this, null);
    }

    @Override
    protected void initData() {
        // A missing "IS_GUIDE" flag counts as not seen, so the guide is shown first. Request code
        // 100 is matched again in onActivityResult.
        if (!SharedPrefsUtil.getInstance().getBoolean("IS_GUIDE", false)) {
            Intent intent = new Intent(this, GuideActivity.class);
            startActivityForResult(intent, 100);
        } else {
            checkLoginState();
        }
    }

    private void checkLoginState() {
        SettingsPresenter presenter = createPresenter();
        // The countdown starts before the login check, so the screen moves on after about three
        // seconds even while loadUserInfo is still running.
        handler.sendEmptyMessageDelayed(100, 1000);
        // Kept in a field because jumpToNext later uses it to choose the next screen.
        userId = CurrentUser.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            // The database is opened for this user before loadUserInfo, because showInfo writes
            // into it.
            DatabaseManager.getInstance().init(this, userId);
            presenter.loadUserInfo(userId);
        }
    }

    /**
     * Starts at 3. The first tick after one second makes it 2 and shows "2", and the next shows
     * "1". The third tick reaches 0 and leaves, about three seconds in all.
     */
    private int countdown = 3;
    // Counts down once per second, then leaves the splash screen
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 100) {
                countdown--;
                if (countdown > 0) {
                    tvSkipNum.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(100, 1000);
                    tvSkipNum.setText(String.valueOf(countdown));
                } else {
                    tvSkipNum.setText("");
                    tvSkipNum.setVisibility(View.GONE);
                    jumpToNext();

                }
            }
            return false;
        }
    });

    @OnClick({R.id.img_bg,
              R.id.view_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_bg:
                // Pending ticks are removed first; otherwise a later tick could call jumpToNext a
                // second time after the user has already left.
                handler.removeCallbacksAndMessages(null);
                jumpToNext();
                break;
            case R.id.view_skip:
                handler.removeCallbacksAndMessages(null);
                jumpToNext();
                break;
        }
    }

    private void jumpToNext() {
        // A null or empty userId counts as logged out.
        if (TextUtils.isEmpty(userId)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            MainActivity.start(this);
            finish();
        }
    }

    @Override
    public void showInfo(UserInfo info) {
        DatabaseManager.getInstance().insertUser(info);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing messages stops a tick from reaching tvSkipNum or jumpToNext after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Only RESULT_OK from the guide starts the countdown; any other result leaves the
                // splash screen with no automatic jump.
                if (resultCode == RESULT_OK) {
                    checkLoginState();
                }
                break;
        }
    }
}
