/*
 * Uploads an avatar image, then writes the returned file path to the server's user profile, and
 * finally saves the new avatar on the local user record and hands that user to the SubmitView. The
 * two requests run one after the other. uploadAvatar calls updateAvatar from its success callback
 * only when four things hold: the reply has code 200, the file path is not empty, a user is logged
 * in, and that user's id is not empty. Each callback checks getView() before it uses the view,
 * because replies arrive asynchronously and the view may have been detached by then.
 */
package com.zalmelia.legaltown.mvp.presenter;

import android.text.TextUtils;

import com.zalmelia.baselib.framework.presenter.BaseMvpPresenter;
import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.db.DatabaseManager;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.Upload;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.model.PaymentModel;
import com.zalmelia.legaltown.mvp.model.UploadModel;
import com.zalmelia.legaltown.mvp.view.contract.SubmitView;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AvatarPresenter extends BaseMvpPresenter<SubmitView> {

    /**
     * Sends the image file; userRepo below sends the profile update that follows a successful
     * upload.
     */
    private UploadModel avatarRepo = new UploadModel();
    private PaymentModel userRepo = new PaymentModel();

    /**
     * Shows progress before the upload starts. Any outcome other than the full chain of success
     * checks falls through to the single error call further down.
     */
    public void uploadAvatar(File file) {
        if (getView() != null) {
            getView().showProgress();
        }
        // Every upload that does not go on to updateAvatar ends in showError, which takes the
        // progress shown above down.
        avatarRepo.uploadFile(file, new Callback<ApiResponse<Upload>>() {
            @Override
            public void onResponse(Call<ApiResponse<Upload>> call, Response<ApiResponse<Upload>> response) {
                // Retrofit's body() is null for a non-2xx HTTP reply. In that case the HTTP status
                // message is shown instead of the server's message.
                ApiResponse<Upload> result = response.body();
                if (getView() != null && result != null) {
                    if (result.getCode() == 200) {
                        if (result.getData() != null && !TextUtils.isEmpty(result.getData().getFilePath())) {
                            if (CurrentUser.getCurrentUser() != null && !TextUtils.isEmpty(CurrentUser.getUserId())) {
                                // The current name is sent again along with the new avatar path,
                                // with an empty user code.
                                updateAvatar(CurrentUser.getUserId(), CurrentUser.getCurrentUser().getName(), result.getData().getFilePath());
                                return;
                            }
                        }
                    }
                }
                // Reached when the view is gone, the body is null, the code is not 200, the path
                // is empty or no user with an id is cached. The view is checked again because the
                // first check may have been the one that failed.
                if (getView() != null) {
                    getView().showError(result != null ? result.getMessage() : response.message());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Upload>> call, Throwable t) {
                if (getView() != null) {
                    getView().showError(t.getMessage());
                }
            }
        });
    }

    /**
     * Sends userId, name and avatar with an empty fourth argument. On code 200, the avatar taken
     * from the reply, not the argument, is copied onto the cached current user, which is then
     * stored and shown.
     */
    public void updateAvatar(String userId, String name, String avatar) {

        userRepo.updateUserInfo(userId, name, avatar, "", new Callback<ApiResponse<UserInfo>>() {
            @Override
            public void onResponse(Call<ApiResponse<UserInfo>> call, Response<ApiResponse<UserInfo>> response) {

                if (getView() != null) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            UserInfo data = response.body().getData();
                            UserInfo user = CurrentUser.getCurrentUser();
                            // Only the avatar field of the cached user changes; every other field
                            // of the reply is ignored.
                            user.setAvatar(data.getAvatar());
                            // Storing the user through DatabaseManager keeps the new avatar
                            // locally after this screen is gone.
                            DatabaseManager.getInstance().insertUser(user);
                            getView().showInfo(user);
                        } else {
                            getView().showError(response.body().getMessage());
                        }
                    } else {
                        // A null body, as after a non-2xx status, shows the HTTP status message.
                        getView().showError(response.message());
                    }
                }

            }

            @Override
            public void onFailure(Call<ApiResponse<UserInfo>> call, Throwable t) {
                if (getView() != null) {
                    getView().showError(t.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
