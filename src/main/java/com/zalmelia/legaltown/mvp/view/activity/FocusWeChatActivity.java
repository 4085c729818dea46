/*
 * Shows explanatory text loaded by the presenter and lets the user submit a verification code for
 * checking. initData creates the presenter and requests the text, which arrives in showDetail.
 * Tapping verify trims the input, rejects it when empty, and otherwise passes it to the presenter.
 * The outcome comes back through showText on success or showFailure with a message.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmelia.baselib.framework.factory.CreatePresenter;
import com.zalmelia.baselib.util.ToastUtils;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.base.BaseMvpActivity;
import com.zalmelia.legaltown.mvp.presenter.TextPresenter;
import com.zalmelia.legaltown.mvp.view.contract.WeChatFocusView;
import com.zalmelia.legaltown.util.StatusBarUtil;

/**
 * 关注公众号：显示说明文字，校验用户输入的验证码
 */
@CreatePresenter(TextPresenter.class)
public class FocusWeChatActivity extends BaseMvpActivity<WeChatFocusView, TextPresenter> implements WeChatFocusView {

    private TextView tvContent;
    private EditText etCode;
    /**
     * Assigned in initData; the verify click handler reads it, so it relies on initData having run
     * before the first tap.
     */
    private TextPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, FocusWeChatActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_focus_wechat);
        setTitleBar(R.string.focus_wechat, 0, this);
        StatusBarUtil.setDefault(this);
        tvContent = findViewById(R.id.tv_content);
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.btn_verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, so "  " is rejected with the
                // prompt instead of being sent.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(FocusWeChatActivity.this, "请输入验证码");
                    return;
                }
                presenter.verifyCode(code);
            }
        });
    }

    @Override
    protected void initData() {
        presenter = createPresenter();
        presenter.loadContent();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showDetail(String detail) {
        tvContent.setText(detail);
    }

    /**
     * The text argument is ignored; success always shows the same fixed toast.
     */
    @Override
    public void showText(String text) {
        ToastUtils.show(this, "验证成功");
    }

    @Override
    public void showFailure(String msg) {
        ToastUtils.show(this, msg);
    }
}
