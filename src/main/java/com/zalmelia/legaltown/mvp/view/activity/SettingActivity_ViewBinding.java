/*
 * Connects SettingActivity's layout views to its fields and click handler, and later undoes that
 * link. The constructor finds each required view under source, casts it into the matching field on
 * the activity, keeps its own reference to it, and attaches a debouncing listener that forwards to
 * onViewClicked. unbind reverses these steps by clearing the activity's fields and removing the
 * listeners, and it throws if called a second time.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmelia.legaltown.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, which marks them as cleared.
   */
  private SettingActivity target;

  /**
   * Kept so that unbind can detach the listener after the activity's own field is cleared.
   */
  private View resetPayPsdView;

  private View contactUsView;

  private View quitView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source, using this text to name the field and method
    // involved.
    view = Utils.findRequiredView(source, R.id.view_reset_pay_psd, "field 'viewResetPayPsd' and method 'onViewClicked'");
    target.viewResetPayPsd = Utils.castView(view, R.id.view_reset_pay_psd, "field 'viewResetPayPsd'", RelativeLayout.class);
    resetPayPsdView = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap does not start two
    // screens or two calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_contact_us, "field 'viewContactUs' and method 'onViewClicked'");
    target.viewContactUs = Utils.castView(view, R.id.view_contact_us, "field 'viewContactUs'", RelativeLayout.class);
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quit, "field 'btnQuit' and method 'onViewClicked'");
    target.btnQuit = Utils.castView(view, R.id.btn_quit, "field 'btnQuit'", TextView.class);
    quitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails loudly instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewResetPayPsd = null;
    target.viewContactUs = null;
    target.btnQuit = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    resetPayPsdView.setOnClickListener(null);
    resetPayPsdView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    quitView.setOnClickListener(null);
    quitView = null;
  }
}
