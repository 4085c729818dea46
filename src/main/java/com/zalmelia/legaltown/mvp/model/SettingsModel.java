package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public class SettingsModel {

    private Call<ApiResponse<String>> keyCall;
    private Call<ApiResponse<String>> allCall;

    public void fetchByKey(String key,Callback<ApiResponse<String>> listener) {
        keyCall = ApiClient.getApiService().codeVerification(key);
        keyCall.enqueue(listener);
    }

    public void fetchAll(Callback<ApiResponse<String>> listener) {
        allCall = ApiClient.getApiService().getWeChatContent();
        allCall.enqueue(listener);
    }
}
