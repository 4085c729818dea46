/*
 * Fetches one user's personal info by user id through findByTid asynchronously. It stores the
 * latest call and delivers the response to the given callback.
 */
package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public class InfoModel {
    private Call<ApiResponse<UserInfo>> infoCall;

    /**
     * 获取个人信息
     */
    public void fetchInfo(String userId, Callback<ApiResponse<UserInfo>> callback) {
        infoCall = ApiClient.getApiService().findByTid(userId);
        infoCall.enqueue(callback);
    }
}
