/*
 * Sends a phone number and verification code to the register-and-login endpoint asynchronously and
 * hands the user info response to the caller's callback.
 */
package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public class BindModel {
    //注册登录
    private Call<ApiResponse<UserInfo>> loginCall;

    /**
     * 手机号和验证码注册登录
     */
    public void login(String phone, String code, Callback<ApiResponse<UserInfo>> callback){
        // The third argument is always the fixed string "2", so callers cannot choose it.
        loginCall = ApiClient.getApiService().registerAndLogin(phone,code,"2");
        loginCall.enqueue(callback);
    }
}
