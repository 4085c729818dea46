/*
 * Screen callbacks that show or dismiss a loading state, display one Detail, or report an error
 * message.
 */
package com.zalmelia.legaltown.mvp.view.contract;

import com.zalmelia.baselib.framework.view.contract.MvpView;
import com.zalmelia.legaltown.energy.Detail;

/**
 * 邀请好友信息
 */
public interface DetailView extends MvpView {

    void showLoading();
    void dismissLoading();
    void showDetail(Detail detail);
    void showError(String msg);
}
