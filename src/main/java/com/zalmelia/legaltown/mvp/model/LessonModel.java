package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.Banner2;
import com.zalmelia.legaltown.energy.BannerItem;
import com.zalmelia.legaltown.energy.CategoryInfo;
import com.zalmelia.legaltown.energy.DetailInfo;
import com.zalmelia.legaltown.network.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class LessonModel {

    private Call<ApiResponse<List<CategoryInfo>>> coursesCall;

    private Call<ApiResponse<List<Banner2>>> lessonsCall;

    private Call<ApiResponse<DetailInfo>> summaryCall;

    private Call<ApiResponse<List<BannerItem>>> unitsCall;

    public void fetchLessons(Callback<ApiResponse<List<Banner2>>> listener) {
        lessonsCall = ApiClient.getApiService().getServeList();
        lessonsCall.enqueue(listener);
    }

    public void fetchUnits(String id,Callback<ApiResponse<List<BannerItem>>> listener) {
        unitsCall = ApiClient.getApiService().getNoticeList(id);
        unitsCall.enqueue(listener);
    }

    public void fetchSummary(Callback<ApiResponse<DetailInfo>> listener) {
        summaryCall = ApiClient.getApiService().findPopulationNum();
        summaryCall.enqueue(listener);
    }

    public void fetchCourses(String id,Callback<ApiResponse<List<CategoryInfo>>> listener) {
        coursesCall = ApiClient.getApiService().getBannerList(id);
        coursesCall.enqueue(listener);
    }
}
