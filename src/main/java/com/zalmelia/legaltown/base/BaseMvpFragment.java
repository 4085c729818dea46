/*
 * Gives each MVP fragment a shared lifecycle. onCreate takes the host activity as context and
 * registers with EventBus when useEventBus is set. onCreateView hands off to the subclass's
 * createView, onViewCreated calls initView, and onDestroy unregisters. onResume and onPause report
 * page start and end to MobclickAgent under the fully qualified class name, and one reusable
 * loading dialog is kept for progress display.
 */
package com.zalmelia.legaltown.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.zalmelia.baselib.dialog.LoadingDialog;
import com.zalmelia.baselib.framework.presenter.MvpPresenter;
import com.zalmelia.baselib.framework.view.AbstractMvpFragment;
import com.zalmelia.baselib.framework.view.contract.MvpView;

import org.greenrobot.eventbus.EventBus;

/**
 * @ 功  能:mvp模式基类
 */

public abstract class BaseMvpFragment<V extends MvpView,P extends MvpPresenter<V>> extends AbstractMvpFragment<V, P> {
    protected Context context;
    protected boolean destroyed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is already attached when onCreate runs, so getActivity() gives the host
        // activity here.
        context = getActivity();
        //eventbus
        if (useEventBus){
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus){
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        destroyed = true;
    }

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 绑定layout
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    /**
     * 是否使用eventbus
     */
    public boolean useEventBus;

    //加载对话框加载中字样
    private LoadingDialog loadingDialog;

    //显示加载对话框
    public void showLoadingDialog(String content) {
        try {
            // Unlike the activity version, an existing dialog keeps its first message: calling
            // showLoadingDialog again with new text still shows the old text.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getContext()).message(content).cancelable(true);
                loadingDialog = loadingDialog.build();
            }
            loadingDialog.show();
        } catch (Exception e) {
        }
    }

    //显示加载字样
    public void showLoading() {
        showLoadingDialog("加载中...");
    }

    //显示进度
    public void showProgress() {
        showLoading();
    }

    //隐藏进度
    public void hideProgress() {
        dismissLoading();
    }

    //去除加载对话框
    public void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getName gives the fully qualified class name, while the activity base reports
        // getLocalClassName.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
