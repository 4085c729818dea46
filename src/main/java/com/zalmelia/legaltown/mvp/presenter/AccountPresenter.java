/*
 * Drives two account requests, an SMS verification code and a trade password reset, and reports
 * their outcomes to the attached ResultView. Each method hands a Retrofit callback to its model,
 * and the callback checks that a view is still attached before touching it. A body with code 200
 * counts as success. Otherwise a non-empty server message is shown, and failing that a fixed
 * fallback text. The two methods share no state beyond the view and the two model instances.
 */
package com.zalmelia.legaltown.mvp.presenter;

import android.text.TextUtils;

import com.zalmelia.baselib.framework.presenter.BaseMvpPresenter;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.mvp.model.ReportModel;
import com.zalmelia.legaltown.mvp.model.SubmitModel;
import com.zalmelia.legaltown.mvp.view.contract.ResultView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 账户信息
 */
public class AccountPresenter extends BaseMvpPresenter<ResultView>{
    /**
     * Model that carries the trade password reset request.
     */
    private ReportModel passwordApi = new ReportModel();
    /**
     * Model that carries the SMS code request.
     */
    private SubmitModel smsApi = new SubmitModel();

    /**
     * Requests an SMS code; the literal "2" is sent as the code type.
     */
    public void sendCode(String phone) {
        // The view is told to hide its loading state before the request starts; no callback path
        // shows or hides it again.
        if (getView() != null) {
            getView().hideLoading();
        }
        smsApi.requestCode(phone,"2" ,new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                // A reply that arrives after the view is detached is dropped without any effect.
                if (getView() != null) {
                    ApiResponse<Object> result=response.body();
                    if (result!=null&& result.getCode()==200) {
                        // Success passes no payload; the view only learns that the code was sent.
                        getView().showEmpty();

                    } else if(result!=null&&!TextUtils.isEmpty(result.getMessage())){
                        getView().showError(result.getMessage());
                    }else {
                        // Both a null body and a body whose message is empty end here with the
                        // fixed fallback text.
                        getView().showError("获取验证码失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                if (getView() != null) {
                    // Network failures go to showFailure with the exception message, unlike server
                    // errors which go to showError.
                    getView().showFailure(t.getMessage());
                }
            }
        });
    }

    /**
     * Resets the trade password with a verification code; server-side failures are routed to
     * showFailure, only code 200 reaches showResult.
     */
    public void resetTradePwd(String userId,String phone,String tradePwd,String code) {
        if (getView() != null) {
            getView().hideLoading();
        }
        passwordApi.resetTradePwd(userId, phone,tradePwd,code, new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                // The body is read before the view check, but it is only used once a view is
                // attached.
                ApiResponse<Object> result = response.body();
                if (getView() != null) {
                    if (result!=null&& result.getCode()==200) {
                        // The whole response body is handed to showResult, not just its data
                        // field.
                        getView().showResult(response.body());

                    } else if(result!=null&&!TextUtils.isEmpty(result.getMessage())){
                        getView().showFailure(result.getMessage());
                    }else {
                        // Unlike sendCode, which routes server errors to showError, every failure
                        // of the reset reaches showFailure.
                        getView().showFailure("修改失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                if (getView() != null) {
                    getView().showFailure(t.getMessage());
                }
            }
        });
    }

    /**
     * Only forwards to the base presenter and adds no behaviour.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
