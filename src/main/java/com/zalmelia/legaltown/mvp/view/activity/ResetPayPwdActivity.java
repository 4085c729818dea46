/*
 * Resets the payment password. The bound phone number is read from the current user and shown. The
 * get-code button asks the presenter to send a code to that number, and submit sends the user id,
 * phone, new password and code. Replies arrive as showEmpty for a sent code, showResult for a
 * successful reset (which also closes the screen), or showFailure and showError, which both toast
 * the message.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmelia.baselib.framework.factory.CreatePresenter;
import com.zalmelia.baselib.util.ToastUtils;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.base.BaseMvpActivity;
import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.presenter.AccountPresenter;
import com.zalmelia.legaltown.mvp.view.contract.ResultView;
import com.zalmelia.legaltown.util.StatusBarUtil;

/**
 * 重置支付密码：向绑定手机发验证码，输入6位新密码提交
 */
@CreatePresenter(AccountPresenter.class)
public class ResetPayPwdActivity extends BaseMvpActivity<ResultView, AccountPresenter> implements ResultView {

    private EditText etCode;
    private EditText etPayPwd;
    private AccountPresenter presenter;
    /**
     * Stays empty when there is no current user or no phone, and that empty value is then shown
     * and used for both requests.
     */
    private String phone = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_reset_pay_pwd);
        setTitleBar(R.string.reset_pay_pwd, 0, this);
        StatusBarUtil.setDefault(this);
        etCode = findViewById(R.id.et_code);
        etPayPwd = findViewById(R.id.et_pay_pwd);
        UserInfo user = CurrentUser.getCurrentUser();
        if (user != null && user.getPhone() != null) {
            phone = user.getPhone();
        }
        ((TextView) findViewById(R.id.tv_phone)).setText(phone);
        findViewById(R.id.btn_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendCode(phone);
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
        // Assigned here; both click handlers set in initView read it, so they rely on initData
        // having run before any tap.
        presenter = createPresenter();
    }

    private void submit() {
        //验证码由服务器校验
        presenter.resetTradePwd(CurrentUser.getUserId(), phone, etPayPwd.getText().toString().trim(),
                etCode.getText().toString().trim());
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showEmpty() {
        // showEmpty is the reply to sendCode, hence the code-sent toast.
        ToastUtils.show(this, "验证码已发送");
    }

    @Override
    public void showResult(ApiResponse<Object> result) {
        ToastUtils.show(this, "修改成功");
        finish();
    }

    @Override
    public void showFailure(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(this, msg);
    }
}
