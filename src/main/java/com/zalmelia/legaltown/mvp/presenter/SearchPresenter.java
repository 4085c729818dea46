/*
 * Loads one page of PowerInfo records for a user through PlanModel and shows them in a
 * ListDataView. Paging is left to the caller, which passes the page number and page size as
 * strings straight to the model. No progress indicator is shown or hidden. The view only ever
 * receives showList or showError.
 */
package com.zalmelia.legaltown.mvp.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.zalmelia.baselib.framework.presenter.BaseMvpPresenter;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.PowerInfo;
import com.zalmelia.legaltown.mvp.model.PlanModel;
import com.zalmelia.legaltown.mvp.view.contract.ListDataView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the power record list; each callback checks getView() first because the view may be
 * detached before the request returns.
 */
public class SearchPresenter extends BaseMvpPresenter<ListDataView>{
    private final PlanModel recordApi = new PlanModel();

    public void loadPowerRecords(String userId, String pageNum, String pageSize) {
        recordApi.fetchPowerRecords(userId,pageNum,pageSize, new Callback<ApiResponse<List<PowerInfo>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<PowerInfo>>> call, Response<ApiResponse<List<PowerInfo>>> response) {
                ApiResponse<List<PowerInfo>> result = response.body();
                // A null body is dropped: neither a list nor an error reaches the view.
                if (getView() != null && result != null) {
                    if (result.getCode() == 200) {
                        List<PowerInfo> data = result.getData();
                        // On code 200 the data is passed on unchecked, so showList may receive
                        // null or an empty page.
                        getView().showList(data);
                    } else {
                        // Non-200 replies pass the server message as is, even if it is empty.
                        getView().showError(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<PowerInfo>>> call, Throwable t) {
                if (getView() != null) {
                    // Transport failures report the full stack trace text rather than the
                    // exception message.
                    getView().showError(Log.getStackTraceString(t));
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
