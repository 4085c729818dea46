/*
 * Binds the views of MyWalletActivity's layout to its fields and sends clicks on three of them to
 * the activity's one onViewClicked handler. That handler receives the clicked view, so it can tell
 * the three apart. The constructor looks up each view by id in the given source view, casts it to
 * the field's type and stores it in the target. unbind reverses this by clearing the fields and
 * listeners. The binder keeps its own references to the clickable views so that unbind can still
 * detach their listeners after the target's fields are nulled.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.widget.DrawableCenterTextView;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * The target activity. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MyWalletActivity target;

  private View viewRightText;

  private View viewReceive;

  private View viewSend;

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing from source, and puts
    // this description string in the message.
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onViewClicked'");
    target.tvRightText = Utils.castView(view, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    viewRightText = view;
    // The debouncing listener passes the clicked view on, so the right text, send and receive
    // views can all share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.viewBg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", DrawableCenterTextView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tvReceive' and method 'onViewClicked'");
    target.tvReceive = Utils.castView(view, R.id.tv_receive, "field 'tvReceive'", DrawableCenterTextView.class);
    viewReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'tvMoneyType'", TextView.class);
    target.tvTypeMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_type_money_num, "field 'tvTypeMoneyNum'", TextView.class);
    // refreshLayout is typed by the library interface RefreshLayout, so the layout must declare that type or
    // castView throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRightText = null;
    target.tvTotalMoney = null;
    target.viewBg = null;
    target.tvSend = null;
    target.tvReceive = null;
    target.tvMoneyType = null;
    target.tvTypeMoneyNum = null;
    target.refreshLayout = null;

    // Listeners are removed through the binder's own view references, since the target's fields
    // were nulled above.
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewReceive.setOnClickListener(null);
    viewReceive = null;
  }
}
