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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 黑色适配
     */
    @Override
    protected void setTitleBar(int titleId, int rightTextId, final Activity activity) {
        // Dark back icon and black text on a white bar.
        applyTitleBar(true,titleId,rightTextId,activity);
    }

    /**
     * 白色适配
     */
    @Override
    protected void setTitleBarTransparent(int titleId, int rightTextId, final Activity activity) {
        // Light back icon and white text on a transparent bar.
        applyTitleBar(false,titleId,rightTextId,activity);
    }

    @Override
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

        leftView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
