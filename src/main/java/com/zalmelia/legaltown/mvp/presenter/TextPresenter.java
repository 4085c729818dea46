/*
 * Loads a content text and checks a code the user enters, both through SettingsModel, and passes
 * the results to a WeChatFocusView. Both requests share one shape. The loading indicator is shown
 * if a view is attached. The reply hides it, shows the data on code 200 when the data is non-null,
 * and otherwise shows the server message if that is non-empty. A network failure shows a fixed
 * retry message. The lifecycle overrides only call super.
 */
package com.zalmelia.legaltown.mvp.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zalmelia.baselib.framework.presenter.BaseMvpPresenter;
import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.mvp.model.SettingsModel;
import com.zalmelia.legaltown.mvp.view.contract.WeChatFocusView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter that loads the WeChat account page's text and checks the code entered on it, for a
 * WeChatFocusView.
 */
public class TextPresenter extends BaseMvpPresenter<WeChatFocusView> {

    /**
     * One model instance serves both requests for the presenter's lifetime.
     */
    private final SettingsModel textModel = new SettingsModel();

    /**
     * Returns without a request or loading indicator when no user is logged in, even though the
     * code check itself takes no user id.
     */
    public void verifyCode(String code) {
        if (TextUtils.isEmpty(CurrentUser.getUserId())) {
            return;
        }
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        // The code is sent as given; it is not checked for empty here.
        textModel.verifyCode(code, new Callback<ApiResponse<String>>() {
            @Override
            public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                // A reply that arrives after the view has detached is dropped without any further
                // action.
                if (getMvpView() != null) {
                    getMvpView().hideLoading();
                    ApiResponse<String> body = response.body();
                    if (body != null) {
                        // Code 200 with null data only hides the loading indicator. The check
                        // result goes to showText, while loadContent uses showDetail.
                        if (body != null && body.getCode() == 200) {
                            String data = response.body().getData();
                            if (data != null) {
                                getMvpView().showText(data);
                            }
                        } else if (!TextUtils.isEmpty(body.getMessage())) {
                            getMvpView().showFailure(body.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
                if (getMvpView() != null) {
                    // The failure message is shown before the loading indicator is hidden, the
                    // reverse of the order in onResponse.
                    getMvpView().showFailure("请稍后重试");
                    getMvpView().hideLoading();
                }
            }
        });
    }


    /**
     * Unlike verifyCode, this runs whether or not a user is logged in.
     */
    public void loadContent() {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        // The content request takes no arguments, so the same text is asked for whoever is logged
        // in.
        textModel.fetchContent(new Callback<ApiResponse<String>>() {
            @Override
            public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                if (getMvpView() != null) {
                    getMvpView().hideLoading();
                    ApiResponse<String> body = response.body();
                    if (body != null) {
                        if (body != null && body.getCode() == 200) {
                            String data = response.body().getData();
                            if (data != null) {
                                // Content text goes to showDetail, kept apart from the code-check
                                // result in showText.
                                getMvpView().showDetail(data);
                            }
                        } else if (!TextUtils.isEmpty(body.getMessage())) {
                            getMvpView().showFailure(body.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().showFailure("请稍后重试");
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
