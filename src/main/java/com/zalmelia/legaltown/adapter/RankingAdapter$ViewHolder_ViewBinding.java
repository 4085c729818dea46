/*
 * Attaches the rank, name and amount views of a RankingAdapter row holder by id. unbind() detaches
 * them by nulling each field and the holder reference, and it throws if called a second time.
 */
package com.zalmelia.legaltown.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmelia.legaltown.R;

public class RankingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RankingAdapter.ViewHolder holder;

  @UiThread
  public RankingAdapter$ViewHolder_ViewBinding(RankingAdapter.ViewHolder holder, View view) {
    this.holder = holder;

    // The rank view must be a TextView, because the adapter draws the medal as a compound drawable
    // and writes the rank number as its text.
    holder.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", TextView.class);
    holder.contentTv = Utils.findRequiredViewAsType(view, R.id.content_tv, "field 'contentTv'", TextView.class);
    holder.descTv = Utils.findRequiredViewAsType(view, R.id.desc_tv, "field 'descTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.icon = null;
    holder.contentTv = null;
    holder.descTv = null;
  }
}
