package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.Account;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public class AccountModel {

    private Call<ApiResponse<Account>> registerCall;
    private Call<ApiResponse<Double>> balanceCall;

    public void register(String name, String gender, String idCard, String phone, String areaId, String companyId,
                         String token,
                         Callback<ApiResponse<Account>> listener) {
        registerCall = ApiClient.getApiService().saveCoinRecord(name, gender, idCard,phone,areaId,token,companyId);
        registerCall.enqueue(listener);
    }

    public void fetchBalance(Callback<ApiResponse<Double>> listener) {
        balanceCall = ApiClient.getApiService().getFeeByCoinNum();
        balanceCall.enqueue(listener);
    }
}
