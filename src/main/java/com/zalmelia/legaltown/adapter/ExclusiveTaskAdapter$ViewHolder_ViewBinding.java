/*
 * Attaches the four views of an ExclusiveTaskAdapter row holder to its item view and later
 * detaches them. The constructor finds each view by id and assigns it to the holder, and unbind()
 * nulls every field and forgets the holder, so unbind() may run only once.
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

public class ExclusiveTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExclusiveTaskAdapter.ViewHolder holder;

  @UiThread
  public ExclusiveTaskAdapter$ViewHolder_ViewBinding(ExclusiveTaskAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;

    // findRequiredViewAsType fails if the id is missing from the row or the view is not of the
    // given class, and the quoted field name goes into that error.
    holder.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", ImageView.class);
    holder.contentTv = Utils.findRequiredViewAsType(view, R.id.content_tv, "field 'contentTv'", TextView.class);
    holder.descTv = Utils.findRequiredViewAsType(view, R.id.desc_tv, "field 'descTv'", TextView.class);
    holder.contentView = Utils.findRequiredView(view, R.id.content_view, "field 'contentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExclusiveTaskAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.icon = null;
    holder.contentTv = null;
    holder.descTv = null;
    holder.contentView = null;
  }
}
