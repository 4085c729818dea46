package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.Article;
import com.zalmelia.legaltown.energy.Attachment;
import com.zalmelia.legaltown.energy.BannerItem;
import com.zalmelia.legaltown.energy.Comment;
import com.zalmelia.legaltown.energy.PowerInfo;
import com.zalmelia.legaltown.energy.Record;
import com.zalmelia.legaltown.network.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class ContentModel {

    private Call<ApiResponse<List<BannerItem>>> attachmentsCall;

    private Call<ApiResponse<List<Comment>>> categoryCall;

    private Call<ApiResponse<PowerInfo>> summaryCall;

    private Call<ApiResponse<Record>> recordCall;

    private Call<ApiResponse<List<Attachment>>> commentsCall;

    private Call<ApiResponse<Article>> extraCall;

    private Call<ApiResponse<String>> commentCall;

    public void fetchExtra(String id,Callback<ApiResponse<Article>> listener) {
        extraCall = ApiClient.getApiService().getUserCoin(id);
        extraCall.enqueue(listener);
    }

    public void fetchByCategory(String isCity,String token,Callback<ApiResponse<List<Comment>>> listener) {
        categoryCall = ApiClient.getApiService().getPowerRankings(isCity,token);
        categoryCall.enqueue(listener);
    }

    public void fetchSummary(String powerId,Callback<ApiResponse<PowerInfo>> listener) {
        summaryCall = ApiClient.getApiService().getUserPower(powerId);
        summaryCall.enqueue(listener);
    }

    public void fetchRecords(String powerId,String token,Callback<ApiResponse<Record>> listener) {
        recordCall = ApiClient.getApiService().getTreasure(powerId,token);
        recordCall.enqueue(listener);
    }

    public void fetchComments(String powerId,Callback<ApiResponse<List<Attachment>>> listener) {
        commentsCall = ApiClient.getApiService().getUserPowerList(powerId);
        commentsCall.enqueue(listener);
    }

    public void submitComment(String powerId,String token,Callback<ApiResponse<String>> listener) {
        commentCall = ApiClient.getApiService().updateCreateCoinReceiveTime(powerId,token);
        commentCall.enqueue(listener);
    }

    public void fetchAttachments(String id,Callback<ApiResponse<List<BannerItem>>> listener) {
        attachmentsCall = ApiClient.getApiService().getNoticeList(id);
        attachmentsCall.enqueue(listener);
    }
}
