/*
 * Connects InviteFriendActivity's @BindView fields and its onViewClicked handler to the views of a
 * layout, and disconnects them again in unbind. The constructor finds each view by id in source
 * and stores it into the activity's field. It also gives the copy, join and rules views a
 * debounced click listener that forwards to onViewClicked. Those three views are kept here as
 * well, so unbind can remove their listeners later.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmelia.legaltown.R;

/**
 * Holding target keeps the activity reachable from this object until unbind sets it to null.
 */
public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  private View copyView;

  private View joinView;

  private View rewardRulesView;

  @UiThread
  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing from source,
    // so every id used here must exist in the activity's layout.
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_tv, "field 'copyTv' and method 'onViewClicked'");
    target.copyTv = Utils.castView(view, R.id.copy_tv, "field 'copyTv'", TextView.class);
    copyView = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.firstFriendTv = Utils.findRequiredViewAsType(source, R.id.first_friend_tv, "field 'firstFriendTv'", TextView.class);
    target.firstFriendCountTv = Utils.findRequiredViewAsType(source, R.id.first_friend_count_tv, "field 'firstFriendCountTv'", TextView.class);
    target.secondFriendTv = Utils.findRequiredViewAsType(source, R.id.second_friend_tv, "field 'secondFriendTv'", TextView.class);
    target.secondFiiendCountTv = Utils.findRequiredViewAsType(source, R.id.second_fiiend_count_tv, "field 'secondFiiendCountTv'", TextView.class);
    target.codeImg = Utils.findRequiredViewAsType(source, R.id.code_img, "field 'codeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.join_btn, "field 'joinBtn' and method 'onViewClicked'");
    target.joinBtn = Utils.castView(view, R.id.join_btn, "field 'joinBtn'", TextView.class);
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rules view only triggers onViewClicked and has no field in the activity, so the only
    // reference to it is rewardRulesView.
    view = Utils.findRequiredView(source, R.id.reward_rules_tv, "method 'onViewClicked'");
    rewardRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeTv = null;
    target.copyTv = null;
    target.firstFriendTv = null;
    target.firstFriendCountTv = null;
    target.secondFriendTv = null;
    target.secondFiiendCountTv = null;
    target.codeImg = null;
    target.joinBtn = null;

    // Listeners are removed before the references are dropped, so these views can no longer call
    // into the activity.
    copyView.setOnClickListener(null);
    copyView = null;
    joinView.setOnClickListener(null);
    joinView = null;
    rewardRulesView.setOnClickListener(null);
    rewardRulesView = null;
  }
}
