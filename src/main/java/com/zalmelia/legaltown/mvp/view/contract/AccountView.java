/*
 * Callbacks a presenter uses to drive a transfer screen: loading state, a completed transfer, the
 * fee amount, recipient lookup text, and errors.
 */
package com.zalmelia.legaltown.mvp.view.contract;

import com.zalmelia.baselib.framework.view.contract.MvpView;
import com.zalmelia.legaltown.energy.Account;

/**
 * 转账
 */
public interface AccountView extends MvpView {

    void showLoading();
    void hideLoading();
    void showItem(Account account);
    void showAmount(Double amount);
    void showTip(String tip);
    void showRecipient(String phone);
    void showFeeError(String msg);
    void showError(String msg);
}
