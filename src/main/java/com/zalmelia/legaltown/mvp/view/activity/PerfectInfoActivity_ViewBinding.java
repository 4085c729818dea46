/*
 * Binds PerfectInfoActivity's avatar image, two text inputs and finish button to its fields, and
 * wires four clickable views to its handlers. The avatar calls onIconClicked, the finish button
 * calls onFinishClicked, and both the right title text and the back image call onSkipClicked.
 * Views that are looked up only for a click are not stored in the activity, only in this binder,
 * so that unbind can clear their listeners. unbind nulls the four fields, detaches all four
 * listeners and throws if called twice.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmelia.legaltown.R;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  private PerfectInfoActivity target;

  private View viewIcon;

  private View viewFinish;

  private View viewRightText;

  private View viewBack;

  @UiThread
  public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_icon, "field 'imgIcon' and method 'onIconClicked'");
    target.imgIcon = Utils.castView(view, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    viewIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconClicked();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onFinishClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", TextView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    // tv_right_text and img_back are bound only for clicks, but the layout must still contain both
    // or construction throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.tv_right_text, "method 'onSkipClicked'");
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onSkipClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInfoActivity target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails here before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.etName = null;
    target.etInviteCode = null;
    target.btnFinish = null;

    // Listeners are cleared through the binder's own references, which still hold the views after
    // the activity's fields are nulled.
    viewIcon.setOnClickListener(null);
    viewIcon = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
