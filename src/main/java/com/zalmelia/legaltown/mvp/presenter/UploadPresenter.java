/*
 * Uploads a file and updates the user's profile, each through its own model, and sends the results
 * to a StatusView. uploadFile uses no progress indicator. It reports the stored file path on
 * success, or a failure message. updateUserInfo wraps its request in showProgress and
 * hideProgress. On success it first saves the returned UserInfo locally through DatabaseManager
 * and then shows it. The two methods are independent and share only the view.
 */
package com.zalmelia.legaltown.mvp.presenter;

import android.text.TextUtils;

import com.zalmelia.baselib.framework.presenter.BaseMvpPresenter;
import com.zalmelia.legaltown.db.DatabaseManager;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.Upload;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.model.PaymentModel;
import com.zalmelia.legaltown.mvp.model.UploadModel;
import com.zalmelia.legaltown.mvp.view.contract.StatusView;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Combines a file upload and the user info update; both report through the same StatusView.
 */
public class UploadPresenter extends BaseMvpPresenter<StatusView> {
    /**
     * Model for the profile update call.
     */
    PaymentModel userApi = new PaymentModel();
    /**
     * Model for the file upload call.
     */
    UploadModel uploadApi = new UploadModel();


    public void uploadFile(File file) {
        uploadApi.uploadFile(file, new Callback<ApiResponse<Upload>>() {
            @Override
            public void onResponse(Call<ApiResponse<Upload>> call, Response<ApiResponse<Upload>> response) {
                if (getView() != null) {
                    // A null body ends the callback without any call to the view.
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            // A 200 reply with no data carries no path, and nothing is delivered.
                            if (response.body().getData() != null && !TextUtils.isEmpty(response.body().getData().getFilePath())) {
                                // Data with an empty file path is dropped as well, so the view
                                // hears nothing.
                                getView().showUploaded(response.body().getData().getFilePath());
                            }

                        } else if (!TextUtils.isEmpty(response.body().getMessage())) {
                            // Server error messages go to showUploadFailed; an empty message is
                            // ignored.
                            getView().showUploadFailed(response.body().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Upload>> call, Throwable t) {
                if (getView() != null) {
                    // The exception message is passed on directly and can be null when the
                    // throwable has none.
                    getView().showUploadFailed(t.getMessage());
                }
            }
        });
    }

    /**
     * Progress is shown before the call, and both callbacks hide it once a view is attached.
     */
    public void updateUserInfo(String userId, String name, String avatar, String userCode) {
        if (getView() != null) {
            getView().showProgress();
        }
        userApi.updateUserInfo(userId,name, avatar,userCode, new Callback<ApiResponse<UserInfo>>() {
            @Override
            public void onResponse(Call<ApiResponse<UserInfo>> call, Response<ApiResponse<UserInfo>> response) {
                if (getView() != null) {
                    getView().hideProgress();
                    // This null check decides between the normal branches and the empty-text toast
                    // below.
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            // A 200 reply with null data only hides progress and shows nothing.
                            if (response.body().getData() != null) {
                                UserInfo data = response.body().getData();
                                // The user is written through DatabaseManager before showInfo, and
                                // only while a view is attached, so a reply after detach is not
                                // stored.
                                DatabaseManager.getInstance().insertUser(data);
                                getView().showInfo(data);
                            }
                        } else if(!TextUtils.isEmpty(response.body().getMessage())){
                            getView().showToast(response.body().getMessage());
                        }
                    }else {
                        // A null body gives showToast an empty string, while a non-200 reply with
                        // an empty message gives no toast at all.
                        getView().showToast("");
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<UserInfo>> call, Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    // Progress is hidden before the failure toast, matching the success path's
                    // order.
                    getView().showToast(t.getMessage());
                }
            }
        });
    }

    /**
     * Only forwards to the base presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
