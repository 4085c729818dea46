package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public class DetailModel {
    private Call<ApiResponse<UserInfo>> detailCall;

    public void fetchDetail(String id, Callback<ApiResponse<UserInfo>> callback){
        detailCall = ApiClient.getApiService().findByEthAddress(id);
        detailCall.enqueue(callback);
    }

    /**
     * 取消请求操作
     */
    public void cancelRequest(){
        if (detailCall != null && !detailCall.isCanceled()){
            detailCall.cancel();
        }
    }
}
