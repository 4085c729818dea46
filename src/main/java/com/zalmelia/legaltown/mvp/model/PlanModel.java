/*
 * Requests one page of a user's power records asynchronously. Page number and size are strings
 * passed straight to the service, and the resulting list goes to the caller's callback.
 */
package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.PowerInfo;
import com.zalmelia.legaltown.network.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class PlanModel {
    private Call<ApiResponse<List<PowerInfo>>> recordsCall;

    public void fetchPowerRecords(String userId, String pageNum, String pageSize, Callback<ApiResponse<List<PowerInfo>>> callback) {
        recordsCall = ApiClient.getApiService().getPowerRecordList(userId,pageNum,pageSize);
        recordsCall.enqueue(callback);
    }
}
