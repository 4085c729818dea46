/*
 * Shows the ranking list, one row per Comment with its rank, user name and power amount.
 * onBindViewHolder chooses the rank display by position alone, so the list order given to the
 * adapter is the ranking order. The context passed in is used both to inflate rows and to load the
 * medal images from resources.
 */
package com.zalmelia.legaltown.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.energy.Comment;

import java.util.List;

/**
 * 排行榜
 */

public class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<Comment> users;

    public RankingAdapter(Context context, List<Comment> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ranking_recyclerview, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Comment user = users.get(position);
        // The first three rows get a medal drawable and no text. From the fourth row on, the
        // drawables are cleared and the rank number is shown. For example, position 3 shows "4".
        viewHolder.icon.setText("");
        if(position == 0){
            // setCompoundDrawables uses the drawable's own bounds, so the bounds are set to its
            // minimum size first. Without this the medal would have zero size and would not show.
            Drawable top = context.getResources().getDrawable(R.mipmap.icon_home_first);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            viewHolder.icon.setCompoundDrawables(top, null, null, null);
        }else if(position == 1){
            Drawable top = context.getResources().getDrawable(R.mipmap.icon_home_second);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            viewHolder.icon.setCompoundDrawables(top, null, null, null);
        }else if(position == 2){
            Drawable top = context.getResources().getDrawable(R.mipmap.icon_home_third);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            viewHolder.icon.setCompoundDrawables(top, null, null, null);
        }else{
            // The drawables must be cleared here, since a reused holder may still carry a medal
            // from positions 0 to 2.
            viewHolder.icon.setCompoundDrawables(null,null,null,null);
            viewHolder.icon.setText(String.valueOf(position+1));
        }
        viewHolder.contentTv.setText(user.getUsername());
        viewHolder.descTv.setText(user.getPowerNum());
    }

    @Override
    public int getItemCount() {
        // A null user list yields no rows.
        return users!=null?users.size():0;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        public TextView icon;
        @BindView(R.id.content_tv)
        public TextView contentTv;
        @BindView(R.id.desc_tv)
        public TextView descTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
