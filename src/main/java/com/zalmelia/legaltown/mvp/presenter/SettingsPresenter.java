/*
 * Fetches a user's info by id and passes it to a RecordDetailView's showInfo, with no loading
 * indicator. A null body ends in showError with an empty string. A non-200 code or a failure shows
 * an error only when its message is not empty, and a 200 reply with null data shows nothing.
 */
package com.zalmelia.legaltown.mvp.presenter;

import android.text.TextUtils;

import com.zalmelia.baselib.framework.presenter.BaseMvpPresenter;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.model.InfoModel;
import com.zalmelia.legaltown.mvp.view.contract.RecordDetailView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户信息展示相关的Presenter
 */
public class SettingsPresenter extends BaseMvpPresenter<RecordDetailView> {

    InfoModel repo = new InfoModel();

    public void loadUserInfo(String userId) {
        // userId is sent as given; this method makes no login check.
        repo.fetchInfo(userId, new Callback<ApiResponse<UserInfo>>() {
            @Override
            public void onResponse(Call<ApiResponse<UserInfo>> call, Response<ApiResponse<UserInfo>> response) {
                if (getView() != null) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getData() != null) {
                                getView().showInfo(response.body().getData());
                            }
                        } else {
                            if (!TextUtils.isEmpty(response.body().getMessage())) {
                                getView().showError(response.body().getMessage());
                            }
                        }
                    } else {
                        // A null body, as after a non-2xx HTTP status, sends an empty string to
                        // showError rather than the status message.
                        getView().showError("");
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<UserInfo>> call, Throwable t) {
                // The message is tested before the view. A failure with no message therefore shows
                // nothing, even when a view is attached.
                if (!TextUtils.isEmpty(t.getMessage())) {
                    if (getView() != null) {
                        getView().showError(t.getMessage());
                    }
                }
            }
        });
    }

}
