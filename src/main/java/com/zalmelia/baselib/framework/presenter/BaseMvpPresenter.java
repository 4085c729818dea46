/*
 * Default presenter that holds the attached view and routes each interface lifecycle call to an
 * empty hook that subclasses may override.
 */
package com.zalmelia.baselib.framework.presenter;

import android.os.Bundle;

import com.zalmelia.baselib.framework.view.contract.MvpView;

/**
 * Presenter基类。View解绑后getMvpView()/getView()返回null，回调里据此跳过界面操作。
 * 生命周期有两套名字：onCreatePresenter/onSaveInstanceState/onDestroyPresenter，
 * 以及它们分别调用的onCreate/onSave/onDestroy，子类覆写哪一套都可以。
 */
public class BaseMvpPresenter<V extends MvpView> implements MvpPresenter<V> {

    /**
     * Null before attach and after detach, and getMvpView returns exactly that.
     */
    private V mvpView;

    @Override
    public void onAttachMvpView(V view) {
        this.mvpView = view;
    }

    @Override
    public void onDetachMvpView() {
        this.mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }

    public V getView() {
        return getMvpView();
    }

    @Override
    public void onCreatePresenter(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        onSave(outState);
    }

    public void onSave(Bundle outState) {
    }

    @Override
    public void onDestroyPresenter() {
        // A subclass that overrides onDestroyPresenter itself without calling super skips
        // onDestroy; the same holds for the other two pairs.
        onDestroy();
    }

    public void onDestroy() {
    }
}
