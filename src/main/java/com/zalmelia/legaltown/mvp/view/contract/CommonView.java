package com.zalmelia.legaltown.mvp.view.contract;

import com.zalmelia.baselib.framework.view.contract.MvpView;

/**
 * 不带Presenter的页面使用的View
 */
public interface CommonView extends MvpView {
}
