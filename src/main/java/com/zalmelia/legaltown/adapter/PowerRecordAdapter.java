/*
 * Lists power-point records in a RecyclerView, one row per PowerInfo. Each row is inflated from
 * the shared record layout and its views are bound into the holder by ButterKnife.
 * onBindViewHolder then writes the source, the formatted creation time and the raw power amount.
 */
package com.zalmelia.legaltown.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmelia.baselib.util.DateUtils;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.energy.PowerInfo;

import java.util.Date;
import java.util.List;

/**
 * 法力记录
 */

public class PowerRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<PowerInfo> records;

    public PowerRecordAdapter(Context context, List<PowerInfo> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the root element's layout_* attributes are dropped when the row
        // is inflated.
        View view = LayoutInflater.from(context).inflate(R.layout.item_power_record_recyclerview, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        PowerInfo record = records.get(position);
        viewHolder.contentTv.setText(record.getSource());
        // getCreateTime() is fed to the Date(long) constructor, which reads it as milliseconds
        // since the epoch.
        viewHolder.timeTv.setText(DateUtils.formatDate(new Date(record.getCreateTime())));
        // The amount is shown as is, with no plus sign added for positive values.
        viewHolder.descTv.setText(String.valueOf(record.getPowerNum()));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.desc_tv)
        TextView descTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
