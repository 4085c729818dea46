/*
 * Screen callbacks with two progress toggles and a separate showLoading, an overloaded showData
 * that takes either one Article or a list of Account, and an error message.
 */
package com.zalmelia.legaltown.mvp.view.contract;

import com.zalmelia.baselib.framework.view.contract.MvpView;
import com.zalmelia.legaltown.energy.Account;
import com.zalmelia.legaltown.energy.Article;

import java.util.List;

/**
 * 钱包余额与代币记录
 */
public interface DataListView extends MvpView {

    void showProgress();
    void hideProgress();
    void showLoading();
    void showData(Article article);
    void showData(List<Account> list);
    void showError(String msg);
}
