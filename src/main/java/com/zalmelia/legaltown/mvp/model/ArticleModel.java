/*
 * Starts one asynchronous lookup of invitation detail for a user id. The call is kept in a field,
 * replaced on each request, and its result goes to the caller's callback.
 */
package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.Detail;
import com.zalmelia.legaltown.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public class ArticleModel {

    private Call<ApiResponse<Detail>> invitationCall;

    public void fetchInvitation(String userId, Callback<ApiResponse<Detail>> callback){
        invitationCall = ApiClient.getApiService().findInvitationByTid(userId);
        invitationCall.enqueue(callback);
    }
}
