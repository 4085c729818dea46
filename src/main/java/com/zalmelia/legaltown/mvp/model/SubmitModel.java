/*
 * Asks the server to send a verification code to a phone number, with a type string the caller
 * chooses, and reports the untyped response to the callback.
 */
package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public class SubmitModel {

    private Call<ApiResponse<Object>> codeCall;

    public void requestCode(String phone,String type,Callback<ApiResponse<Object>> listener) {
        codeCall = ApiClient.getApiService().getPhoneCode(phone,type);
        codeCall.enqueue(listener);
    }
}
