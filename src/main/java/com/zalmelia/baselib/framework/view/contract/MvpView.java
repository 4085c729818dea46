package com.zalmelia.baselib.framework.view.contract;

/**
 * 所有View层接口的标记接口
 */
public interface MvpView {
}
