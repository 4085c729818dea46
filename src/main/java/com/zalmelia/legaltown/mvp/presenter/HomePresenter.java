/*
 * Sends a coin transfer from the current user to a recipient looked up by address, and loads the
 * transfer fee, reporting each result to an AccountView. loadUserInfo has to finish before
 * submitTransfer: it clears targetUserId at once and sets it only from a successful reply, while
 * submitTransfer sends whatever targetUserId holds at that moment. Every callback checks that the
 * view is still attached before touching it. A successful transfer also posts REFRESH_COIN_EVENT
 * on the default EventBus. Saving state writes a "test2" string that onCreatePresenter reads back
 * and logs.
 */
package com.zalmelia.legaltown.mvp.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.zalmelia.baselib.framework.presenter.BaseMvpPresenter;
import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.energy.Account;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.event.RefreshEvent;
import com.zalmelia.legaltown.mvp.model.AccountModel;
import com.zalmelia.legaltown.mvp.model.DetailModel;
import com.zalmelia.legaltown.mvp.view.contract.AccountView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter extends BaseMvpPresenter<AccountView> {

    /**
     * walletModel carries the transfer and fee requests; userModel carries the address lookup and
     * is the only model that cancelRequest reaches.
     */
    private AccountModel walletModel = new AccountModel();
    private DetailModel userModel = new DetailModel();
    // User id of the transfer recipient, resolved by loadUserInfo
    public String targetUserId;


    /**
     * The sender is CurrentUser.getUserId() and the recipient is targetUserId as last set by
     * loadUserInfo; the amount, fee and password strings are passed on unchanged, with no checks
     * here.
     */
    public void submitTransfer(String coinNum, String remark, String fee, String tradePwd) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        // The source "1" is passed as a fixed value on every transfer request.
        walletModel.saveCoinRecord(CurrentUser.getUserId(), targetUserId, coinNum, "1", remark,fee, tradePwd,new Callback<ApiResponse<Account>>() {
            @Override
            public void onResponse(Call<ApiResponse<Account>> call, Response<ApiResponse<Account>> response) {
                // The body is read before the view check; Retrofit's body() is null for a non-2xx
                // HTTP status, which then falls through to the error branch.
                final ApiResponse<Account> body = response.body();
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().hideLoading();
                // Success needs both a body and code 200; anything else, a null body included,
                // clears the loading indicator and goes to showError.
                if (body != null && response.body().getCode() == 200) {
                    getMvpView().showItem(body.getData());
                    // The event is posted only after a successful transfer, right after showItem.
                    EventBus.getDefault().post(RefreshEvent.REFRESH_COIN_EVENT);
                } else {
                    // The server message is preferred; a null body or an empty message shows the
                    // fixed fallback text instead.
                    if(body != null && !TextUtils.isEmpty(body.getMessage())) {
                        getMvpView().showError(body.getMessage());
                    }else {
                        getMvpView().showError("交易失败");
                    }

                }
            }
            @Override
            public void onFailure(Call<ApiResponse<Account>> call, Throwable t) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().hideLoading();
                // The whole stack trace string of the network failure is shown as the error text.
                getMvpView().showError(Log.getStackTraceString(t));
            }
        });
    }


    /**
     * Resolves an address to a user id and stores it in targetUserId for the next
     * submitTransfer; the previous recipient is forgotten first.
     */
    public void loadUserInfo(String ethAddress){
        // Because this reset runs before the request is sent, a transfer submitted while the
        // lookup is still in flight carries a null recipient.
        targetUserId = null;
        userModel.fetchByEthAddress(ethAddress, new Callback<ApiResponse<UserInfo>>() {
            @Override
            public void onResponse(Call<ApiResponse<UserInfo>> call, Response<ApiResponse<UserInfo>> response) {
                // If the view has detached, the whole reply is dropped, including the targetUserId
                // update, so the recipient stays null.
                if(getMvpView()==null)return;
                if(response.body()==null){
                    // A null body shows a tip made of a single space.
                    getMvpView().showTip(" ");
                }else{
                    if(response.body().getCode()==200){
                        // The phone display and the id are set on their own, so a reply with a
                        // phone but no userId shows a recipient while targetUserId stays null.
                        if(response.body().getData()!=null&&!TextUtils.isEmpty(response.body().getData().getPhone()))
                        getMvpView().showRecipient(response.body().getData().getPhone());
                        // targetUserId is only set on success with a non-empty id, so a failed
                        // lookup leaves no recipient.
                        if(response.body().getData()!=null&&!TextUtils.isEmpty(response.body().getData().getUserId()))
                        targetUserId = response.body().getData().getUserId();
                    }else {
                       // A non-200 reply with an empty message shows nothing.
                       if(!TextUtils.isEmpty(response.body().getMessage()))
                        getMvpView().showTip(response.body().getMessage());
                    }

                }
            }
            @Override
            public void onFailure(Call<ApiResponse<UserInfo>> call, Throwable t) {
                // A failure with an empty message, or one that arrives after the view has
                // detached, is silent.
                if(!TextUtils.isEmpty(t.getMessage())&&getMvpView()!=null){
                    getMvpView().showTip(t.getMessage());
                }
            }
        });
    }

    /**
     * Unlike submitTransfer, no loading indicator is shown or hidden for the fee request.
     */
    public void loadFee() {
        walletModel.fetchFee(new Callback<ApiResponse<Double>>() {
            @Override
            public void onResponse(Call<ApiResponse<Double>> call, Response<ApiResponse<Double>> response) {
                final ApiResponse<Double> body = response.body();
                // A null body ends the call without showing any error.
                if (getMvpView() == null || body == null) {
                    return;
                }
                 // On success the fee may be null; showAmount receives it as it is.
                 if (response.body().getCode()==200){
                     getMvpView().showAmount(body.getData());
                 }else {
                     if(!TextUtils.isEmpty(body.getMessage())) {
                         // Error text goes through showFeeError, the same channel as failure stack
                         // traces below.
                         getMvpView().showFeeError(body.getMessage());
                     }

                 }

            }

            @Override
            public void onFailure(Call<ApiResponse<Double>> call, Throwable t) {
                if(getMvpView()!=null) {
                    getMvpView().showFeeError(Log.getStackTraceString(t));
                }

            }
        });
    }

    /**
     * 生命周期和状态保存相关区域
     */

    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
        // The Bundle is null on first creation; on recreation, the "test2" value written by
        // onSaveInstanceState is read and logged at error level.
        if(savedInstanceState !=null){
            String data = savedInstanceState.getString("test2");
            Log.e("perfect-mvp" , "HomePresenter  onCreatePersenter 测试  = "+data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Log.e("perfect-mvp","HomePresenter  onSaveInstanceState 测试 ");
        savedInstanceState.putString("test2","test_save2");
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }



    /**
     * Only userModel is told to cancel; walletModel is not called here.
     */
    public void cancelRequest(){
        userModel.cancelRequest();
    }
}
