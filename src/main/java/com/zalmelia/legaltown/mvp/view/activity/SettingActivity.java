/*
 * Shows the settings screen and routes its three tappable rows. Reset payment password opens
 * ResetPayPwdActivity, contact places a direct phone call, and quit ends the session and opens the
 * login screen. initView inflates the layout and binds the views through ButterKnife, which also
 * wires each row's click to onViewClicked. The phone call spans two methods: onViewClicked
 * requests CALL_PHONE when it is missing, and onRequestPermissionsResult places the call once that
 * same request code comes back granted.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmelia.baselib.util.SharedPrefsUtil;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.base.BaseActivity;
import com.zalmelia.legaltown.base.BaseApp;
import com.zalmelia.legaltown.db.DatabaseManager;
import com.zalmelia.legaltown.util.StatusBarUtil;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.view_reset_pay_psd)
    RelativeLayout viewResetPayPsd;
    @BindView(R.id.view_contact_us)
    RelativeLayout viewContactUs;
    @BindView(R.id.btn_quit)
    TextView btnQuit;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView, because it looks the views up in the layout just
        // inflated.
        ButterKnife.bind(this);
        setTitleBar(R.string.setting,0,this);
        StatusBarUtil.setStatusBar(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.view_reset_pay_psd,R.id.view_contact_us,R.id.btn_quit})
    @SuppressLint("MissingPermission")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_reset_pay_psd:
                startActivity(new Intent(this, ResetPayPwdActivity.class));
                break;
            case R.id.view_contact_us:
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                // ACTION_CALL dials directly and needs the CALL_PHONE permission, so the call
                // starts here only if that permission is already granted.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // 111 is the request code for the CALL_PHONE permission
                    if (Build.VERSION.SDK_INT>=23){
                        // From API 23 the call waits for onRequestPermissionsResult; below 23 this
                        // branch does nothing.
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE},111);
                    }
                }else {
                    startActivity(intent);
                }
                break;
            case R.id.btn_quit:
                // Order on quit: app-level logout, then the stored user id is overwritten with an
                // empty string, then the database is closed, and only then is the login screen
                // opened.
                BaseApp.getInstance().logout();
                SharedPrefsUtil.getInstance().putString("USER_ID_SHARED_PREFERENCE","");
                DatabaseManager.getInstance().close();
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked because the request asks for a single permission; an
        // empty array, as from a cancelled request, skips the call.
        if (requestCode == 111 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
            startActivity(intent);
        }
        // Passing the result on keeps the base class's handling for any other request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
