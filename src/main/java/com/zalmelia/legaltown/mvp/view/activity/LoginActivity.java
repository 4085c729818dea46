/*
 * Login screen using a phone number and an SMS code. Text watching keeps the login button enabled
 * only while both fields hold text. The get-code view checks the number, starts a resend countdown
 * on the handler and asks the presenter for a code. The login button checks both fields and calls
 * presenter.login, and showInfo then opens and fills the user's database before moving on. A
 * layout listener on the input area detects the soft keyboard and, through delayed handler
 * messages, switches between a compact and a full layout, putting focus back on the field the user
 * last touched.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmelia.baselib.framework.factory.CreatePresenter;
import com.zalmelia.baselib.util.PhoneUtil;
import com.zalmelia.baselib.util.SharedPrefsUtil;
import com.zalmelia.baselib.util.ToastUtils;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.base.BaseMvpActivity;
import com.zalmelia.legaltown.db.DatabaseManager;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.presenter.LoginPresenter;
import com.zalmelia.legaltown.mvp.view.contract.PowerView;
import com.zalmelia.legaltown.util.DeviceHelper;
import com.zalmelia.legaltown.util.StatusBarUtil;

@CreatePresenter(LoginPresenter.class)
public class LoginActivity
        extends BaseMvpActivity<PowerView, LoginPresenter>
        implements TextWatcher, PowerView {

    @BindView(R.id.img_back)
    ImageView back;
    @BindView(R.id.carema_bg)
    ImageView imgBg;
    @BindView(R.id.line_phone)
    View linePhone;
    @BindView(R.id.line_code)
    View lineCode;
    @BindView(R.id.btn_loginin)
    TextView btnLoginIn;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.line_ver_code)
    View lineVerCode;
    @BindView(R.id.view_et)
    LinearLayout viewEt;
    @BindView(R.id.img_town)
    ImageView imgTown;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.view_agree)
    LinearLayout viewAgree;
    @BindView(R.id.view_bg)
    RelativeLayout viewBg;
    @BindView(R.id.view_buttom)
    View viewButtom;
    @BindView(R.id.view_code)
    RelativeLayout viewCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.view_dp_20)
    View viewDp20;
    @BindView(R.id.et_code)
    EditText etCode;

    private LoginPresenter presenter;
    /**
     * Static, so every instance starts from the same 60. getCodeClicked copies this value into
     * countdown for each code request.
     */
    private static int maxCountdown = 60;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        StatusBarUtil.apply(this, null);
        // Stays disabled until onTextChanged finds text in both fields.
        btnLoginIn.setEnabled(false);
        initListeners();
    }

    private void initListeners() {
        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        viewEt.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Zero bottoms are skipped so a first layout with no earlier size is not read as a
                // keyboard change. After that, a drop in bottom larger than a quarter of the root
                // height counts as the keyboard opening. For example, with a 1920-pixel root the
                // limit is 480, so going from 1800 to 1000 (a drop of 800) counts as opening. A
                // smaller drop, or any growth, is treated as closing.
                if (oldBottom != 0
                        && bottom != 0
                        && oldBottom != bottom) {
                    // 判断为键盘弹出还是收起
                    if (oldBottom - bottom >
                            getWindow().getDecorView().getRootView().getHeight() / 4) {
                        // 键盘弹出
                        imgTown.setVisibility(View.INVISIBLE);
                        viewEt.setVisibility(View.INVISIBLE);
                        imgBg.setBackgroundResource(R.color.login_bg);
                        // The rest of the compact layout is applied by the handler 10 ms later,
                        // not inside this layout callback; message 1001 also makes viewEt visible
                        // again.
                        handler.sendEmptyMessageDelayed(1001, 10);
                    } else {
                        //键盘收起
                        handler.sendEmptyMessageDelayed(1002, 10);
                    }
                    view.invalidate();
                }
            }
        });
        // Only READ_EXTERNAL_STORAGE is checked, but when it is denied all three permissions are
        // requested together under request code 30.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 30);
        }
    }

    /**
     * Lowered by one on each tick of message 0, and reset to maxCountdown on each code request.
     */
    int countdown = maxCountdown;
    /**
     * Set by the touch listeners in initData: true after the code field is touched, false after
     * the phone field is touched. Message 1001 uses it to pick which field gets focus.
     */
    boolean codeFocused = false;

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // With countdown reset to 60, the first tick runs at once and shows 59, and
                    // each later tick runs a second after the one before. The tick that reaches 0
                    // restores the label and enables the view again, about 59 seconds after the
                    // request.
                    countdown--;
                    if (countdown > 0) {
                        // Any pending tick is dropped before the next is scheduled, so only one
                        // chain of ticks runs at a time.
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, 1000);
                        tvGetCode.setText(countdown + getString(R.string.time_send_again));
                        tvGetCode.setEnabled(false);
                    } else {
                        tvGetCode.setText(R.string.get_code);
                        tvGetCode.setEnabled(true);
                    }
                    break;
                case 1002:
                    imgTown.setVisibility(View.VISIBLE);
                    viewDp20.setVisibility(View.GONE);
                    viewEt.setVisibility(View.VISIBLE);
                    imgBg.setImageResource(R.mipmap.img_bj_login);
                    viewButtom.setVisibility(View.VISIBLE);
                    break;
                case 1001:
                    imgTown.setVisibility(View.GONE);
                    viewDp20.setVisibility(View.VISIBLE);
                    viewEt.setVisibility(View.VISIBLE);
                    imgBg.setImageResource(R.color.login_bg);
                    viewButtom.setVisibility(View.GONE);
                    // Focus returns to the field the user touched last, and is requested only if
                    // that field does not already have it.
                    if (codeFocused) {
                        if (!etCode.hasFocus()) {
                            etCode.requestFocus();
                        }
                    } else {
                        if (!etPhone.hasFocus()) {
                            etPhone.requestFocus();
                        }
                    }

                    break;
                default:
                    break;
            }
            return false;
        }
    });

    String phone = "";
    String code = "";

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int count) {
        // charSequence is whichever field changed. The button is enabled only when both fields
        // hold at least one character, and its background drawable is switched to match.
        if (charSequence.length() > 0 && etPhone.getText().toString().length() > 0
                && etCode.getText().toString().length() > 0) {
            btnLoginIn.setEnabled(true);
            Drawable d = this.getResources().getDrawable(R.drawable.shape_btn_perfect_click);
            if (d != null) {
                btnLoginIn.setBackgroundDrawable(d);
            }
        } else {
            btnLoginIn.setEnabled(false);
            Drawable d = this.getResources().getDrawable(R.drawable.shape_btn_perfect_unclick);
            if (d != null) {
                btnLoginIn.setBackgroundDrawable(d);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    protected void initData() {
        presenter = createPresenter();
        // A stored phone number fills the field. setText triggers onTextChanged, but the button
        // stays disabled while the code field is empty.
        String savedPhone = SharedPrefsUtil.getInstance().getString("PHONE__SHARED_PREFERENCE");
        if (!TextUtils.isEmpty(savedPhone)) {
            etPhone.setText(savedPhone);
        }
        etCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                codeFocused = true;
                // Returning false lets the field still handle the touch itself, so focus and the
                // keyboard behave as usual.
                return false;
            }
        });
        etPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                codeFocused = false;
                return false;
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_agree:
                WebViewActivity.start(this,"http://api.app.example/rules.html");
                break;
        }
    }

    @OnClick(R.id.tv_get_code)
    public void getCodeClicked() {
        phone = etPhone.getText().toString();
        // The checks run in order: network, empty number, then PhoneUtil validity. The first one
        // that fails shows a toast, and no code is requested.
        if (!DeviceHelper.isNetworkAvailable(context)) {
            ToastUtils.show(this, R.string.net_error);
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手机号");
        } else if (!PhoneUtil.isValid(phone)) {
            ToastUtils.show(this, "请输入正确的手机号");
        } else {
            // countdown is reset and old ticks are removed before tick 0 is sent at once, so every
            // request counts from the full 60.
            countdown = maxCountdown;
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
            presenter.requestVerifyCode(phone);
        }
    }

    @OnClick(R.id.btn_loginin)
    public void loginClicked() {
        phone = etPhone.getText().toString();
        code = etCode.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手机号");
        } else if (!PhoneUtil.isValid(phone)) {
            ToastUtils.show(this, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "请输入验证码");
        } else if (code.length() > 6 || code.length() < 4) {
            ToastUtils.show(this, "请输入正确的验证码");
        } else {
            presenter.login(phone, code);
        }
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showInfo(UserInfo info) {
        // The user's database is opened before insertUser, which writes into it.
        DatabaseManager.getInstance().init(LoginActivity.this, info.getUserId());
        DatabaseManager.getInstance().insertUser(info);
        ToastUtils.show(this, "登录成功");
        // A source of 1 sends the user to PerfectInfoActivity, adding the "userId" extra when the
        // id is not empty; any other value goes straight to MainActivity. Both paths finish this
        // screen.
        if (info.getSource() == 1) {
            Intent intent = new Intent(this, PerfectInfoActivity.class);
            if (!TextUtils.isEmpty(info.getUserId()))
                intent.putExtra("userId", info.getUserId());
            startActivity(intent);
            finish();
        } else {
            MainActivity.start(this);
            finish();
        }
    }

    @Override
    public void showEmpty() {
        hideProgress();
        ToastUtils.show(this, "获取短信验证码成功");
    }

    @Override
    public void showError(String msg) {
        hideProgress();
        ToastUtils.show(this, msg);
    }

    @Override
    public void showSuccess(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears countdown and keyboard messages so none of them reach the views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
