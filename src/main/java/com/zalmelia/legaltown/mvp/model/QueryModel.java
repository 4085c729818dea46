/*
 * Requests one page of coin records for the user given as fromUserId through
 * getCoinRecordByUserUUID. Paging values are passed through as strings, and the list is delivered
 * to the callback.
 */
package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.Account;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.network.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class QueryModel {

    private Call<ApiResponse<List<Account>>> recordsCall;

    public void fetchCoinRecords(String fromUserId,String pageNum,String pageSize,Callback<ApiResponse<List<Account>>> listener) {
        recordsCall = ApiClient.getApiService().getCoinRecordByUserUUID(fromUserId,pageNum,pageSize);
        recordsCall.enqueue(listener);
    }
}
