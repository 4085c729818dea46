package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.Detail;
import com.zalmelia.legaltown.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public class ArticleModel {

    private Call<ApiResponse<Detail>> articleCall;

    public void fetchArticle(String id, Callback<ApiResponse<Detail>> callback){
        articleCall = ApiClient.getApiService().findInvitationByTid(id);
        articleCall.enqueue(callback);
    }
}
