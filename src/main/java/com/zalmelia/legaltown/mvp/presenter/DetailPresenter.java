/*
 * Fetches one Article record for a user id through ReviewModel and hands it to a DataListView. The
 * request is bracketed by showProgress before it starts and hideProgress in both callbacks. A
 * reply or failure that arrives after the view is detached is ignored.
 */
package com.zalmelia.legaltown.mvp.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.zalmelia.baselib.framework.presenter.BaseMvpPresenter;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.Article;
import com.zalmelia.legaltown.mvp.model.ReviewModel;
import com.zalmelia.legaltown.mvp.view.contract.DataListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for a user's coin balance.
 */
public class DetailPresenter extends BaseMvpPresenter<DataListView>{
    private ReviewModel coinApi = new ReviewModel();

    /**
     * Progress is shown first; both callbacks hide it, but only while a view is still attached.
     */
    public void loadCoin(String userId) {
        if (getView() != null) {
            getView().showProgress();
        }
        coinApi.fetchCoin(userId, new Callback<ApiResponse<Article>>() {

            @Override
            public void onResponse(Call<ApiResponse<Article>> call, Response<ApiResponse<Article>> response) {
                ApiResponse<Article> result = response.body();
                // A null body counts as an error too, so hideProgress runs for every reply.
                if (getView() != null) {
                    if (result != null && result.getCode() == 200&&result.getData()!=null) {
                        getView().showData(result.getData());
                    } else {
                        // Any non-200 reply, missing body or missing article is reported with an
                        // empty message.
                        getView().showError("");
                    }
                    // hideProgress runs after showData or showError, so the view gets the outcome
                    // before the indicator goes away.
                    getView().hideProgress();
                }
            }
            @Override
            public void onFailure(Call<ApiResponse<Article>> call, Throwable t) {
                if (getView() != null) {
                    // Transport failures send the full stack trace text from
                    // Log.getStackTraceString to showError, not just the exception message.
                    getView().showError(Log.getStackTraceString(t));
                    getView().hideProgress();
                }
            }
        });

    }

    /**
     * These lifecycle hooks only forward to the base presenter.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
