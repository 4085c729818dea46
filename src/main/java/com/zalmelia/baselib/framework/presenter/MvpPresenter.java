/*
 * Contract a presenter meets for PresenterDelegate: attach and then create with saved state, save
 * on request, detach and then destroy.
 */
package com.zalmelia.baselib.framework.presenter;

import android.os.Bundle;

import com.zalmelia.baselib.framework.view.contract.MvpView;

/**
 * Presenter接口：绑定、解绑View，并跟随View的生命周期
 */
public interface MvpPresenter<V extends MvpView> {

    void onAttachMvpView(V view);

    void onDetachMvpView();

    void onCreatePresenter(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onDestroyPresenter();
}
