/*
 * Fragment base that mirrors the activity base, with one PresenterDelegate per fragment receiving
 * its create, save and destroy callbacks.
 */
package com.zalmelia.baselib.framework.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalmelia.baselib.framework.factory.PresenterDelegate;
import com.zalmelia.baselib.framework.presenter.MvpPresenter;
import com.zalmelia.baselib.framework.view.contract.MvpView;

/**
 * MVP的Fragment基类，与AbstractMvpActivitiy相同：Presenter按注解创建一次，销毁时解绑
 */
public abstract class AbstractMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment {

    private final PresenterDelegate<V, P> presenterDelegate = new PresenterDelegate<V, P>(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate, so a presenter created from here on receives the saved
        // state.
        presenterDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    public P createPresenter() {
        return presenterDelegate.get();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenterDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tied to onDestroy, not onDestroyView, so the view stays attached while the fragment's
        // views are rebuilt.
        presenterDelegate.onDestroy();
    }
}
