package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public class SubmitModel {

    private Call<ApiResponse<Object>> submitCall;

    public void submit(String powerId,String token,Callback<ApiResponse<Object>> listener) {
        submitCall = ApiClient.getApiService().getPhoneCode(powerId,token);
        submitCall.enqueue(listener);
    }
}
