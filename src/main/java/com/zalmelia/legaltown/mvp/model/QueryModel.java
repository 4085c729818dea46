package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.Account;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.network.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class QueryModel {

    private Call<ApiResponse<List<Account>>> searchCall;

    public void search(String type,String keyword,String token,Callback<ApiResponse<List<Account>>> listener) {
        searchCall = ApiClient.getApiService().getCoinRecordByUserUUID(type,keyword,token);
        searchCall.enqueue(listener);
    }
}
