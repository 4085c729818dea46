package com.zalmelia.legaltown.mvp.view.contract;

import com.zalmelia.baselib.framework.view.contract.MvpView;

/**
 * 关注公众号
 */
public interface WeChatFocusView extends MvpView {

    void showLoading();
    void hideLoading();
    /**
     * showDetail and showText both take plain strings; failures go through showFailure.
     */
    void showDetail(String detail);
    void showText(String text);
    void showFailure(String msg);
}
