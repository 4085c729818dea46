/*
 * Groups seven independent asynchronous requests: coin data, pages of power rankings, a user's
 * power, treasure state, a user's power list, notices for a location, and updating a receive time.
 * Each method creates its call through the shared ApiClient service, stores it in its own field
 * and enqueues it. The fields hold only the latest call of each kind and are never read back here.
 * No method depends on another, so they may be called in any order.
 */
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

    private Call<ApiResponse<List<BannerItem>>> noticesCall;

    private Call<ApiResponse<List<Comment>>> rankingsCall;

    private Call<ApiResponse<PowerInfo>> powerCall;

    private Call<ApiResponse<Record>> treasureCall;

    private Call<ApiResponse<List<Attachment>>> createCoinsCall;

    private Call<ApiResponse<Article>> coinCall;

    private Call<ApiResponse<String>> receiveTimeCall;

    public void fetchCoin(String userId,Callback<ApiResponse<Article>> listener) {
        coinCall = ApiClient.getApiService().getUserCoin(userId);
        coinCall.enqueue(listener);
    }

    /**
     * Page number and size are passed on unchanged as strings, so this class does no paging checks
     * of its own.
     */
    public void fetchRankings(String pageNum,String pageSize,Callback<ApiResponse<List<Comment>>> listener) {
        rankingsCall = ApiClient.getApiService().getPowerRankings(pageNum,pageSize);
        rankingsCall.enqueue(listener);
    }

    public void fetchPower(String userId,Callback<ApiResponse<PowerInfo>> listener) {
        powerCall = ApiClient.getApiService().getUserPower(userId);
        powerCall.enqueue(listener);
    }

    public void fetchTreasure(String userId,String startStatus,Callback<ApiResponse<Record>> listener) {
        treasureCall = ApiClient.getApiService().getTreasure(userId,startStatus);
        treasureCall.enqueue(listener);
    }

    public void fetchCreateCoins(String userId,Callback<ApiResponse<List<Attachment>>> listener) {
        // The method name and the service name differ: this sends getUserPowerList, whose items
        // are typed as Attachment.
        createCoinsCall = ApiClient.getApiService().getUserPowerList(userId);
        createCoinsCall.enqueue(listener);
    }

    public void updateReceiveTime(String cid,String userId,Callback<ApiResponse<String>> listener) {
        receiveTimeCall = ApiClient.getApiService().updateCreateCoinReceiveTime(cid,userId);
        receiveTimeCall.enqueue(listener);
    }

    public void fetchNotices(String location,Callback<ApiResponse<List<BannerItem>>> listener) {
        noticesCall = ApiClient.getApiService().getNoticeList(location);
        noticesCall.enqueue(listener);
    }
}
