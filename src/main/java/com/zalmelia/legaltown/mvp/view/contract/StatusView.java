/*
 * Screen callbacks for an upload flow: progress toggles, the uploaded path or a failure text, an
 * updated UserInfo, and toasts.
 */
package com.zalmelia.legaltown.mvp.view.contract;

import com.zalmelia.baselib.framework.view.contract.MvpView;
import com.zalmelia.legaltown.energy.UserInfo;

/**
 * 上传头像、修改用户信息
 */
public interface StatusView extends MvpView {

    void showProgress();
    void hideProgress();
    void showUploaded(String path);
    void showUploadFailed(String s);
    void showInfo(UserInfo info);
    void showToast(String s);
}
