/*
 * Fetches a user's coin data asynchronously through getUserCoin, the same request
 * ContentModel.fetchCoin makes, and passes the result to the caller's callback.
 */
package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.Article;
import com.zalmelia.legaltown.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public class ReviewModel {

    private Call<ApiResponse<Article>> coinCall;

    public void fetchCoin(String userId,Callback<ApiResponse<Article>> listener) {
        coinCall = ApiClient.getApiService().getUserCoin(userId);
        coinCall.enqueue(listener);
    }
}
