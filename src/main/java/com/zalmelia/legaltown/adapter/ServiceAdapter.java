/*
 * Shows a list of Banner2 items in a RecyclerView, one inflated row per item with an image, a name
 * and a remark. onCreateViewHolder inflates the row, and the ViewHolder binds its views through
 * ButterKnife. onBindViewHolder fills those views from the item at the given position and makes
 * the row open that item's link through UrlRouter. The context field is used for inflating, image
 * loading and routing.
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

import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Banner2> items;
    public Context context;

    public ServiceAdapter(Context mContext, List<Banner2> items) {
        this.context = mContext;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exclisive_task_recyclerview, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this ViewHolder type.
        ViewHolder myViewHolder = (ViewHolder) holder;
        final Banner2 banner = items.get(position);
        ImageLoader.load(context, banner.getImgUrl(), myViewHolder.icon, null);
        myViewHolder.contentTv.setText(banner.getName());
        myViewHolder.descTv.setText(banner.getRemark());
        // Each bind sets a new listener that replaces the one left by the row's previous item, so
        // a recycled row always routes to the link of the item it shows now.
        myViewHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlRouter.route(context, banner.getLinkUrl());
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of throwing.
        return items != null ? items.size() : 0;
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
