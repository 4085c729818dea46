/*
 * Activity base that owns one PresenterDelegate, forwards its create, save and destroy callbacks
 * to it, and exposes the lazily built presenter through createPresenter.
 */
package com.zalmelia.baselib.framework.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalmelia.baselib.framework.factory.PresenterDelegate;
import com.zalmelia.baselib.framework.presenter.MvpPresenter;
import com.zalmelia.baselib.framework.view.contract.MvpView;

/**
 * MVP的Activity基类：createPresenter()按类上的注解创建Presenter并绑定本View，
 * 之后每次调用返回同一个；销毁时解绑，之后回调拿到的View为null。
 */
public abstract class AbstractMvpActivitiy<V extends MvpView, P extends MvpPresenter<V>> extends AppCompatActivity {

    private final PresenterDelegate<V, P> presenterDelegate = new PresenterDelegate<V, P>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate, so a presenter created from here on receives the saved
        // state.
        presenterDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    public P createPresenter() {
        return presenterDelegate.get();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after the framework writes its own state and adds the presenter's entries to the
        // same bundle.
        presenterDelegate.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches and destroys the presenter only if one was created.
        presenterDelegate.onDestroy();
    }
}
