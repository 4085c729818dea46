/*
 * Two-callback screen contract: either a list of PowerInfo records arrives, or an error string
 * does.
 */
package com.zalmelia.legaltown.mvp.view.contract;

import com.zalmelia.baselib.framework.view.contract.MvpView;
import com.zalmelia.legaltown.energy.PowerInfo;

import java.util.List;

/**
 * 法力记录
 */
public interface ListDataView extends MvpView {

    void showList(List<PowerInfo> list);
    void showError(String s);
}
