/*
 * Fetches one user's invitation detail through ArticleModel and passes it to a DetailView, with
 * showLoading before the request and dismissLoading when it ends. The detail is shown only when
 * the reply has code 200 and non-null data. Any other code shows the server message, and only if
 * that message is not empty. A null body does nothing beyond dismissing the loading indicator.
 */
package com.zalmelia.legaltown.mvp.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.zalmelia.baselib.framework.presenter.BaseMvpPresenter;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.Detail;
import com.zalmelia.legaltown.mvp.model.ArticleModel;
import com.zalmelia.legaltown.mvp.view.contract.DetailView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a user's invitation details for a DetailView.
 */
public class CourseInfoPresenter extends BaseMvpPresenter<DetailView> {

    private final ArticleModel repo = new ArticleModel();

    /**
     * userId is passed through unchanged. The loading indicator is shown only if a view is
     * attached when the call is made.
     */
    public void loadInvitation(String userId){
        if (getView() != null) {
            getView().showLoading();
        }
        repo.fetchInvitation(userId, new Callback<ApiResponse<Detail>>() {
            @Override
            public void onResponse(Call<ApiResponse<Detail>> call, Response<ApiResponse<Detail>> response) {

                // With no view attached, nothing happens, and that includes not dismissing the
                // loading indicator.
                if (getView() != null) {
                    getView().dismissLoading();
                    ApiResponse<Detail> result = response.body();
                    if (result != null) {
                        if (result != null && result.getCode() == 200) {
                            // A 200 reply with null data dismisses loading and shows neither
                            // detail nor error.
                            if (response.body().getData() != null){
                                getView().showDetail(response.body().getData());
                            }

                        } else {
                            // If the message is empty, the view is left with loading dismissed and
                            // no error shown.
                            if (!TextUtils.isEmpty(result.getMessage())) {
                                getView().showError(result.getMessage());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Detail>> call, Throwable t) {
                // On failure the loading indicator is dismissed and the stack trace is shown.
                if (getView() != null) {
                    getView().dismissLoading();
                    // Log.getStackTraceString turns the whole throwable, with its causes, into one
                    // multi-line string for the view.
                    getView().showError(Log.getStackTraceString(t));
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSave(Bundle outState) {
        super.onSave(outState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
