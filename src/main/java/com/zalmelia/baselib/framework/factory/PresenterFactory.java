package com.zalmelia.baselib.framework.factory;

import android.os.Bundle;

import com.zalmelia.baselib.framework.presenter.MvpPresenter;
import com.zalmelia.baselib.framework.view.contract.MvpView;

/**
 * 按View类上的{@link CreatePresenter}注解创建Presenter，绑定该View并走onCreatePresenter；没有注解时返回null
 */
public class PresenterFactory {

    @SuppressWarnings("unchecked")
    public static <V extends MvpView, P extends MvpPresenter<V>> P create(Object view, Bundle savedState) {
        CreatePresenter annotation = view.getClass().getAnnotation(CreatePresenter.class);
        if (annotation == null) {
            return null;
        }
        P presenter;
        try {
            presenter = (P) annotation.value().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Presenter创建失败: " + annotation.value().getName(), e);
        }
        presenter.onAttachMvpView((V) view);
        presenter.onCreatePresenter(savedState);
        return presenter;
    }
}
