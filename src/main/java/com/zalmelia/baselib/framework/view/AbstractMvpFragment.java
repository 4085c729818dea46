package com.zalmelia.baselib.framework.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalmelia.baselib.framework.factory.PresenterFactory;
import com.zalmelia.baselib.framework.presenter.MvpPresenter;
import com.zalmelia.baselib.framework.view.contract.MvpView;

/**
 * MVP的Fragment基类，与AbstractMvpActivitiy相同：Presenter按注解创建一次，销毁时解绑
 */
public abstract class AbstractMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment {

    private P presenter;
    private Bundle savedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    public P createPresenter() {
        if (presenter == null) {
            presenter = PresenterFactory.create(this, savedState);
        }
        return presenter;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDetachMvpView();
            presenter.onDestroyPresenter();
        }
    }
}
