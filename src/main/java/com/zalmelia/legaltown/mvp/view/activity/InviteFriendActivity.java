/*
 * Shows the current user's invite code, first- and second-level friend counts with their power
 * values, and a QR code for the invitation link. initData fills the views from the locally cached
 * user and asks the presenter to load invitation data for that user id. showDetail stores the
 * Detail it receives in inviteInfo, overwrites the same views and draws the QR code. The join
 * button and the rules link read inviteInfo, so they do nothing until showDetail has run.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmelia.baselib.framework.factory.CreatePresenter;
import com.zalmelia.baselib.util.DensityUtil;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.base.BaseMvpActivity;
import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.energy.Detail;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.presenter.CourseInfoPresenter;
import com.zalmelia.legaltown.mvp.view.contract.DetailView;
import com.zalmelia.legaltown.util.QrCodeGenerator;
import com.zalmelia.legaltown.util.StatusBarUtil;
import com.zalmelia.legaltown.widget.dialog.RulesDialog;

@CreatePresenter(CourseInfoPresenter.class)
public class InviteFriendActivity extends BaseMvpActivity<DetailView, CourseInfoPresenter> implements DetailView {


    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.copy_tv)
    TextView copyTv;
    @BindView(R.id.first_friend_tv)
    TextView firstFriendTv;
    @BindView(R.id.first_friend_count_tv)
    TextView firstFriendCountTv;
    @BindView(R.id.second_friend_tv)
    TextView secondFriendTv;
    @BindView(R.id.second_fiiend_count_tv)
    TextView secondFiiendCountTv;
    @BindView(R.id.code_img)
    ImageView codeImg;
    @BindView(R.id.join_btn)
    TextView joinBtn;

    /**
     * Set only by showDetail and null until then, which is why the join and rules clicks check it
     * first.
     */
    Detail inviteInfo;
    private CourseInfoPresenter presenter;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_invite_friends);
        ButterKnife.bind(this);
        setTitleBar(R.string.invite_friend, 0, InviteFriendActivity.this);
        StatusBarUtil.apply(this, null);
    }

    @Override
    protected void initData() {
        presenter = createPresenter();
        UserInfo info = CurrentUser.getCurrentUser();
        // With no cached user, nothing is filled in and no invitation request is made.
        if (info != null) {
            presenter.loadInvitation(info.getUserId());
            codeTv.setText(info.getUserCode());
            // Counts are appended to a fixed label followed by two spaces, while the power values
            // go into their own views as plain numbers; for example, a power of 3 is shown as "3".
            firstFriendTv.setText("一级好友数  " + info.getFirstFrined());
            secondFriendTv.setText("二级好友数  " + info.getSecondFriend());
            firstFriendCountTv.setText(String.valueOf(info.getFirstPower()));
            secondFiiendCountTv.setText(String.valueOf(info.getSecondPower()));
        }
    }

    /**
     * Starts the screen with no extras, because everything it shows comes from the cached user and
     * the presenter.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, InviteFriendActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void showError(String msg) {

    }

    @OnClick({R.id.copy_tv, R.id.join_btn, R.id.reward_rules_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.copy_tv:
                // Copies whatever codeTv shows at that moment: the cached user code, or the code
                // from Detail once showDetail has run.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(codeTv.getText());
                Toast.makeText(this, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();
                break;
            case R.id.join_btn:
                if (inviteInfo != null) {
                    WebViewActivity.start(this, inviteInfo.getLinkUrl());
                }
                break;
            case R.id.reward_rules_tv:
                if (inviteInfo != null) {
                    RulesDialog dialog = new RulesDialog(this);
                    dialog.build(inviteInfo.getContent()).show();
                }
                break;
        }
    }

    @Override
    public void showDetail(Detail detail) {
        inviteInfo = detail;
        codeTv.setText(detail.getCode());
        firstFriendTv.setText("一级好友数  " + detail.getFirstFrined());
        secondFriendTv.setText("二级好友数  " + detail.getSecondFriend());
        firstFriendCountTv.setText(String.valueOf(detail.getFirstPower()));
        secondFiiendCountTv.setText(String.valueOf(detail.getSecondPower()));
        // The QR code is drawn only when a link exists; otherwise codeImg keeps the image the
        // layout gives it.
        if (detail.getLinkUrl() != null) {
            // Width and height are both 85 dp converted to pixels, so on a screen with density 2
            // the square is 170 by 170. A null bitmap leaves the image unchanged.
            Bitmap bitmap = QrCodeGenerator.createQrCode(detail.getLinkUrl(), DensityUtil.dp2px(this, 85.0F),
                    DensityUtil.dp2px(this, 85.0F));
            if (bitmap != null) {
                codeImg.setImageBitmap(bitmap);
            }
        }
    }
}
