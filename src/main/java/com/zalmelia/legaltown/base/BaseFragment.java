/*
 * Fixes the MVP fragment base to CommonView with a plain MvpPresenter. Concrete fragments supply
 * createView and initView, which the parent calls from onCreateView and onViewCreated.
 */
package com.zalmelia.legaltown.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalmelia.baselib.framework.presenter.MvpPresenter;
import com.zalmelia.legaltown.mvp.view.contract.CommonView;

/**
 * @ 功  能:BaseFragment基类
 */

public abstract class BaseFragment extends BaseMvpFragment<CommonView,MvpPresenter<CommonView>> implements CommonView {

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
