/*
 * Looks up a user by the ethAddress value asynchronously and lets the caller cancel that lookup.
 */
package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public class DetailModel {
    private Call<ApiResponse<UserInfo>> userCall;

    public void fetchByEthAddress(String ethAddress, Callback<ApiResponse<UserInfo>> callback){
        userCall = ApiClient.getApiService().findByEthAddress(ethAddress);
        userCall.enqueue(callback);
    }

    /**
     * 取消请求操作
     */
    public void cancelRequest(){
        // Only the most recent call is held, so an earlier request that a later fetch replaced
        // cannot be cancelled here. The null check covers a cancel made before any fetch.
        if (userCall != null && !userCall.isCanceled()){
            userCall.cancel();
        }
    }
}
