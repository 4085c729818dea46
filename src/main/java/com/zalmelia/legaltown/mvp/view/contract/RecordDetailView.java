/*
 * Minimal result contract: one UserInfo on success, or an error message string on failure.
 */
package com.zalmelia.legaltown.mvp.view.contract;

import com.zalmelia.baselib.framework.view.contract.MvpView;
import com.zalmelia.legaltown.energy.UserInfo;

/**
 * 按用户id获取用户信息
 */
public interface RecordDetailView extends MvpView {

    void showInfo(UserInfo info);
    void showError(String msg);
}
