/*
 * Sends coins. The presenter loads the fee at start, looks up the recipient by the typed address,
 * and submits the amount, remark, fee and payment password. The lookup runs when the address field
 * loses focus or query is tapped. Its result or a tip goes to the same target label, so the latest
 * reply wins. A successful submit toasts and closes the screen; errors toast.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmelia.baselib.framework.factory.CreatePresenter;
import com.zalmelia.baselib.util.ToastUtils;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.base.BaseMvpActivity;
import com.zalmelia.legaltown.energy.Account;
import com.zalmelia.legaltown.mvp.presenter.HomePresenter;
import com.zalmelia.legaltown.mvp.view.contract.AccountView;
import com.zalmelia.legaltown.util.StatusBarUtil;

/**
 * 转账：按地址查收款人，显示手续费，输入支付密码提交
 */
@CreatePresenter(HomePresenter.class)
public class TransferActivity extends BaseMvpActivity<AccountView, HomePresenter> implements AccountView {

    private EditText etAddress;
    private EditText etAmount;
    private EditText etRemark;
    private EditText etPayPwd;
    private TextView tvTarget;
    private TextView tvFee;
    private HomePresenter presenter;
    //服务器返回的手续费，提交时一并带上
    private double fee;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_transfer);
        setTitleBar(R.string.transfer, 0, this);
        StatusBarUtil.setDefault(this);
        etAddress = findViewById(R.id.et_address);
        etAmount = findViewById(R.id.et_amount);
        etRemark = findViewById(R.id.et_remark);
        etPayPwd = findViewById(R.id.et_pay_pwd);
        tvTarget = findViewById(R.id.tv_target);
        tvFee = findViewById(R.id.tv_fee);
        //地址输入框失去焦点或点“查询”时查找收款人
        etAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    queryTarget();
                }
            }
        });
        findViewById(R.id.tv_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lookup as on focus loss; tapping query after the field has blurred can send
                // the same address twice.
                queryTarget();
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
        presenter = createPresenter();
        presenter.loadFee();
    }

    private void queryTarget() {
        String address = etAddress.getText().toString().trim();
        // Blank addresses are not looked up and leave the target label unchanged.
        if (!TextUtils.isEmpty(address)) {
            presenter.loadUserInfo(address);
        }
    }

    private void submit() {
        //各项由服务器校验
        presenter.submitTransfer(etAmount.getText().toString().trim(), etRemark.getText().toString().trim(),
                String.valueOf(fee), etPayPwd.getText().toString().trim());
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showItem(Account account) {
        ToastUtils.show(this, "转账成功");
        finish();
    }

    @Override
    public void showAmount(Double amount) {
        // A null fee keeps the previous value: a reply of 0.5 followed by null still shows and
        // submits 0.5.
        if (amount != null) {
            fee = amount;
        }
        tvFee.setText("手续费：" + fee);
    }

    @Override
    public void showTip(String tip) {
        // showTip and showRecipient share tvTarget, each overwriting the other's text.
        tvTarget.setText(tip);
    }

    //查到的收款人手机号
    @Override
    public void showRecipient(String phone) {
        tvTarget.setText("收款人：" + phone);
    }

    @Override
    public void showFeeError(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(this, msg);
    }
}
