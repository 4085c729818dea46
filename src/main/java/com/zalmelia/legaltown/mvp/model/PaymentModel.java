/*
 * Sends an asynchronous update of a user's name, avatar and user code, keyed by user id. The
 * updated user info is returned to the caller's callback.
 */
package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public class PaymentModel {
    //更新用户信息
    private Call<ApiResponse<UserInfo>> updateCall;

    public void updateUserInfo(String userId,String name,String avatar,String userCode,Callback<ApiResponse<UserInfo>> callback){
        updateCall = ApiClient.getApiService().updateUserInfo(userId,name,avatar,userCode);
        updateCall.enqueue(callback);
    }
}
