/*
 * Hooks an implementer gets when a view appears or disappears.
 */
package com.zalmelia.baselib.framework.view.callback;

/**
 * 视图显示与隐藏回调
 */

public interface ViewCallback {

    void onShow();

    void onHide();
}
