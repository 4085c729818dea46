/*
 * Shows exclusive tasks as rows with an image, name and remark, one row per Banner2. Tapping a row
 * opens an alert dialog with the item's pop-up text. Its confirm button closes the dialog and only
 * then hands the item's link to UrlRouter. The context given to the constructor is used for
 * inflating rows, loading images, building the dialog and routing.
 */
package com.zalmelia.legaltown.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.energy.Banner2;
import com.zalmelia.legaltown.util.ImageLoader;
import com.zalmelia.legaltown.util.UrlRouter;
import com.zalmelia.legaltown.widget.dialog.AlertDialogBuilder;

import java.util.List;

/**
 * 专属任务
 */

public class ExclusiveTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    private List<Banner2> tasks;

    public ExclusiveTaskAdapter(Context context, List<Banner2> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exclisive_task_recyclerview, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Declared final so both click listeners below can capture this row's item.
        final Banner2 item = tasks.get(position);
        ImageLoader.load(context,item.getImgUrl(), viewHolder.icon, null);
        viewHolder.contentTv.setText(item.getName());
        viewHolder.descTv.setText(item.getRemark());
        // The listener is set again on every bind, so a recycled row never opens the dialog of the
        // item it showed before.
        viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialogBuilder dialog = new AlertDialogBuilder(context).build();
                dialog.setMsg(item.getPopDesc()).setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissed before routing, so the dialog is already closed when the
                        // link's target opens.
                        dialog.dismiss();
                        UrlRouter.route(context,item.getLinkUrl());
                    }
                }).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null task list counts as empty, giving no rows instead of an exception.
        return tasks!=null?tasks.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        public ImageView icon;
        @BindView(R.id.content_tv)
        public TextView contentTv;
        @BindView(R.id.desc_tv)
        public TextView descTv;
        @BindView(R.id.content_view)
        public View contentView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
