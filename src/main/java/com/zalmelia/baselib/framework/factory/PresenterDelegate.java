/*
 * Creates, binds and tears down the presenter for one view object. The host passes
 * savedInstanceState to onCreate before calling get. get builds the class named by the view's
 * CreatePresenter annotation, attaches the view, replays the saved state, and returns that same
 * instance on later calls. onSaveInstanceState and onDestroy forward only once a presenter exists.
 */
package com.zalmelia.baselib.framework.factory;

import android.os.Bundle;

import com.zalmelia.baselib.framework.presenter.MvpPresenter;
import com.zalmelia.baselib.framework.view.contract.MvpView;

/**
 * View持有的Presenter：按View类上的{@link CreatePresenter}注解创建一次并绑定该View，
 * 跟随View的保存与销毁，销毁时解绑。没有注解时get()返回null。
 */
public class PresenterDelegate<V extends MvpView, P extends MvpPresenter<V>> {

    private final Object view;
    private P presenter;
    private Bundle savedState;

    public PresenterDelegate(Object view) {
        this.view = view;
    }

    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
    }

    @SuppressWarnings("unchecked")
    public P get() {
        CreatePresenter annotation = view.getClass().getAnnotation(CreatePresenter.class);
        if (presenter == null && annotation != null) {
            try {
                // Reflective creation; any failure is rethrown unchecked with the class name in
                // the message.
                presenter = (P) annotation.value().newInstance();
            } catch (Exception e) {
                throw new RuntimeException("Presenter创建失败: " + annotation.value().getName(), e);
            }
            // The view is attached before onCreatePresenter, so the presenter's create hook can
            // already reach it.
            presenter.onAttachMvpView((V) view);
            presenter.onCreatePresenter(savedState);
        }
        return presenter;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (presenter != null) {
            presenter.onSaveInstanceState(outState);
        }
    }

    public void onDestroy() {
        if (presenter != null) {
            presenter.onDetachMvpView();
            presenter.onDestroyPresenter();
        }
    }
}
