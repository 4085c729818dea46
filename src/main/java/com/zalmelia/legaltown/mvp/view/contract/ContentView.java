/*
 * Screen callbacks for a loading indicator, for showing one Profile, and for reporting plain,
 * success or error messages as strings.
 */
package com.zalmelia.legaltown.mvp.view.contract;

import com.zalmelia.baselib.framework.view.contract.MvpView;
import com.zalmelia.legaltown.energy.Profile;

/**
 * 主页：版本检查与刷新token
 */
public interface ContentView extends MvpView {

    void showLoading();
    void dismissLoading();
    void showInfo(Profile profile);
    void showToast(String msg);
    void showSuccess(String msg);
    void showError(String msg);
}
