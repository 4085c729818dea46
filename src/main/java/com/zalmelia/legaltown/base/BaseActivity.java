/*
 * Fixes the MVP activity base to CommonView with a plain MvpPresenter. Concrete activities supply
 * initView and initData and implement CommonView.
 */
package com.zalmelia.legaltown.base;

import android.os.Bundle;

import com.zalmelia.baselib.framework.presenter.MvpPresenter;
import com.zalmelia.legaltown.mvp.view.contract.CommonView;

/**
 * @ 功  能:Activity的基类
 */
public abstract class BaseActivity extends BaseMvpActivity<CommonView,MvpPresenter<CommonView>> implements CommonView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
