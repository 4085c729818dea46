/*
 * Attaches the content, time and amount text views of a PowerRecordAdapter row holder to its item
 * view by id. unbind() detaches them by nulling each field and the holder reference.
 */
package com.zalmelia.legaltown.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmelia.legaltown.R;

public class PowerRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PowerRecordAdapter.ViewHolder holder;

  @UiThread
  public PowerRecordAdapter$ViewHolder_ViewBinding(PowerRecordAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;

    // Each lookup fails at once if the row lacks the id or the view found is not a TextView.
    holder.contentTv = Utils.findRequiredViewAsType(view, R.id.content_tv, "field 'contentTv'", TextView.class);
    holder.timeTv = Utils.findRequiredViewAsType(view, R.id.time_tv, "field 'timeTv'", TextView.class);
    holder.descTv = Utils.findRequiredViewAsType(view, R.id.desc_tv, "field 'descTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerRecordAdapter.ViewHolder holder = this.holder;
    // unbind() works only once: after the first call the holder is null and any further call
    // throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.contentTv = null;
    holder.timeTv = null;
    holder.descTv = null;
  }
}
