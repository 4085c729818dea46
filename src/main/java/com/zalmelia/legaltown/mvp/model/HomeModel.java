package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.Banner2;
import com.zalmelia.legaltown.energy.Category;
import com.zalmelia.legaltown.energy.PowerInfo;
import com.zalmelia.legaltown.network.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class HomeModel {

    private Call<ApiResponse<List<Category>>> listCall;
    private Call<ApiResponse<PowerInfo>> detailCall;
    private Call<ApiResponse<List<Banner2>>> typesCall;

    public void fetchList(Callback<ApiResponse<List<Category>>> listener) {
        listCall = ApiClient.getApiService().updatePromoteReceiveTime();
        listCall.enqueue(listener);
    }

    public void fetchDetail(String powerId,Callback<ApiResponse<PowerInfo>> listener) {
        detailCall = ApiClient.getApiService().getUserPower(powerId);
        detailCall.enqueue(listener);
    }

    public void fetchTypes(Callback<ApiResponse<List<Banner2>>> listener) {
        typesCall = ApiClient.getApiService().getExclusiveTaskList();
        typesCall.enqueue(listener);
    }
}
