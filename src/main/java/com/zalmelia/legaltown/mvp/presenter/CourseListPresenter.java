/*
 * Backs a TaskListView with requests sent through a single ContentModel: a ranking list, the
 * current user's power info and coin data, a start-status switch, coins waiting to be collected,
 * collecting one coin, and banner notices. Every method except loadRankings returns without doing
 * anything when CurrentUser has no id. Most follow one pattern: show loading, start an
 * asynchronous call, pass the data to a matching view method when the code is 200 and the data is
 * not null, and otherwise show the server message if it is not empty. loadPowerInfo and
 * updateStartStatus also copy one field of the reply onto the cached current user and store it
 * through DatabaseManager, so the value stays after the screen is gone.
 */
package com.zalmelia.legaltown.mvp.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.zalmelia.baselib.framework.presenter.BaseMvpPresenter;
import com.zalmelia.baselib.util.Logger;
import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.db.DatabaseManager;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.Article;
import com.zalmelia.legaltown.energy.Attachment;
import com.zalmelia.legaltown.energy.BannerItem;
import com.zalmelia.legaltown.energy.Comment;
import com.zalmelia.legaltown.energy.PowerInfo;
import com.zalmelia.legaltown.energy.Record;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.model.ContentModel;
import com.zalmelia.legaltown.mvp.view.contract.TaskListView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseListPresenter extends BaseMvpPresenter<TaskListView> {

    private final ContentModel repo = new ContentModel();

    /**
     * Needs no logged-in user; the ranking request is sent whatever CurrentUser holds.
     */
    public void loadRankings() {
        if (getView() != null) {
            getView().showLoading();
        }
        // The page number and size are passed as strings; "1" and "100" request a single page
        // of up to one hundred items, so longer lists are cut off.
        repo.fetchRankings("1", "100", new Callback<ApiResponse<List<Comment>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Comment>>> call, Response<ApiResponse<List<Comment>>> response) {

                // Loading is dismissed only while a view is attached. A null body then shows
                // nothing more.
                if (getView() != null) {
                    getView().dismissLoading();
                    ApiResponse<List<Comment>> result = response.body();
                    if (result != null) {
                        if (result != null && result.getCode() == 200) {
                            if (response.body().getData() != null){
                                // A 200 reply whose data is null dismisses loading and shows
                                // neither items nor an error.
                                getView().showItems(response.body().getData());
                            }

                        } else {
                            if (!TextUtils.isEmpty(result.getMessage())) {
                                getView().showError(result.getMessage());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<Comment>>> call, Throwable t) {
                if (getView() != null) {
                    // Network failures here show a fixed message rather than the throwable's text.
                    // The other failure handlers in this class do the same, except the one in
                    // loadCoin.
                    getView().showError("请稍后重试");
                    getView().dismissLoading();
                }
            }
        });
    }

    /**
     * Requires a user id. The view gets the power info before the cached user is updated, and if
     * no user is cached the info is still shown.
     */
    public void loadPowerInfo() {
        if (!TextUtils.isEmpty(CurrentUser.getUserId())) {
            if (getView() != null) {
                getView().showLoading();
            }
            repo.fetchPower(CurrentUser.getUserId(), new Callback<ApiResponse<PowerInfo>>() {
                @Override
                public void onResponse(Call<ApiResponse<PowerInfo>> call, Response<ApiResponse<PowerInfo>> response) {

                    if (getView() != null) {
                        getView().dismissLoading();
                        ApiResponse<PowerInfo> result = response.body();
                        if (result != null) {
                            if (result != null && result.getCode() == 200) {
                                PowerInfo data = result.getData();
                                if (data != null) {
                                    getView().showPowerInfo(data);
                                    UserInfo user = CurrentUser.getCurrentUser();
                                    if (user != null) {
                                        // Only the power number is copied onto the cached user.
                                        // Storing it keeps the latest value locally.
                                        user.setPowerNum(data.getPowerNum());
                                        DatabaseManager.getInstance().insertUser(user);
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(result.getMessage())) {
                                    getView().showError(result.getMessage());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<PowerInfo>> call, Throwable t) {
                    if (getView() != null) {
                        getView().showError("请稍后重试");
                        getView().dismissLoading();
                    }
                }
            });
        }

    }

    /**
     * Shows no loading indicator, so none is dismissed. A 200 code with null data and any non-200
     * code both end in showError with an empty message. A null body shows nothing at all.
     */
    public void loadCoin() {
        if (!TextUtils.isEmpty(CurrentUser.getUserId())) {
            repo.fetchCoin(CurrentUser.getUserId(), new Callback<ApiResponse<Article>>() {
                @Override
                public void onResponse(Call<ApiResponse<Article>> call, Response<ApiResponse<Article>> response) {
                    ApiResponse<Article> result = response.body();

                    if (getView() != null && result != null) {
                        if (result.getCode() == 200 && result.getData() != null) {
                            getView().showDetail(result.getData());
                        } else {
                            getView().showError("");
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<Article>> call, Throwable t) {
                    if (getView() != null) {
                        // Unlike the other failure handlers here, this one passes the full stack
                        // trace text, not a fixed message.
                        getView().showError(Log.getStackTraceString(t));
                    }
                }
            });
        }
    }

    /**
     * Sends the switch's start status for the current user; the status in the reply is shown and
     * saved.
     */
    public void updateStartStatus(String startStatus) {
        if (!TextUtils.isEmpty(CurrentUser.getUserId())) {
            if (getView() != null) {
                getView().showLoading();
            }
            // The current user's id and the startStatus argument are sent together.
            repo.fetchTreasure(CurrentUser.getUserId(), startStatus, new Callback<ApiResponse<Record>>() {
                @Override
                public void onResponse(Call<ApiResponse<Record>> call, Response<ApiResponse<Record>> response) {
                    // The view may be gone by now; the start status is still saved below.
                    if (getView() != null) {
                        getView().dismissLoading();
                    }
                    ApiResponse<Record> result = response.body();
                    if (result != null) {
                        // A non-200 code leaves the cached user's start status unchanged and shows
                        // the server message, if there is one.
                        if (result != null && result.getCode() == 200) {
                            Record data = response.body().getData();
                            // Logs the data before the null check, so a null reply is logged as
                            // well.
                            Logger.debug("startStatus", "data : " + data);
                            if (data != null) {
                                Logger.debug("startStatus", "startStatus: " + data.toString());
                                if (getView() != null) {
                                    // showCount gets the start status from the reply, not from the
                                    // argument.
                                    getView().showCount(data.getStartStatus());
                                }

                                UserInfo user = CurrentUser.getCurrentUser();
                                if (user != null) {
                                    user.setStartStatus(data.getStartStatus());
                                    // Storing the user keeps the reply's start status locally,
                                    // even when no view is attached.
                                    DatabaseManager.getInstance().insertUser(user);
                                }
                            }
                        } else {
                            if (getView() != null && !TextUtils.isEmpty(result.getMessage())) {
                                getView().showError(result.getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<Record>> call, Throwable t) {
                    if (getView() != null) {
                        getView().showError("请稍后重试");
                        getView().dismissLoading();
                    }
                }
            });
        }
    }

    /**
     * Fetches the current user's coins waiting to be collected and passes them to showRecords.
     */
    public void loadCreateCoins() {
        if (!TextUtils.isEmpty(CurrentUser.getUserId())) {
            if (getView() != null) {
                getView().showLoading();
            }
            repo.fetchCreateCoins(CurrentUser.getUserId(), new Callback<ApiResponse<List<Attachment>>>() {
                @Override
                public void onResponse(Call<ApiResponse<List<Attachment>>> call, Response<ApiResponse<List<Attachment>>> response) {
                    if (getView() != null) {
                        getView().dismissLoading();
                        ApiResponse<List<Attachment>> result = response.body();
                        // A null body only dismisses loading; nothing else reaches the view.
                        if (result != null) {
                            if (result != null && result.getCode() == 200) {
                                List<Attachment> data = response.body().getData();
                                if (data != null) {
                                    // The list is passed on unchanged, so an empty list still
                                    // reaches showRecords.
                                    getView().showRecords(data);
                                }
                            } else {
                                if (!TextUtils.isEmpty(result.getMessage())) {
                                    getView().showError(result.getMessage());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<List<Attachment>>> call, Throwable t) {
                    if (getView() != null) {
                        getView().showError("请稍后重试");
                        getView().dismissLoading();
                    }
                }
            });
        }
    }

    /**
     * No loading indicator is shown first. On success, showCollected is called, and that call is
     * the view's only sign that the coin was collected.
     */
    public void collectCoin(String cid, String userId) {
        if (!TextUtils.isEmpty(CurrentUser.getUserId())) {
            // The guard checks CurrentUser's id, but the request sends the cid and userId
            // arguments as given. The two ids are never compared.
            repo.updateReceiveTime(cid, userId, new Callback<ApiResponse<String>>() {
                @Override
                public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                    if (getView() != null) {
                        ApiResponse<String> result = response.body();
                        if (result != null) {
                            if (result != null && result.getCode() == 200) {
                                getView().showCollected();
                            } else {
                                // A non-200 code with an empty message shows nothing, so the view
                                // gets neither success nor error.
                                if (!TextUtils.isEmpty(result.getMessage())) {
                                    getView().showError(result.getMessage());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
                    if (getView() != null) {
                        // No loading indicator was shown, so only the error is shown here.
                        getView().showError("请稍后重试");
                    }
                }
            });
        }
    }

    /**
     * Requires a logged-in user, but only location is sent to the server.
     */
    public void loadNotices(String location) {
        if (!TextUtils.isEmpty(CurrentUser.getUserId())) {
            if (getView() != null) {
                getView().showLoading();
            }
            // The request needs only the location.
            repo.fetchNotices(location, new Callback<ApiResponse<List<BannerItem>>>() {
                @Override
                public void onResponse(Call<ApiResponse<List<BannerItem>>> call, Response<ApiResponse<List<BannerItem>>> response) {
                    if (getView() != null) {
                        getView().dismissLoading();
                        ApiResponse<List<BannerItem>> result = response.body();
                        if (result != null) {
                            if (result != null && result.getCode() == 200) {
                                List<BannerItem> data = response.body().getData();
                                if (data != null) {
                                    // The banner list is passed on unchanged, so an empty list
                                    // still reaches showBanners.
                                    getView().showBanners(data);
                                }
                            } else {
                                if (!TextUtils.isEmpty(result.getMessage())) {
                                    getView().showError(result.getMessage());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<List<BannerItem>>> call, Throwable t) {
                    if (getView() != null) {
                        getView().showError("请稍后重试");
                        getView().dismissLoading();
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSave(Bundle outState) {
        super.onSave(outState);
        outState.putString("test2", "test_save2");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
