/*
 * Attaches the six views of a PowerTaskAdapter row holder by id: the icon, three text views, and
 * two plain container views that the adapter toggles between a waiting state and a content state.
 * unbind() nulls all six and the holder reference, so it may be called only once.
 */
package com.zalmelia.legaltown.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmelia.legaltown.R;

public class PowerTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PowerTaskAdapter.ViewHolder holder;

  @UiThread
  public PowerTaskAdapter$ViewHolder_ViewBinding(PowerTaskAdapter.ViewHolder holder, View view) {
    this.holder = holder;

    holder.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", ImageView.class);
    holder.contentTv = Utils.findRequiredViewAsType(view, R.id.content_tv, "field 'contentTv'", TextView.class);
    holder.descTv = Utils.findRequiredViewAsType(view, R.id.desc_tv, "field 'descTv'", TextView.class);
    holder.powerTv = Utils.findRequiredViewAsType(view, R.id.power_tv, "field 'powerTv'", TextView.class);
    // waitingView and contentView are found without a type argument, so any view class is accepted
    // for them.
    holder.waitingView = Utils.findRequiredView(view, R.id.waiting_view, "field 'waitingView'");
    holder.contentView = Utils.findRequiredView(view, R.id.content_view, "field 'contentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerTaskAdapter.ViewHolder holder = this.holder;
    // Reached on a second unbind(), since the first one cleared the holder.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.icon = null;
    holder.contentTv = null;
    holder.descTv = null;
    holder.powerTv = null;
    holder.waitingView = null;
    holder.contentView = null;
  }
}
