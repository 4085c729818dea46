package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.Article;
import com.zalmelia.legaltown.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public class ReviewModel {

    private Call<ApiResponse<Article>> reviewCall;

    public void fetchReview(String powerId,Callback<ApiResponse<Article>> listener) {
        reviewCall = ApiClient.getApiService().getUserCoin(powerId);
        reviewCall.enqueue(listener);
    }
}
