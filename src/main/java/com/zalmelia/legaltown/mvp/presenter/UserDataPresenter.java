/*
 * Loads three independent things for a PowerTaskView through one HomeModel: promote-task
 * categories, exclusive-task banners, and the current user's power info. Each loader shows the
 * loading indicator when a view is attached and hides it when its own reply or failure arrives.
 * Network failures show a fixed retry message. loadPowerInfo also copies the returned power number
 * into the cached current user and stores that user through DatabaseManager. The lifecycle
 * overrides only call super.
 */
package com.zalmelia.legaltown.mvp.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.List;

import com.zalmelia.baselib.framework.presenter.BaseMvpPresenter;
import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.db.DatabaseManager;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.Banner2;
import com.zalmelia.legaltown.energy.Category;
import com.zalmelia.legaltown.energy.PowerInfo;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.model.HomeModel;
import com.zalmelia.legaltown.mvp.view.contract.PowerTaskView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the power task screen: loads power tasks, exclusive tasks and the current user's
 * power info.
 */
public class UserDataPresenter extends BaseMvpPresenter<PowerTaskView> {

    /**
     * All three requests go through this single model instance.
     */
    private final HomeModel dataModel = new HomeModel();

    /**
     * Each call starts a new request; nothing here stops two loads from running at once.
     */
    public void loadTasks() {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        dataModel.fetchPromoteTasks(new Callback<ApiResponse<List<Category>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Category>>> call, Response<ApiResponse<List<Category>>> response) {
                // Once the view is gone the reply is dropped.
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().hideLoading();
                ApiResponse<List<Category>> body = response.body();
                // A null body only hides the loading indicator; no error is shown.
                if (body != null) {
                    if (body.getCode() == 200) {
                        List<Category> data = body.getData();
                        if (data != null) {
                            getMvpView().showTasks(data);
                        } else {
                            // Code 200 with null data is treated as an error. The server message
                            // is passed on without an empty check, so it may be null or empty.
                            getMvpView().showError(body.getMessage());
                        }
                    } else {
                        getMvpView().showError(body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<Category>>> call, Throwable t) {
                if (getMvpView() != null) {
                    // The fixed retry text replaces the throwable's own message.
                    getMvpView().showError("请稍后重试");
                    getMvpView().hideLoading();
                }
            }
        });
    }


    /**
     * The exclusive-task banners go to showExclusiveTasks and use the same success and error rules
     * as loadTasks.
     */
    public void loadExclusiveTasks() {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        dataModel.fetchExclusiveTasks(new Callback<ApiResponse<List<Banner2>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Banner2>>> call, Response<ApiResponse<List<Banner2>>> response) {
                // Same pattern as loadTasks: once the view is gone the reply is dropped.
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().hideLoading();
                ApiResponse<List<Banner2>> body = response.body();
                if (body != null) {
                    if (body.getCode() == 200) {
                        List<Banner2> data = body.getData();
                        if (data != null) {
                            getMvpView().showExclusiveTasks(data);
                        } else {
                            getMvpView().showError(body.getMessage());
                        }
                    } else {
                        // Any non-200 code is reported with the server message as it stands.
                        getMvpView().showError(body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<Banner2>>> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().showError("请稍后重试");
                    getMvpView().hideLoading();
                }
            }
        });
    }



    /**
     * With no logged-in user, this returns before any request or loading indicator.
     */
    public void loadPowerInfo() {
        if (TextUtils.isEmpty(CurrentUser.getUserId())) {
            return;
        }
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        // The user id is read from CurrentUser again when the request is built.
        dataModel.fetchPower(CurrentUser.getUserId(), new Callback<ApiResponse<PowerInfo>>() {
            @Override
            public void onResponse(Call<ApiResponse<PowerInfo>> call, Response<ApiResponse<PowerInfo>> response) {
                if (getMvpView() != null) {
                    getMvpView().hideLoading();
                    ApiResponse<PowerInfo> body = response.body();
                    if (body != null) {
                        if (body != null && body.getCode() == 200) {
                            PowerInfo data = body.getData();
                            if (data != null) {
                                getMvpView().showPowerInfo(data);
                                // The cached user is updated only after the view has shown the
                                // data; if there is no cached user, the database is left
                                // unchanged.
                                UserInfo userInfo = CurrentUser.getCurrentUser();
                                if (userInfo != null) {
                                    // Only powerNum is changed; every other field keeps the value
                                    // CurrentUser already holds.
                                    userInfo.setPowerNum(data.getPowerNum());
                                    // The updated user object is written back through insertUser,
                                    // so the stored power number matches what was just shown.
                                    DatabaseManager.getInstance().insertUser(userInfo);
                                }
                            }
                        } else if (!TextUtils.isEmpty(body.getMessage())) {
                            getMvpView().showError(body.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<PowerInfo>> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().showError("请稍后重试");
                    getMvpView().hideLoading();
                }
            }
        });
    }

    /**
     * The lifecycle overrides add nothing to the base presenter.
     */
    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }
}
