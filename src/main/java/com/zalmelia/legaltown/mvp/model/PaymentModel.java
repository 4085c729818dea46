package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public class PaymentModel {
    //确认支付
    private Call<ApiResponse<UserInfo>> payCall;

    public void pay(String openId,String powerId,String planId,String authToken,Callback<ApiResponse<UserInfo>> callback){
        payCall = ApiClient.getApiService().updateUserInfo(openId,powerId,planId,authToken);
        payCall.enqueue(callback);
    }
}
