/*
 * Resets a user's trade password asynchronously by sending the user id, phone, new password and
 * verification code. The untyped Object response goes to the given callback.
 */
package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public class ReportModel {

    private Call<ApiResponse<Object>> resetCall;

    public void resetTradePwd(String userId,String phone,String tradePwd,String code,Callback<ApiResponse<Object>> listener) {
        resetCall = ApiClient.getApiService().resetTradePwd(userId,phone,tradePwd,code);
        resetCall.enqueue(listener);
    }
}
