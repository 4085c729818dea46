/*
 * Sets up TownFragment's views by id and sends clicks on the rules text to onViewClicked(). The
 * rules text is the only view given a listener, so it is the only view this class keeps. unbind
 * nulls every bound field, removes that listener and throws if called a second time.
 */
package com.zalmelia.legaltown.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.widget.verticalbannerview.VerticalBannerView;
import com.youth.banner.Banner;

public class TownFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private TownFragment target;

  private View tvTownRuleView;

  @UiThread
  public TownFragment_ViewBinding(final TownFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is absent from the source view, naming the field in
    // the failure.
    target.banner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'banner'",
        Banner.class);
    target.exclusiveTaskRecyclerview = Utils.findRequiredViewAsType(source, R.id.exclusive_task_recyclerview, "field 'exclusiveTaskRecyclerview'",
        RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_town_rule, "field 'tvTownRule' and method 'onViewClicked'");
    target.tvTownRule = Utils.castView(view, R.id.tv_town_rule, "field 'tvTownRule'", TextView.class);
    tvTownRuleView = view;
    // Debounced, so a quick double tap does not open the rules page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTotalPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_total_people_num, "field 'tvTotalPeopleNum'",
        TextView.class);
    target.tvCreationPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_creation_people_num, "field 'tvCreationPeopleNum'",
        TextView.class);
    target.verticalBannerView = Utils.findRequiredViewAsType(source, R.id.vertical_banner_view, "field 'verticalBannerView'",
        VerticalBannerView.class);
    // refreshLayout is cast to RefreshLayout, the type of the field that createView sets the
    // refresh listener on and showItems calls finishRefresh() on.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
        RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TownFragment target = this.target;
    // Reading target into a local and then nulling the field makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.exclusiveTaskRecyclerview = null;
    target.tvTownRule = null;
    target.tvTotalPeopleNum = null;
    target.tvCreationPeopleNum = null;
    target.verticalBannerView = null;
    target.refreshLayout = null;

    // Removing the listener drops its reference to the fragment through target.
    tvTownRuleView.setOnClickListener(null);
    tvTownRuleView = null;
  }
}
