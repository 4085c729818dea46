/*
 * Offers two independent asynchronous requests with string results: checking a verification code
 * and fetching the WeChat content text. Each keeps its latest call in its own field and hands the
 * response to the supplied callback.
 */
package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public class SettingsModel {

    private Call<ApiResponse<String>> verifyCall;
    private Call<ApiResponse<String>> contentCall;

    public void verifyCode(String code,Callback<ApiResponse<String>> listener) {
        verifyCall = ApiClient.getApiService().codeVerification(code);
        verifyCall.enqueue(listener);
    }

    public void fetchContent(Callback<ApiResponse<String>> listener) {
        contentCall = ApiClient.getApiService().getWeChatContent();
        contentCall.enqueue(listener);
    }
}
