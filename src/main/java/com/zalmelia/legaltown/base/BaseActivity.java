package com.zalmelia.legaltown.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmelia.baselib.framework.presenter.MvpPresenter;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.mvp.view.contract.CommonView;

/**
 * @ 功  能:Activity的基类
 */
public abstract class BaseActivity extends BaseMvpActivity<CommonView,MvpPresenter<CommonView>> implements CommonView {
    /**
     * Same value as className from the parent class, kept as a separate field.
     */
    protected String className2 = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 黑色适配
     */
    @Override
    protected void setTitleBar(int rightTextId, int leftTextId, final Activity activity) {
        // Dark back icon and black text on a white bar.
        applyTitleBar(true,rightTextId,leftTextId,activity);
    }

    /**
     * 白色适配
     */
    @Override
    protected void setTitleBarTransparent(int rightTextId, int leftTextId, final Activity activity) {
        // Light back icon and white text on a transparent bar.
        applyTitleBar(false,rightTextId,leftTextId,activity);
    }

    @Override
    protected void applyTitleBar(boolean normal, int rightTextId, int leftTextId, final Activity activity) {
        ImageView leftView = (ImageView) activity.findViewById(R.id.img_back);// 返回按钮
        TextView titleView = (TextView) activity.findViewById(R.id.tv_title);//标题文本
        TextView titleView2 = (TextView) activity.findViewById(R.id.tv_right_text);//右侧文本
        RelativeLayout titleBar = (RelativeLayout) activity.findViewById(R.id.view_title);//标题栏

        if (normal){
            leftView.setImageResource(R.mipmap.btn_back);
            titleView.setTextColor(activity.getResources().getColor(R.color.black));
            titleView2.setTextColor(activity.getResources().getColor(R.color.black));
            titleBar.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }else {
            leftView.setImageResource(R.mipmap.btn_back2);
            titleView.setTextColor(activity.getResources().getColor(R.color.white));
            titleView2.setTextColor(activity.getResources().getColor(R.color.white));
            titleBar.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }
        if (rightTextId != 0){
            // rightTextId goes into the centre title, tv_title, despite its name.
            titleView.setText(rightTextId);
            titleView.setVisibility(View.VISIBLE);
        }else {
            titleView.setVisibility(View.GONE);
        }
        if (leftTextId != 0) {
            // leftTextId goes into the right-side text, tv_right_text.
            titleView2.setText(leftTextId);
            titleView2.setVisibility(View.VISIBLE);
        } else {
            titleView2.setVisibility(View.GONE);
        }

        leftView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                activity.finish();
            }
        });
    }
}
