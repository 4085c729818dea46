/*
 * Loads four kinds of content through one LessonModel and shows each in the attached ItemsView:
 * notices, services, a category list and a single DetailInfo record. Each load shows progress,
 * then starts an asynchronous Retrofit call. Its callback hides progress and routes the body by
 * code: 200 with data goes to a view method specific to that content, and other cases mostly go to
 * showError. Every callback rechecks getView(), because the reply may come after the view is gone.
 * The loads are independent and can be called in any order. They share only the model and the
 * view's single progress indicator, so whichever reply arrives first hides it.
 */
package com.zalmelia.legaltown.mvp.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zalmelia.baselib.framework.presenter.BaseMvpPresenter;
import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.Banner2;
import com.zalmelia.legaltown.energy.BannerItem;
import com.zalmelia.legaltown.energy.CategoryInfo;
import com.zalmelia.legaltown.energy.DetailInfo;
import com.zalmelia.legaltown.mvp.model.LessonModel;
import com.zalmelia.legaltown.mvp.view.contract.ItemsView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoursePresenter extends BaseMvpPresenter<ItemsView> {
    /**
     * Single model instance used by all four loads.
     */
    private final LessonModel listApi = new LessonModel();


    /**
     * Fetches the notices for the given location and delivers them through showBanners.
     */
    public void loadNotices(String location) {
        // Without a stored user id the method does nothing: no progress, no request and no
        // callback.
        if (!TextUtils.isEmpty(CurrentUser.getUserId())) {
            if (getView() != null) {
                getView().showProgress();
            }
            listApi.fetchNotices(location, new Callback<ApiResponse<List<BannerItem>>>() {
                @Override
                public void onResponse(Call<ApiResponse<List<BannerItem>>> call, Response<ApiResponse<List<BannerItem>>> response) {
                    if (getView() != null) {
                        getView().hideProgress();
                        ApiResponse<List<BannerItem>> result = response.body();
                        if (result != null) {
                            if (result!=null&&result.getCode() == 200) {
                                List<BannerItem> data = response.body().getData();
                                // A 200 reply with null data shows nothing, and a non-200 reply
                                // with an empty message is dropped too, so in both cases the view
                                // only sees hideProgress.
                                if (data != null) {
                                    getView().showBanners(data);
                                }
                            } else if (!TextUtils.isEmpty(result.getMessage())) {
                                getView().showError(result.getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<List<BannerItem>>> call, Throwable t) {
                    if (getView() != null) {
                        // Transport failures ignore the exception and always show the same fixed
                        // retry text.
                        getView().showError("请稍后重试");
                        getView().hideProgress();
                    }
                }
            });
        }
    }

    /**
     * Fetches the services and delivers them through showItems.
     */
    public void loadServices() {
        if (getView() != null) {
            getView().showProgress();
        }
        listApi.fetchServices(new Callback<ApiResponse<List<Banner2>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Banner2>>> call, Response<ApiResponse<List<Banner2>>> response) {
                if (getView() != null) {
                    getView().hideProgress();
                }

                // Progress is already hidden here, so a null body ends the request with no message
                // at all.
                ApiResponse<List<Banner2>> result = response.body();
                if (result != null && getView() != null) {
                    if (result.getCode() == 200) {
                        List<Banner2> data = result.getData();
                        if (data != null) {
                            getView().showItems(data);
                        } else {
                            // The server message is passed on as is, even when it is empty.
                            getView().showError(result.getMessage());
                        }
                    } else {
                        getView().showError(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<Banner2>>> call, Throwable t) {
                if (getView() != null) {
                    getView().showError("请稍后重试");
                    getView().hideProgress();
                }
            }
        });
    }

    /**
     * Fetches the banners of location "2"; null data on success is reported as an
     * error.
     */
    public void loadBanners() {
        if (getView() != null) {
            getView().showProgress();
        }
        listApi.fetchBanners("2", new Callback<ApiResponse<List<CategoryInfo>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<CategoryInfo>>> call, Response<ApiResponse<List<CategoryInfo>>> response) {
                if (getView() != null) {
                    getView().hideProgress();
                    ApiResponse<List<CategoryInfo>> result = response.body();
                    if (result != null) {
                        if (result.getCode() == 200) {
                            List<CategoryInfo> data = result.getData();
                            if (data != null) {
                                // The list returned by the banners call goes to showCategories,
                                // not showBanners.
                                getView().showCategories(data);
                            } else {
                                getView().showError(result.getMessage());
                            }
                        } else {
                            getView().showError(result.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<CategoryInfo>>> call, Throwable t) {
                if (getView() != null) {
                    getView().showError("请稍后重试");
                    // Progress is hidden after the error text is shown, the same order as the
                    // other failure callbacks.
                    if (getView() != null) {
                        getView().hideProgress();
                    }
                }
            }
        });
    }

    /**
     * Loads a single DetailInfo; the same success, null-data and error branching as loadBanners
     * applies.
     */
    public void loadPopulation() {
        if (getView() != null) {
            getView().showProgress();
        }
        // Fetches one DetailInfo record, not a list.
        listApi.fetchPopulation(new Callback<ApiResponse<DetailInfo>>() {
            @Override
            public void onResponse(Call<ApiResponse<DetailInfo>> call, Response<ApiResponse<DetailInfo>> response) {
                if (getView() != null) {
                    getView().hideProgress();
                    ApiResponse<DetailInfo> result = response.body();
                    if (result != null) {
                        if (result.getCode() == 200) {
                            DetailInfo data = result.getData();
                            if (data != null) {
                                // A non-null record goes to showDetail; null data or a non-200
                                // code falls through to showError with the server message.
                                getView().showDetail(data);
                            } else {
                                getView().showError(result.getMessage());
                            }
                        } else {
                            getView().showError(result.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<DetailInfo>> call, Throwable t) {
                if (getView() != null) {
                    getView().showError("请稍后重试");
                }
                if (getView() != null) {
                    // Progress is hidden on failure as well, so the indicator does not stay up
                    // after a lost request.
                    getView().hideProgress();
                }
            }
        });
    }

    /**
     * These lifecycle hooks only forward to the base presenter and add no behaviour of their own.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
