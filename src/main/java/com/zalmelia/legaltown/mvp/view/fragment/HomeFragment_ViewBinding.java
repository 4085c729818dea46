/*
 * Connects a HomeFragment to its view tree: the constructor finds each view by id, stores it in
 * the fragment's field, and gives the clickable ones a debouncing listener that calls the matching
 * fragment method. Clickable views are also kept in private fields here, so unbind() can still
 * detach their listeners after the fragment's fields are nulled. unbind() drops the target first,
 * so a second call throws IllegalStateException and a binding is released only once.
 */
package com.zalmelia.legaltown.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.widget.HomeEnergyView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); null marks a binding already released.
   */
  private HomeFragment target;

  /**
   * Each of these holds a view that got a click listener, kept only so unbind() can remove it.
   */
  private View legaltownView;
  private View townspeopleView;
  private View liftingPowerView;
  private View invitingFriendsView;
  private View powerNumView;
  private View coinNumView;
  private View btnView;

  /**
   * Must be built on the main thread. Every lookup is required, so a layout lacking any of these
   * ids fails construction with an error naming the field or method in the quoted text.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mEnergyView = Utils.findRequiredViewAsType(source, R.id.view_energy, "field 'mEnergyView'", HomeEnergyView.class);
    target.viewBg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBg'", RelativeLayout.class);
    target.scSwitchCompat = Utils.findRequiredViewAsType(source, R.id.sc_switch_compat, "field 'scSwitchCompat'", SwitchCompat.class);
    // One lookup serves both the field and the click, so the view is found once and then cast to
    // the field's type.
    view = Utils.findRequiredView(source, R.id.legaltown_tv, "field 'legaltownTv' and method 'onLegaltownTvClicked'");
    target.legaltownTv = Utils.castView(view, R.id.legaltown_tv, "field 'legaltownTv'", TextView.class);
    legaltownView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLegaltownTvClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.townspeople_btn, "field 'townspeopleBtn' and method 'onTownspeopleBtnClicked'");
    target.townspeopleBtn = Utils.castView(view, R.id.townspeople_btn, "field 'townspeopleBtn'", TextView.class);
    townspeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTownspeopleBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lifting_power_tv, "field 'liftingPowerTv' and method 'onLiftingPowerTvClicked'");
    // These two fields are plain View, so no cast is made.
    target.liftingPowerTv = view;
    liftingPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiftingPowerTvClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.inviting_friends_tv, "field 'invitingFriendsTv' and method 'onInvitingFriendsTvClicked'");
    target.invitingFriendsTv = view;
    invitingFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvitingFriendsTvClicked();
      }
    });
    target.rankingList = Utils.findRequiredViewAsType(source, R.id.ranking_list, "field 'rankingList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_power_num, "field 'tvPowerNum' and method 'onViewClicked'");
    target.tvPowerNum = Utils.castView(view, R.id.tv_power_num, "field 'tvPowerNum'", TextView.class);
    powerNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'noticeTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_coin_num, "field 'tvCoinNum' and method 'coinNumClick'");
    target.tvCoinNum = Utils.castView(view, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    coinNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coinNumClick();
      }
    });
    // R.id.btn has no field on the fragment; only its click is bound, and the view is kept just
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClicked'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
  }

  /**
   * Subclasses overriding this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled fields are what the fragment's null check on rankingList relies on when a result
    // arrives after its view is gone.
    target.mEnergyView = null;
    target.viewBg = null;
    target.scSwitchCompat = null;
    target.legaltownTv = null;
    target.townspeopleBtn = null;
    target.liftingPowerTv = null;
    target.invitingFriendsTv = null;
    target.rankingList = null;
    target.tvPowerNum = null;
    target.noticeTv = null;
    target.refreshLayout = null;
    target.tvCoinNum = null;

    // Removing the listeners stops these views from holding on to the fragment through the target
    // each listener captured.
    legaltownView.setOnClickListener(null);
    legaltownView = null;
    townspeopleView.setOnClickListener(null);
    townspeopleView = null;
    liftingPowerView.setOnClickListener(null);
    liftingPowerView = null;
    invitingFriendsView.setOnClickListener(null);
    invitingFriendsView = null;
    powerNumView.setOnClickListener(null);
    powerNumView = null;
    coinNumView.setOnClickListener(null);
    coinNumView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
