/*
 * Fetches four independent data sets asynchronously: a service list, notices and banners each
 * chosen by a location string, and a population count. Every method stores its call in a separate
 * field, overwriting the previous one, and enqueues it so that the response reaches only the
 * supplied callback.
 */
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

    private Call<ApiResponse<List<CategoryInfo>>> bannersCall;

    private Call<ApiResponse<List<Banner2>>> servicesCall;

    private Call<ApiResponse<DetailInfo>> populationCall;

    private Call<ApiResponse<List<BannerItem>>> noticesCall;

    public void fetchServices(Callback<ApiResponse<List<Banner2>>> listener) {
        servicesCall = ApiClient.getApiService().getServeList();
        servicesCall.enqueue(listener);
    }

    public void fetchNotices(String location,Callback<ApiResponse<List<BannerItem>>> listener) {
        noticesCall = ApiClient.getApiService().getNoticeList(location);
        noticesCall.enqueue(listener);
    }

    public void fetchPopulation(Callback<ApiResponse<DetailInfo>> listener) {
        populationCall = ApiClient.getApiService().findPopulationNum();
        populationCall.enqueue(listener);
    }

    public void fetchBanners(String location,Callback<ApiResponse<List<CategoryInfo>>> listener) {
        // Banners come back typed as CategoryInfo, while notices, which take the same kind of
        // location argument, come back as BannerItem.
        bannersCall = ApiClient.getApiService().getBannerList(location);
        bannersCall.enqueue(listener);
    }
}
