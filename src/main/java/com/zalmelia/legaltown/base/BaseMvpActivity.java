/*
 * Gives each MVP activity a shared lifecycle. onCreate adds the activity to BaseApp's list, calls
 * initView, registers with EventBus when useEventBus is set, and then calls initData. onDestroy
 * undoes the registration and the list entry and closes any loading dialog, while onResume and
 * onPause report page start and end to MobclickAgent. Helpers style a shared title bar found by
 * id, show and hide one reused loading dialog, and send the user to login when the cached session
 * is incomplete.
 */
package com.zalmelia.legaltown.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zalmelia.baselib.dialog.LoadingDialog;
import com.zalmelia.baselib.framework.presenter.MvpPresenter;
import com.zalmelia.baselib.framework.view.AbstractMvpActivitiy;
import com.zalmelia.baselib.framework.view.contract.MvpView;
import com.zalmelia.baselib.util.SharedPrefsUtil;
import com.zalmelia.baselib.util.ToastUtils;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.db.DatabaseManager;
import com.zalmelia.legaltown.mvp.view.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * @ 功  能:MVP架构的Activity基类
 */

public abstract class BaseMvpActivity<V extends MvpView,P extends MvpPresenter<V>> extends AbstractMvpActivitiy<V, P> {
    /**
     * getClass() returns the runtime type, so this holds the concrete subclass's simple name, not
     * the base class name.
     */
    protected String className = getClass().getSimpleName();
    protected Context context;
    /**
     * Becomes true in onDestroy and is never reset here.
     */
    protected boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        BaseApp.getActivities().add(this);
        // initView runs before EventBus registration and before initData, so event handlers and
        // data loading find the views already set up.
        initView();
        //eventbus
        if (useEventBus){
            EventBus.getDefault().register(this);
        }
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }

    protected abstract void initView();

    protected abstract void initData();

    //点击左上角的返回按键，结束activity
    public void back(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running for a subscriber that never
        // registered.
        if (useEventBus){
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        destroyed = true;
        BaseApp.getActivities().remove(this);
        // Closing the dialog here keeps it from outliving the activity.
        dismissLoading();
    }


    /**
     * Makes tv_scan visible and then applies the black-on-white title bar with no right text (id
     * 0).
     */
    protected void showTitleWithScan(int titleId, final Activity activity) {
        activity.findViewById(R.id.tv_scan).setVisibility(View.VISIBLE);
        setTitleBar(titleId, 0, activity);
    }

    /**
     * 黑色适配
     */
    protected void setTitleBar(int titleId, int rightTextId, final Activity activity) {
        applyTitleBar(true,titleId,rightTextId,activity);
    }

    /**
     * 白色适配
     */
    protected void setTitleBarTransparent(int titleId, int rightTextId, final Activity activity) {
        applyTitleBar(false,titleId,rightTextId,activity);
    }

    /**
     * Finds the four title-bar views by id in the given activity, so that layout must contain
     * img_back, tv_title, tv_right_text and view_title, or the calls below throw
     * NullPointerException.
     */
    protected void applyTitleBar(boolean normal, int titleId, int rightTextId, final Activity activity) {
        ImageView leftView = activity.findViewById(R.id.img_back);// 返回按钮
        TextView titleView = activity.findViewById(R.id.tv_title);//标题文本
        TextView rightTextView = activity.findViewById(R.id.tv_right_text);//右侧文本
        RelativeLayout titleBar = activity.findViewById(R.id.view_title);//标题栏

        if (normal){
            leftView.setImageResource(R.mipmap.btn_back);
            titleView.setTextColor(activity.getResources().getColor(R.color.black));
            rightTextView.setTextColor(activity.getResources().getColor(R.color.black));
            titleBar.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }else {
            leftView.setImageResource(R.mipmap.btn_back2);
            titleView.setTextColor(activity.getResources().getColor(R.color.white));
            rightTextView.setTextColor(activity.getResources().getColor(R.color.white));
            titleBar.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }
        // An id of 0 means no text. For example, setTitleBar(someTitle, 0, this) shows the title
        // and hides the right text.
        if (titleId != 0){
            titleView.setText(titleId);
            titleView.setVisibility(View.VISIBLE);
        }else {
            titleView.setVisibility(View.GONE);
        }
        if (rightTextId != 0) {
            rightTextView.setText(rightTextId);
            rightTextView.setVisibility(View.VISIBLE);
        } else {
            rightTextView.setVisibility(View.GONE);
        }

        // The back icon finishes the activity that was passed in, which need not be this one.
        leftView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    // 默认不使用eventbus
    public boolean useEventBus;
    //加载对话框加载中字样
    private LoadingDialog loadingDialog;

    //显示加载对话框
    public void showLoadingDialog(String content) {
        // The dialog is built once and then reused, and later calls only change its message. Any
        // exception from building or showing it is ignored.
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this).message(content).cancelable(true);
                loadingDialog = loadingDialog.build();
            }else
                loadingDialog.updateMessage(content);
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
            // The isShowing check makes this call harmless when nothing is shown, which matters
            // because both onDestroy and hideProgress call it.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 登录校验，如果缓存没有登录
     */
    public void checkLogin(Activity activity){
        // Treats the session as lost when the cached user id is null or empty, or when there is no
        // current user object. It then logs out, closes the database, blanks the stored phone and
        // user id, and starts LoginActivity, but it does not finish the given activity.
        if (TextUtils.isEmpty(CurrentUser.getUserId()) || CurrentUser.getCurrentUser() == null) {
            ToastUtils.show(activity,"用户信息失效，请重新登录");
            BaseApp.getInstance().logout();
            DatabaseManager.getInstance().close();
            SharedPrefsUtil.getInstance().putString("PHONE__SHARED_PREFERENCE","");
            SharedPrefsUtil.getInstance().putString("USER_ID_SHARED_PREFERENCE","");
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
