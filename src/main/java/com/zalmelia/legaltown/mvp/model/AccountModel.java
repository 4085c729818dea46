/*
 * Wraps two asynchronous server requests: recording a coin transfer between two users, and
 * fetching the fee. Each method builds a Retrofit call, keeps it in a field and enqueues it, so
 * its result reaches only the callback the caller passes in.
 */
package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.Account;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public class AccountModel {

    private Call<ApiResponse<Account>> coinRecordCall;
    private Call<ApiResponse<Double>> feeCall;

    public void saveCoinRecord(String fromUserId, String toUserId, String coinNum, String source, String remark,
                               String fee, String tradePwd,
                               Callback<ApiResponse<Account>> listener) {
        // The service takes the trade password before the fee, which is the reverse of this
        // method's parameter order.
        coinRecordCall = ApiClient.getApiService().saveCoinRecord(fromUserId, toUserId, coinNum,source,remark,tradePwd,fee);
        coinRecordCall.enqueue(listener);
    }

    public void fetchFee(Callback<ApiResponse<Double>> listener) {
        feeCall = ApiClient.getApiService().getFeeByCoinNum();
        feeCall.enqueue(listener);
    }
}
