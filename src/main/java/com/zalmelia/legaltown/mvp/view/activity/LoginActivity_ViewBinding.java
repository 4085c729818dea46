/*
 * Wires LoginActivity's views and click handlers. The constructor looks up each required view from
 * source, stores it into the activity's fields, and attaches debouncing click listeners that
 * forward to onViewClicked, loginClicked or getCodeClicked. The four clickable views are also kept
 * here so unbind can detach their listeners. unbind clears the activity's fields and may run only
 * once per binding; a second call throws IllegalStateException.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmelia.legaltown.R;

/**
 * Binds LoginActivity's views; the back arrow and the agreement text share onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  private View viewBack;

  /**
   * Holds the tv_agree text view, not the activity's viewAgree field, which is the view_agree
   * layout.
   */
  private View viewAgree;

  private View viewGetCode;

  private View viewLogin;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and puts the quoted description in the error
    // message; castView then checks the view has the expected type.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.img_back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener ignores repeat taps that arrive too close together, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back arrow and the agreement text both call onViewClicked with the tapped view, so
        // that method must tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.carema_bg, "field 'imgBg'", ImageView.class);
    target.linePhone = Utils.findRequiredView(source, R.id.line_phone, "field 'linePhone'");
    target.lineCode = Utils.findRequiredView(source, R.id.line_code, "field 'lineCode'");
    view = Utils.findRequiredView(source, R.id.btn_loginin, "field 'btnLoginIn' and method 'loginClicked'");
    target.btnLoginIn = Utils.castView(view, R.id.btn_loginin, "field 'btnLoginIn'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The login and get-code handlers take no view argument, unlike onViewClicked.
        target.loginClicked();
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.lineVerCode = Utils.findRequiredView(source, R.id.line_ver_code, "field 'lineVerCode'");
    target.viewEt = Utils.findRequiredViewAsType(source, R.id.view_et, "field 'viewEt'", LinearLayout.class);
    target.imgTown = Utils.findRequiredViewAsType(source, R.id.img_town, "field 'imgTown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewAgree = Utils.findRequiredViewAsType(source, R.id.view_agree, "field 'viewAgree'", LinearLayout.class);
    target.viewBg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBg'", RelativeLayout.class);
    target.viewButtom = Utils.findRequiredView(source, R.id.view_buttom, "field 'viewButtom'");
    target.viewCode = Utils.findRequiredViewAsType(source, R.id.view_code, "field 'viewCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getCodeClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCodeClicked();
      }
    });
    target.viewDp20 = Utils.findRequiredView(source, R.id.view_dp_20, "field 'viewDp20'");
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The target is nulled right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.imgBg = null;
    target.linePhone = null;
    target.lineCode = null;
    target.btnLoginIn = null;
    target.etPhone = null;
    target.lineVerCode = null;
    target.viewEt = null;
    target.imgTown = null;
    target.tvAgree = null;
    target.viewAgree = null;
    target.viewBg = null;
    target.viewButtom = null;
    target.viewCode = null;
    target.tvGetCode = null;
    target.viewDp20 = null;
    target.etCode = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
