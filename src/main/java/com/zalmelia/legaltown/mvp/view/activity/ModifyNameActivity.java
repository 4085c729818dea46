/*
 * Edits the user's nickname. initData prefills the field from the stored current user. save sends
 * the trimmed name together with the current avatar to the presenter. A successful reply posts
 * REFRESH_HOME_USER_EVENT, shows a toast and closes the screen; a failure reply shows a fixed
 * failure toast.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zalmelia.baselib.framework.factory.CreatePresenter;
import com.zalmelia.baselib.util.ToastUtils;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.base.BaseMvpActivity;
import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.event.RefreshEvent;
import com.zalmelia.legaltown.mvp.presenter.UploadPresenter;
import com.zalmelia.legaltown.mvp.view.contract.StatusView;
import com.zalmelia.legaltown.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称，保存后通知居民页刷新
 */
@CreatePresenter(UploadPresenter.class)
public class ModifyNameActivity extends BaseMvpActivity<StatusView, UploadPresenter> implements StatusView {

    private EditText etName;
    private UploadPresenter presenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_modify_name);
        setTitleBar(R.string.modify_name, 0, this);
        StatusBarUtil.setDefault(this);
        etName = findViewById(R.id.et_name);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = createPresenter();
        UserInfo user = CurrentUser.getCurrentUser();
        if (user != null) {
            // No prefill happens when there is no stored user; the field stays empty.
            etName.setText(user.getName());
        }
    }

    private void save() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, "请输入昵称");
            return;
        }
        //头像保持不变
        UserInfo user = CurrentUser.getCurrentUser();
        // Falls back to an empty avatar when there is no user or no avatar, so the update never
        // passes null for it.
        String avatar = user != null && user.getAvatar() != null ? user.getAvatar() : "";
        presenter.updateUserInfo(CurrentUser.getUserId(), name, avatar, "");
    }

    @Override
    public void showInfo(UserInfo info) {
        // The event is posted before finish, so subscribers are told to refresh as this screen
        // closes.
        EventBus.getDefault().post(RefreshEvent.REFRESH_HOME_USER_EVENT);
        ToastUtils.show(this, "修改成功");
        finish();
    }

    @Override
    public void showToast(String s) {
        // The message argument is ignored in favour of a fixed failure text.
        ToastUtils.show(this, "修改失败");
    }

    //上传头像的回调，本页不用
    @Override
    public void showUploaded(String path) {
    }

    @Override
    public void showUploadFailed(String s) {
    }
}
