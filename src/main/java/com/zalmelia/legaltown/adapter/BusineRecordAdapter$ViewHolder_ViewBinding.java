/*
 * Attaches the three text views of a BusineRecordAdapter row holder to its item view and detaches
 * them again: the constructor looks each one up by id and stores it on the holder, and unbind()
 * nulls them so the holder no longer references the views.
 */
package com.zalmelia.legaltown.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmelia.legaltown.R;

public class BusineRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusineRecordAdapter.ViewHolder holder;

  @UiThread
  public BusineRecordAdapter$ViewHolder_ViewBinding(BusineRecordAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;

    holder.contentTv = Utils.findRequiredViewAsType(view, R.id.content_tv, "field 'contentTv'", TextView.class);
    holder.timeTv = Utils.findRequiredViewAsType(view, R.id.time_tv, "field 'timeTv'", TextView.class);
    holder.descTv = Utils.findRequiredViewAsType(view, R.id.desc_tv, "field 'descTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusineRecordAdapter.ViewHolder holder = this.holder;
    // A second unbind() ends here, since the first call cleared the holder reference.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.contentTv = null;
    holder.timeTv = null;
    holder.descTv = null;
  }
}
