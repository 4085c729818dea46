/*
 * Profile-completion screen. The user picks an avatar with the camera or from an album, crops it
 * and uploads it, then submits a name, an optional invite code and the uploaded avatar URL for the
 * user id passed in the intent. Tapping the avatar sets a camera file name, checks storage
 * permission and shows a two-option sheet. A camera result and an album pick (which arrives as a
 * PicSelectEvent) both go to ClipPictureActivity, and the cropped image is decoded and uploaded.
 * The presenter reports back through StatusView: showUploaded stores the avatar URL that
 * onFinishClicked requires, and showInfo or showToast report the profile update.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalmelia.baselib.framework.factory.CreatePresenter;
import com.zalmelia.baselib.util.ToastUtils;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.dialog.ActionSheetDialog;
import com.zalmelia.legaltown.base.BaseMvpActivity;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.presenter.UploadPresenter;
import com.zalmelia.legaltown.mvp.view.contract.StatusView;
import com.zalmelia.legaltown.util.DeviceHelper;
import com.zalmelia.legaltown.util.FileHelper;
import com.zalmelia.legaltown.util.ImageLoader;
import com.zalmelia.legaltown.util.StatusBarUtil;
import com.zalmelia.legaltown.widget.clippicture.ClipPictureActivity;
import com.zalmelia.legaltown.widget.selectpic.PicDirListActivity;
import com.zalmelia.legaltown.widget.selectpic.PicSelectEvent;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(UploadPresenter.class)
public class PerfectInfoActivity extends BaseMvpActivity<StatusView, UploadPresenter> implements StatusView {
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.btn_finish)
    TextView btnFinish;
    /**
     * File name for the camera shot. It is set on every avatar tap, before permissions are
     * checked, and both the camera intent and the REQUEST_PIC result use it.
     */
    private String cameraFileName;

    /** 拍照 */
    public static final int REQUEST_PIC = 100;
    /** 照片裁切 */
    public static final int REQUEST_CLIP_PIC = 300;

    private String userId;
    /**
     * Stays empty until showUploaded receives a non-empty URL, so finishing is refused until an
     * upload succeeds.
     */
    String avatarUrl = "";
    String userName = "";
    String inviteCode = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_perfect);
        ButterKnife.bind(this);
        setTitleBarTransparent(R.string.perfect_info, R.string.skip, this);
        StatusBarUtil.setTransparent(this);
        useEventBus = true;
        // The presenter is kept here because onFinishClicked calls updateUserInfo on this same
        // instance.
        presenter=createPresenter();
    }

    UploadPresenter presenter;
    @Override
    protected void initData() {
        // Read from the "userId" extra. If the extra is absent this is null, and onFinishClicked
        // refuses to submit.
        userId = getIntent().getStringExtra("userId");
    }

    @OnClick({R.id.tv_right_text, R.id.img_back})
    public void onSkipClicked() {
        MainActivity.start(this);
        finish();
    }

    @OnClick(R.id.img_icon)
    public void onIconClicked() {
        cameraFileName = DeviceHelper.getUniqueId() + ".png";
        ensurePermissions();
    }

    @OnClick(R.id.btn_finish)
    public void onFinishClicked() {
        userName = etName.getText().toString();
        inviteCode = etInviteCode.getText().toString();
        // Checks run in this order: avatar, name, user id. The first failure shows its toast and
        // stops. The invite code may be empty.
        if (TextUtils.isEmpty(avatarUrl)) {
            ToastUtils.show(PerfectInfoActivity.this, "头像不能为空");
        } else if (TextUtils.isEmpty(userName)) {
            ToastUtils.show(PerfectInfoActivity.this, "用户名不能为空");
        }else if(TextUtils.isEmpty(userId)){
            ToastUtils.show(PerfectInfoActivity.this, "UserId为空");
        } else {
            presenter.updateUserInfo(userId, userName, avatarUrl, inviteCode);
        }
    }

    @Override
    public void showUploaded(String s) {//上传成功回调
        // Stored even when empty, which then fails the avatar check in onFinishClicked. Only a
        // non-empty URL is loaded into the icon, cropped to a circle.
        avatarUrl = s;
        if (!TextUtils.isEmpty(s)) {
            ImageLoader.load(context, s, imgIcon, RequestOptions.bitmapTransform(new CircleCrop()));
        }
    }

    /**
     * The argument is ignored.
     */
    @Override
    public void showUploadFailed(String s) {//上传失败回调
        ToastUtils.show(PerfectInfoActivity.this, "头像上传失败");
    }

    @Override
    public void showInfo(UserInfo info) {//登录和修改个人信息成功回调
        ToastUtils.show(PerfectInfoActivity.this, "设置成功!");
        // After a successful update the user goes to the main screen and this one closes, the same
        // as skipping.
        MainActivity.start(this);
        finish();
    }

    @Override
    public void showToast(String s) {//登陆和修改信息失败回调
        // The presenter's message s is not shown; the toast always has the same fixed failure
        // text.
        ToastUtils.show(PerfectInfoActivity.this, "设置失败!");
    }

    /**
     * Request code for the permission dialog. onRequestPermissionsResult matches on it.
     */
    private static final int CAMERA_FLAG = 30;
    //权限申请
    private void ensurePermissions() {
        // Only write-storage is checked here, but all three permissions are requested when it is
        // missing. When it is already granted, the sheet opens at once.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            //申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_FLAG);
        } else {
            showPicDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA_FLAG:
                // The sheet opens only if both write-storage and camera are granted after the
                // dialog. Otherwise nothing happens, and the user has to tap the avatar again.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED) {
                    showPicDialog();
                }
                break;
        }

    }
    private void showPicDialog() {
        new ActionSheetDialog(this).build()
                .setCancelable(false).setCanceledOnTouchOutside(false)
                .addItem("相机", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onItemClick(int which) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // EXTRA_OUTPUT makes the camera write its image to this file, so
                                // the REQUEST_PIC result never reads the returned intent.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileHelper.getImageDir(), cameraFileName)));
                                startActivityForResult(intent, REQUEST_PIC);
                            }
                        })
                .addItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        // The album picker is started without expecting a result. Its choice comes
                        // back through handlePicSelectEvent, which only acts on events whose type
                        // is 1.
                        Intent intent = new Intent(context, PicDirListActivity.class);
                        intent.putExtra("PIC_TYPE", 1);
                        intent.putExtra("pic_size", 1);
                        startActivity(intent);
                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePicSelectEvent(PicSelectEvent event) {
        if (event.type == 1) {
            // Only the first selected path goes to cropping.
            startClipPicture(event.paths.get(0));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Results other than RESULT_OK are ignored entirely, including the super call.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CLIP_PIC://修改图片回调
                    // The cropped image path returned by ClipPictureActivity. It is decoded only
                    // to confirm it is a readable image before uploading.
                    String path = result.getStringExtra("imagePath");
                    Log.e("image_path : ", path);
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        ToastUtils.show(context, "开始上传头像...");
                        // The upload result arrives later in showUploaded or showUploadFailed.
                        createPresenter().uploadFile(new File(path));
                    } else {
                        ToastUtils.show(context, "图片获取失败，请稍后重试！");
                        // Returning here skips the super call when decoding fails.
                        return;
                    }
                    break;
                case REQUEST_PIC:
                    // cameraFileName is null only if the avatar was never tapped;
                    // TextUtils.isEmpty treats null as empty.
                    if (!TextUtils.isEmpty(cameraFileName)) {
                        startClipPicture(FileHelper.getImageDir()+cameraFileName);
                    } else {
                        ToastUtils.show(context, "图片获取失败，请稍后重试！");
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, result);
        }
    }
    private void startClipPicture(String path) {
        Intent intent = new Intent(PerfectInfoActivity.this, ClipPictureActivity.class);
        // The source path goes out under "image_path". The crop result comes back under
        // REQUEST_CLIP_PIC with the key "imagePath".
        intent.putExtra("image_path", path);
        startActivityForResult(intent, REQUEST_CLIP_PIC);
    }
}
