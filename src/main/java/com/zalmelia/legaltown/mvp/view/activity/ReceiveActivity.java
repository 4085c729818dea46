/*
 * In initData, asks the presenter for the current user's info, or shows a failure toast when no
 * user id is stored. showInfo fills in the address and a 150 dp square QR code only when both the
 * address and the phone are present; otherwise it reports the address as still being generated.
 * showError reports the address as not yet available. The copy button puts whatever text the
 * address view currently shows onto the clipboard.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmelia.baselib.framework.factory.CreatePresenter;
import com.zalmelia.baselib.util.DensityUtil;
import com.zalmelia.baselib.util.ToastUtils;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.base.BaseMvpActivity;
import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.presenter.SettingsPresenter;
import com.zalmelia.legaltown.mvp.view.contract.RecordDetailView;
import com.zalmelia.legaltown.util.QrCodeGenerator;
import com.zalmelia.legaltown.util.StatusBarUtil;

/**
 * Shows the user's address as text and as a QR code, with a copy button; data comes through
 * loadUserInfo.
 */
@CreatePresenter(SettingsPresenter.class)
public class ReceiveActivity extends BaseMvpActivity<RecordDetailView, SettingsPresenter> implements RecordDetailView {

    @BindView(R.id.img_qr_code)
    ImageView imgQrCode;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_copy_address)
    TextView tvCopyAddress;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_receive);
        setTitleBar(R.string.receive, 0, this);
        StatusBarUtil.setDefault(this);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(CurrentUser.getUserId())) {
            createPresenter().loadUserInfo(CurrentUser.getUserId());//获取用户信息
        } else {
            ToastUtils.show(this, "获取用户信息失败");
        }
    }

    @OnClick(R.id.tv_copy_address)
    public void onViewClicked() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); //获取剪贴板管理器：
        // "Label" is only the clip's description. The copied text is the address view's current
        // content.
        ClipData mClipData = ClipData.newPlainText("Label", tvAddress.getText().toString());
        cmb.setPrimaryClip(mClipData);
        ToastUtils.show(this, "已复制");
    }

    @Override
    public void showInfo(UserInfo info) {
        // The phone must be non-empty too, even though only the address is displayed.
        if (!TextUtils.isEmpty(info.getEthAddress())&&!TextUtils.isEmpty(info.getPhone())) {
            tvAddress.setText(info.getEthAddress());
            // Width and height are both 150 dp converted to pixels for this screen's density, so
            // the code is square. A null bitmap leaves the image view unchanged.
            Bitmap bitmap = QrCodeGenerator.createQrCode(info.getEthAddress(), DensityUtil.dp2px(this, 150.0F), DensityUtil.dp2px(this, 150.0F));
            if (bitmap != null) {
                imgQrCode.setImageBitmap(bitmap);
            }
        }else{
            ToastUtils.show(this, "以太坊地址还在生成中...");
        }
    }

    @Override
    public void showError(String s) {
        ToastUtils.show(this, "暂未获取到以太坊地址...");
    }
}
