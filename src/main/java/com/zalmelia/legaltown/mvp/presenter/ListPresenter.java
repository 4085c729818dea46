package com.zalmelia.legaltown.mvp.presenter;

import android.util.Log;

import java.util.List;

import com.zalmelia.baselib.framework.presenter.BaseMvpPresenter;
import com.zalmelia.legaltown.energy.Account;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.mvp.model.QueryModel;
import com.zalmelia.legaltown.mvp.view.contract.DataListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter that loads a page of a user's coin records (Account items), and forwards them to a
 * DataListView.
 */
public class ListPresenter extends BaseMvpPresenter<DataListView> {

    private QueryModel listModel = new QueryModel();


    public void loadCoinRecords(String userId, String pageNum, String pageSize) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        listModel.fetchCoinRecords(userId, pageNum, pageSize, new Callback<ApiResponse<List<Account>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Account>>> call, Response<ApiResponse<List<Account>>> response) {
                final ApiResponse<List<Account>> body = response.body();
                // A detached view ends the call; a null body is shown as an error, which clears the
                // loading indicator shown at the start.
                if (getMvpView() == null) {
                    return;
                }
                if (body == null) {
                    getMvpView().showError(response.message());
                    return;
                }
                // Only code 200 with data counts as success; anything else is shown as an error.
                if (response.body().getCode() == 200 && response.body().getData() != null) {
                    getMvpView().showData(response.body().getData());
                } else {
                    getMvpView().showError(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<Account>>> call, Throwable t) {
                if (getMvpView() != null) {
                    // The failure text shown to the user is the full stack trace of the throwable.
                    getMvpView().showError(Log.getStackTraceString(t));
                }
            }
        });
    }
}
