/*
 * Shows the signed-in user's avatar, name and resident number, opens the name, wallet and settings
 * screens, and runs the avatar change. Tapping the avatar names a new .png file, checks
 * permissions and offers camera or gallery; the camera writes to that file and returns through
 * onActivityResult(), while the gallery answers with a PicSelectEvent on EventBus. Both paths lead
 * to the crop screen, whose result is decoded as a check and then uploaded by AvatarPresenter,
 * which replies through showInfo() or showError(). A RefreshEvent also redraws the profile from
 * the stored user.
 */
package com.zalmelia.legaltown.mvp.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalmelia.baselib.framework.factory.CreatePresenter;
import com.zalmelia.baselib.util.ToastUtils;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.dialog.ActionSheetDialog;
import com.zalmelia.legaltown.base.BaseMvpFragment;
import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.event.RefreshEvent;
import com.zalmelia.legaltown.mvp.presenter.AvatarPresenter;
import com.zalmelia.legaltown.mvp.view.activity.ModifyNameActivity;
import com.zalmelia.legaltown.mvp.view.activity.MyWalletActivity;
import com.zalmelia.legaltown.mvp.view.activity.PerfectInfoActivity;
import com.zalmelia.legaltown.mvp.view.activity.SettingActivity;
import com.zalmelia.legaltown.mvp.view.contract.SubmitView;
import com.zalmelia.legaltown.util.DeviceHelper;
import com.zalmelia.legaltown.util.FileHelper;
import com.zalmelia.legaltown.util.ImageLoader;
import com.zalmelia.legaltown.widget.HeadZoomScrollView;
import com.zalmelia.legaltown.widget.clippicture.ClipPictureActivity;
import com.zalmelia.legaltown.widget.selectpic.PicDirListActivity;
import com.zalmelia.legaltown.widget.selectpic.PicSelectEvent;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(AvatarPresenter.class)
public class PeopleFragment extends BaseMvpFragment<SubmitView, AvatarPresenter> implements SubmitView{

    public static PeopleFragment newInstance() {
        Bundle args = new Bundle();
        PeopleFragment fragment = new PeopleFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.scrollView)
    HeadZoomScrollView scrollView;
    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_rank)
    TextView tvUserRank;
    @BindView(R.id.view_my_wallet)
    RelativeLayout viewMyWallet;
    @BindView(R.id.view_setting)
    RelativeLayout viewSetting;

    private AvatarPresenter presenter;
    /**
     * File name only, chosen afresh on each avatar tap and used both for the camera's output file
     * and for the REQUEST_PIC result, so it must stay unchanged while the camera is open.
     */
    private String avatarPath;

    Unbinder inflatedUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate(), so it is already true when the base fragment's onCreate()
        // runs; the @Subscribe handlers below receive events only while the fragment is registered
        // with EventBus.
        useEventBus = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_people, container, false);
        inflatedUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initView() {
        presenter = createPresenter();
        refreshUserInfo();
    }

    /**
     * With no stored user nothing changes. Otherwise the avatar loads circle-cropped or falls back
     * to the default image, an empty name keeps the text already shown, and a null resident number
     * clears the rank line while a number such as 12 is placed inside the fixed resident sentence.
     */
    private void refreshUserInfo(){
        UserInfo userInfo = CurrentUser.getCurrentUser();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                ImageLoader.load(context,userInfo.getAvatar(), userIcon,
                        RequestOptions.bitmapTransform(new CircleCrop()));
            } else {
                userIcon.setImageResource(R.mipmap.img_head_default);
            }

            if (!TextUtils.isEmpty(userInfo.getName())) {
                tvUserName.setText(userInfo.getName());
            }
            if (userInfo.getUserNumber() != null) {
                tvUserRank.setText("法律小镇第" + userInfo.getUserNumber() + "位居民");
            } else {
                tvUserRank.setText("");
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Upload failure: stops the progress indicator, shows a failure toast and redraws the profile
     * from the stored user.
     */
    @Override
    public void showError(String message) {
        hideProgress();
        ToastUtils.show(context,"修改头像失败");
        refreshUserInfo();
    }

    /**
     * Upload success: shows the avatar in the returned info, or the default image if it has none;
     * the name and rank lines are left untouched.
     */
    @Override
    public void showInfo(UserInfo info) {
        hideProgress();
        ToastUtils.show(context,"修改头像成功");
        if (!TextUtils.isEmpty(info.getAvatar())) {
            ImageLoader.load(context,info.getAvatar(), userIcon,
                    RequestOptions.bitmapTransform(new CircleCrop()));
        } else {
            userIcon.setImageResource(R.mipmap.img_head_default);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        inflatedUnbinder.unbind();
    }

    /**
     * Each of the three ids opens its own screen; no other id is bound to this method.
     */
    @OnClick({R.id.tv_user_name, R.id.view_my_wallet, R.id.view_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user_name:
                Intent intent = new Intent(getActivity(), ModifyNameActivity.class);
                startActivity(intent);
                break;
            case R.id.view_my_wallet:
                Intent walletIntent = new Intent(getActivity(), MyWalletActivity.class);
                startActivity(walletIntent);
                break;
            case R.id.view_setting:
                Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                startActivity(settingIntent);
                break;
        }
    }

    @OnClick(R.id.user_icon)
    public void onUserIconClieck() {
        // The name is made before any permission is asked, so the camera result matches this tap's
        // file.
        avatarPath = DeviceHelper.createFileName() + ".png";
        checkPermissionsAndPick();
    }

    /**
     * Camera item: creates the image directory when missing and asks the camera app to write the
     * photo there under avatarPath, with REQUEST_PIC as the result code. Gallery item: starts the
     * picture list from the activity without a result code, so its answer comes back only as a
     * PicSelectEvent.
     */
    private void showAvatarPicker() {
        new ActionSheetDialog(getActivity()).build()
            .setCancelable(false).setCanceledOnTouchOutside(false)
            .addItem("相机", ActionSheetDialog.SheetItemColor.Blue,
            new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    File dir = new File(FileHelper.getImageDir());
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileHelper.getImageDir(), avatarPath)));
                    startActivityForResult(intent, PerfectInfoActivity.REQUEST_PIC);
                }
            }).addItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue,
            new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    Intent intent = new Intent(context, PicDirListActivity.class);
                    // handlePicSelectEvent() acts only on events whose type is 1, the value sent
                    // here as PIC_TYPE.
                    intent.putExtra("PIC_TYPE", 1);
                    intent.putExtra("pic_size", 1);
                    getActivity().startActivity(intent);
                }
            }).setCanceledOnTouchOutside(true).show();
    }

    /**
     * 图片选择成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePicSelectEvent(PicSelectEvent event) {
        // Only the first path of the event is cropped; events of any other type are ignored.
        if(event.type == 1) {
            startClipActivity(event.paths.get(0));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored entirely, and super is not called for them.
        // REQUEST_PIC crops the file the camera wrote; REQUEST_CLIP_PIC handles the cropped
        // output.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PerfectInfoActivity.REQUEST_PIC:
                    if (!TextUtils.isEmpty(avatarPath)) {
                        startClipActivity(FileHelper.getImageDir()+avatarPath);
                    } else {
                        ToastUtils.show(context, "图片获取失败，请稍后重试！");
                    }
                    break;
                case PerfectInfoActivity.REQUEST_CLIP_PIC:

                    // REQUEST_CLIP_PIC is the cropper's result, and its cropped file path comes back in
                    // the "imagePath" extra.
                    String imagePath = data.getStringExtra("imagePath");
                    Log.e("image_path : ",imagePath);
                    // Decoding is only a check that the file holds a readable image; the upload
                    // sends the file itself, not this bitmap. On failure the method returns early
                    // and skips the super call below.
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    if (bitmap != null) {
                        ToastUtils.show(context, "开始上传头像...");
                        presenter.uploadAvatar(new File(imagePath));
                    } else {
                        ToastUtils.show(context,"图片获取失败，请稍后重试！");
                        return;
                    }
                    break;

            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * The crop screen gets the source path as "image_path" and answers in onActivityResult() with
     * REQUEST_CLIP_PIC.
     */
    private void startClipActivity(String path) {
        Intent intent = new Intent(context, ClipPictureActivity.class);
        intent.putExtra("image_path", path);
        startActivityForResult(intent, PerfectInfoActivity.REQUEST_CLIP_PIC);
    }

    private void checkPermissionsAndPick() {
        // Only storage write access decides here: when it is denied, write, camera and read are
        // requested together under code 30 and onRequestPermissionsResult() continues; when it is
        // held the picker opens at once.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    30);
        } else {
            showAvatarPicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The current permission state is read again instead of grantResults; read access is not
        // rechecked, and any other request code is ignored.
        switch (requestCode) {
            case 30:
                // The picker opens only if both storage write and camera are granted.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED
                        && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED){
                    showAvatarPicker();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUpdateUserEvent(RefreshEvent event) {
        // Only REFRESH_HOME_USER_EVENT redraws the profile; other RefreshEvent values are ignored.
        if (event == RefreshEvent.REFRESH_HOME_USER_EVENT) {
            refreshUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume a toast asks the user to sign in again when there is no stored user id
        // or no stored user; nothing else is done.
        if(  TextUtils.isEmpty(CurrentUser.getUserId()) ||  CurrentUser.getCurrentUser() == null){
            ToastUtils.show(context,"获取用户信息失败，请重新登录");
        }
    }

}
