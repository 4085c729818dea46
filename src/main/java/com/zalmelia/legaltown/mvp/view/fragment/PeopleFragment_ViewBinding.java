/*
 * Connects a PeopleFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view by id in the source view, casts it to the field's type and stores
 * it on the target. It attaches click listeners to four of those views and keeps them in fields.
 * unbind clears the target's fields and removes those listeners, and it can succeed only once per
 * binding.
 */
package com.zalmelia.legaltown.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.widget.HeadZoomScrollView;

public class PeopleFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks a binding that has already
   * been cleared.
   */
  private PeopleFragment target;

  /**
   * Kept only so unbind can remove the click listener this view was given.
   */
  private View userIconView;
  private View tvUserNameView;
  private View viewMyWalletView;
  private View viewSettingView;

  @UiThread
  public PeopleFragment_ViewBinding(final PeopleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing from the layout; the
    // description string names the field in that failure.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'",
        ImageView.class);
    // The description names both the field and the click method, because this one view supplies
    // both bindings.
    view = Utils.findRequiredView(source, R.id.user_icon, "field 'userIcon' and method 'onUserIconClieck'");
    target.userIcon = Utils.castView(view, R.id.user_icon, "field 'userIcon'", ImageView.class);
    userIconView = view;
    // A debouncing listener keeps a quick second tap from calling the handler again before the
    // first click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserIconClieck();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so one handler serves the user name, wallet and setting
        // views and can tell them apart.
        target.onViewClicked(v);
      }
    });
    target.tvUserRank = Utils.findRequiredViewAsType(source, R.id.tv_user_rank, "field 'tvUserRank'",
        TextView.class);
    view = Utils.findRequiredView(source, R.id.view_my_wallet, "field 'viewMyWallet' and method 'onViewClicked'");
    target.viewMyWallet = Utils.castView(view, R.id.view_my_wallet, "field 'viewMyWallet'", RelativeLayout.class);
    viewMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_setting, "field 'viewSetting' and method 'onViewClicked'");
    target.viewSetting = Utils.castView(view, R.id.view_setting, "field 'viewSetting'", RelativeLayout.class);
    viewSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'",
        HeadZoomScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleFragment target = this.target;
    // A second call reaches this check with target already null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails at the check above.
    this.target = null;

    target.imgHead = null;
    target.userIcon = null;
    target.tvUserName = null;
    target.tvUserRank = null;
    target.viewMyWallet = null;
    target.viewSetting = null;
    target.scrollView = null;

    // Each listener refers to the fragment through target, so removing it stops the views from
    // holding the fragment after unbind.
    userIconView.setOnClickListener(null);
    userIconView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    viewMyWalletView.setOnClickListener(null);
    viewMyWalletView = null;
    viewSettingView.setOnClickListener(null);
    viewSettingView = null;
  }
}
