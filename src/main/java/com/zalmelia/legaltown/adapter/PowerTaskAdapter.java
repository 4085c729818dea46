/*
 * Shows power tasks as rows, one per Category. A row whose cid is empty is shown as a waiting
 * placeholder. Any other row shows its image, name, introduction and power reward, and a tap opens
 * its URL through UrlRouter unless its status is 2. Both visibility states are set on every bind,
 * because holders are reused across positions.
 */
package com.zalmelia.legaltown.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.energy.Category;
import com.zalmelia.legaltown.util.ImageLoader;
import com.zalmelia.legaltown.util.UrlRouter;

import java.util.List;

/**
 * 法力任务
 */

public class PowerTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    private List<Category> tasks;

    public PowerTaskAdapter(Context context, List<Category> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_horizontal_recyclerview, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Final so the click listener can read this category when the row is tapped.
        final Category category = tasks.get(position);
        // An empty or null cid selects the placeholder branch, since TextUtils.isEmpty treats both
        // the same.
        if(TextUtils.isEmpty(category.getCid())){
            viewHolder.waitingView.setVisibility(View.VISIBLE);
            // The content view is hidden with GONE, so it takes no space and no taps reach a click
            // listener left on it from an earlier bind.
            viewHolder.contentView.setVisibility(View.GONE);
        }else{
            viewHolder.waitingView.setVisibility(View.GONE);
            viewHolder.contentView.setVisibility(View.VISIBLE);
            ImageLoader.load(context,category.getImage(), viewHolder.icon, null);
            viewHolder.contentTv.setText(category.getSourceName());
            viewHolder.descTv.setText(category.getIntroduce());
            // The reward label adds the power unit: sourceNum 10 gives "+10法力".
            viewHolder.powerTv.setText("+"+category.getSourceNum()+"法力");
            viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Status 2 makes the tap do nothing, and every other status routes to the
                    // category's URL.
                    if(category.getStatus()!=2){
                        UrlRouter.route(context,category.getUrl());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return tasks!=null?tasks.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        public ImageView icon;
        @BindView(R.id.content_tv)
        public TextView contentTv;
        @BindView(R.id.desc_tv)
        public TextView descTv;
        @BindView(R.id.power_tv)
        public TextView powerTv;
        @BindView(R.id.waiting_view)
        public View waitingView;
        @BindView(R.id.content_view)
        public View contentView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
