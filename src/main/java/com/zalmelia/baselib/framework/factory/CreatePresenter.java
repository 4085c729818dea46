/*
 * Class annotation kept at runtime that names the presenter class PresenterDelegate creates for
 * the annotated view; that class needs an accessible no-argument constructor.
 */
package com.zalmelia.baselib.framework.factory;

import com.zalmelia.baselib.framework.presenter.MvpPresenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注在View上，指明要创建的Presenter
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreatePresenter {
    Class<? extends MvpPresenter> value();
}
