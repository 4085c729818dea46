/*
 * Screen callbacks that show progress, hide loading, display a returned UserInfo, or report an
 * error message.
 */
package com.zalmelia.legaltown.mvp.view.contract;

import com.zalmelia.baselib.framework.view.contract.MvpView;
import com.zalmelia.legaltown.energy.UserInfo;

/**
 * 修改头像
 */
public interface SubmitView extends MvpView {

    void showProgress();
    void hideLoading();
    void showError(String message);
    void showInfo(UserInfo info);
}
