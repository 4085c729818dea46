/*
 * Issues three independent asynchronous requests: a Category list from the service method
 * updatePromoteReceiveTime, a user's power, and the exclusive task list. Each keeps its latest
 * call in a field and passes the response to the caller's callback.
 */
package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.Banner2;
import com.zalmelia.legaltown.energy.Category;
import com.zalmelia.legaltown.energy.PowerInfo;
import com.zalmelia.legaltown.network.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class HomeModel {

    private Call<ApiResponse<List<Category>>> promoteTasksCall;
    private Call<ApiResponse<PowerInfo>> powerCall;
    private Call<ApiResponse<List<Banner2>>> exclusiveTasksCall;

    public void fetchPromoteTasks(Callback<ApiResponse<List<Category>>> listener) {
        // Despite this method's name, the request sent is updatePromoteReceiveTime, which takes no
        // arguments.
        promoteTasksCall = ApiClient.getApiService().updatePromoteReceiveTime();
        promoteTasksCall.enqueue(listener);
    }

    public void fetchPower(String userId,Callback<ApiResponse<PowerInfo>> listener) {
        powerCall = ApiClient.getApiService().getUserPower(userId);
        powerCall.enqueue(listener);
    }

    public void fetchExclusiveTasks(Callback<ApiResponse<List<Banner2>>> listener) {
        exclusiveTasksCall = ApiClient.getApiService().getExclusiveTaskList();
        exclusiveTasksCall.enqueue(listener);
    }
}
