/*
 * Connects LaunchActivity's imgBg, viewSkip and tvSkipNum fields to the views of a layout. Clicks
 * on the background image and the skip view go to onViewClicked through debounced listeners.
 * unbind clears the fields and removes both listeners, and throws if it is called a second time.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmelia.legaltown.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  private View imgBgView;

  private View viewSkipView;

  @UiThread
  public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent, so the layout must
    // contain all three ids.
    view = Utils.findRequiredView(source, R.id.img_bg, "field 'imgBg' and method 'onViewClicked'");
    target.imgBg = Utils.castView(view, R.id.img_bg, "field 'imgBg'", ImageView.class);
    imgBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_skip, "field 'viewSkip' and method 'onViewClicked'");
    target.viewSkip = Utils.castView(view, R.id.view_skip, "field 'viewSkip'", LinearLayout.class);
    viewSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSkipNum gets no listener, so unbind only needs to clear its field.
    target.tvSkipNum = Utils.findRequiredViewAsType(source, R.id.tv_skip_num, "field 'tvSkipNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.viewSkip = null;
    target.tvSkipNum = null;

    imgBgView.setOnClickListener(null);
    imgBgView = null;
    viewSkipView.setOnClickListener(null);
    viewSkipView = null;
  }
}
