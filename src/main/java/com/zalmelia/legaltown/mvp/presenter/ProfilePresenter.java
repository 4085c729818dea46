/*
 * Checks for an app version and refreshes the current user's token, reporting to a ContentView.
 * checkVersion hands the returned Profile to showInfo. refreshToken requests a token for the
 * cached user's id, writes it onto the cached user and stores that user through DatabaseManager.
 * Both methods dismiss the loading indicator as soon as any reply or failure arrives, before they
 * look at its content. Failures are shown as toast text holding the full stack trace.
 */
package com.zalmelia.legaltown.mvp.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.zalmelia.baselib.framework.presenter.BaseMvpPresenter;
import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.db.DatabaseManager;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.Profile;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.model.UserModel;
import com.zalmelia.legaltown.mvp.view.contract.ContentView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfilePresenter extends BaseMvpPresenter<ContentView> {

    private final UserModel repo = new UserModel();

    public void checkVersion() {
        if (getView() != null) {
            getView().showLoading();
        }
        repo.checkVersion(new Callback<ApiResponse<Profile>>() {
            @Override
            public void onResponse(Call<ApiResponse<Profile>> call, Response<ApiResponse<Profile>> response) {
                // The body is read before the view check. A null body only dismisses loading.
                ApiResponse<Profile> result = response.body();
                if (getView() != null) {
                    getView().dismissLoading();
                }
                if (getView() != null && result != null) {
                    if (response.body().getCode() == 200) {
                        // A 200 reply with null data shows nothing.
                        if (response.body().getData() != null) {
                            getView().showInfo(response.body().getData());
                        }
                    } else {
                        // Non-200 replies are reported through showToast rather than showError.
                        getView().showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Profile>> call, Throwable t) {
                if (getView() != null) {
                    getView().showToast(Log.getStackTraceString(t));
                    getView().dismissLoading();
                }
            }
        });
    }

    /**
     * Does nothing when no user is cached; loading is not shown either.
     */
    public void refreshToken(){
        UserInfo user = CurrentUser.getCurrentUser();
        if (user != null){
            if (getView() != null) {
                getView().showLoading();
            }
            // The user id comes from the user read when the call is made.
            repo.createToken(user.getUserId(), new Callback<ApiResponse<String>>() {
                @Override
                public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                    ApiResponse<String> result = response.body();
                    if (getView() != null) {
                        getView().dismissLoading();
                    }
                    if (getView() != null && result != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getData() != null) {
                                // Reads the current user again instead of using the one captured
                                // above; a user logged out meanwhile gets no token.
                                UserInfo user = CurrentUser.getCurrentUser();
                                if (user != null) {
                                    user.setToken(response.body().getData());
                                    DatabaseManager.getInstance().insertUser(user);
                                }
                                // The new token is kept, not shown.
                            }
                        } else {
                            // Non-200 codes use showError here, unlike the toast used in
                            // checkVersion.
                            getView().showError(response.body().getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
                    if (getView() != null) {
                        // Failures go to a toast with the full stack trace, the same as in
                        // checkVersion.
                        getView().showToast(Log.getStackTraceString(t));
                        getView().dismissLoading();
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSave(Bundle outState) {
        super.onSave(outState);
        outState.putString("test2", "test_save2");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
