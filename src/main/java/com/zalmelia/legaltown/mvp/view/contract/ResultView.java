/*
 * Screen callbacks that receive the raw ApiResponse of Object or an empty, failure or error
 * outcome, and that hide the loading state.
 */
package com.zalmelia.legaltown.mvp.view.contract;

import com.zalmelia.baselib.framework.view.contract.MvpView;
import com.zalmelia.legaltown.energy.ApiResponse;

/**
 * 重置支付密码
 */
public interface ResultView extends MvpView {

    void hideLoading();
    void showEmpty();
    void showResult(ApiResponse<Object> result);
    void showFailure(String msg);
    void showError(String msg);
}
