/*
 * Logs a user in with a phone number and a verification code, and requests that code, reporting
 * both to a PowerView. A successful login stores the user's phone and id in shared preferences
 * through saveUser before the user is shown. The code request signals success only through
 * showEmpty. requestVerifyCode shows progress rather than loading, and neither of its callbacks
 * calls dismissLoading.
 */
package com.zalmelia.legaltown.mvp.presenter;

import android.text.TextUtils;

import com.zalmelia.baselib.framework.presenter.BaseMvpPresenter;
import com.zalmelia.baselib.util.SharedPrefsUtil;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.model.BindModel;
import com.zalmelia.legaltown.mvp.model.SubmitModel;
import com.zalmelia.legaltown.mvp.view.contract.PowerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter extends BaseMvpPresenter<PowerView> {

    /**
     * Handles login; codeRepo below handles the verification-code request.
     */
    BindModel repo = new BindModel();

    private SubmitModel codeRepo = new SubmitModel();

    public void login(String phone, String code) {
        if (getView() != null) {
            getView().showLoading();
        }
        // The phone and code go to the server unchanged, with no local checks here.
        repo.login(phone, code, new Callback<ApiResponse<UserInfo>>() {
            @Override
            public void onResponse(Call<ApiResponse<UserInfo>> call, Response<ApiResponse<UserInfo>> response) {
                // Once the view is gone nothing is saved or shown.
                if (getView() == null) {
                    return;
                }
                getView().dismissLoading();

                // A null body, as after a non-2xx HTTP status, dismisses loading and shows no
                // error.
                if (response.body() != null) {
                    if (response.body().getCode() == 200 && response.body().getData() != null) {
                        UserInfo user = response.body().getData();
                        saveUser(user);
                        getView().showInfo(user);
                    } else {
                        // If the message is empty, the view sees loading dismissed and nothing
                        // else.
                        if (!TextUtils.isEmpty(response.body().getMessage())) {
                            // Non-200 messages, and a 200 with no user, are shown as errors.
                            getView().showError(response.body().getMessage());
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<ApiResponse<UserInfo>> call, Throwable t) {
                // Loading is dismissed first. The error is shown only when the throwable carries a
                // message.
                if (getView() != null) {
                    getView().dismissLoading();
                }
                if (getView() != null && !TextUtils.isEmpty(t.getMessage())) {
                    getView().showError(t.getMessage());
                }

            }
        });
    }

    public void requestVerifyCode(String phone) {
        if (getView() != null) {
            getView().showProgress();
        }
        // "1" is passed as the type of the code request.
        codeRepo.requestCode(phone, "1", new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                if (getView() != null) {
                    // Any reply other than a body with code 200, including a non-200 code inside
                    // the body, shows the HTTP status message, not the server's message.
                    if (response.body() != null && response.body().getCode() == 200) {
                        getView().showEmpty();
                    } else {
                        getView().showError(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                // The stack trace goes to standard error, and the view gets a fixed message
                // instead of the throwable's text.
                t.printStackTrace();
                if (getView() != null) {
                    getView().showError("验证码解析错误");
                }
            }
        });
    }

    /**
     * Only the phone and the user id are kept, under two fixed keys; the rest of the UserInfo is
     * not saved here.
     */
    private void saveUser(UserInfo user) {
        SharedPrefsUtil.getInstance().put("PHONE__SHARED_PREFERENCE", user.getPhone());
        SharedPrefsUtil.getInstance().put("USER_ID_SHARED_PREFERENCE", user.getUserId());
    }
}
