/*
 * Screen callbacks for loading and progress indicators, a loaded UserInfo, an empty result, and
 * error or success messages as text.
 */
package com.zalmelia.legaltown.mvp.view.contract;

import com.zalmelia.baselib.framework.view.contract.MvpView;
import com.zalmelia.legaltown.energy.UserInfo;

/**
 * 登录页：获取验证码、登录
 */
public interface PowerView extends MvpView {

    void showLoading();
    void dismissLoading();
    void showProgress();
    void hideLoading();
    void showInfo(UserInfo info);
    void showEmpty();
    void showError(String msg);
    void showSuccess(String msg);
}
