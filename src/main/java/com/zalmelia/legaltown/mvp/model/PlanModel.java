package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.PowerInfo;
import com.zalmelia.legaltown.network.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class PlanModel {
    private Call<ApiResponse<List<PowerInfo>>> plansCall;

    public void fetchPlans(String openId, String powerId, String specialId, Callback<ApiResponse<List<PowerInfo>>> callback) {
        plansCall = ApiClient.getApiService().getPowerRecordList(openId,powerId,specialId);
        plansCall.enqueue(callback);
    }
}
