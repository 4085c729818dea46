package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public class BindModel {
    //用户绑定
    private Call<ApiResponse<UserInfo>> bindCall;

    /**
     * 绑定用户信息
     */
    public void bind(String openId, String authToken, Callback<ApiResponse<UserInfo>> callback){
        bindCall = ApiClient.getApiService().registerAndLogin(openId,authToken,"2");
        bindCall.enqueue(callback);
    }
}
