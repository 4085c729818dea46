package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public class ReportModel {

    private Call<ApiResponse<Object>> reportCall;

    public void report(String token,String reasonId,String reasonDesc,String powerId,Callback<ApiResponse<Object>> listener) {
        reportCall = ApiClient.getApiService().resetTradePwd(token,reasonId,reasonDesc,powerId);
        reportCall.enqueue(listener);
    }
}
