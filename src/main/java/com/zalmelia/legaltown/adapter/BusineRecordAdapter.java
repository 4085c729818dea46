/*
 * Lists account records in a RecyclerView, one row per Account, using the same row layout as the
 * power record list. onCreateViewHolder inflates a row and ButterKnife binds its three text views
 * into the holder. onBindViewHolder then fills them with a title built from source and remark, the
 * formatted creation time, and a signed coin amount.
 */
package com.zalmelia.legaltown.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmelia.baselib.util.DateUtils;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.energy.Account;

import java.util.Date;
import java.util.List;

public class BusineRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<Account> records;

    public BusineRecordAdapter(Context context, List<Account> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_* attributes on the row's root element are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_power_record_recyclerview, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Account record = records.get(position);
        String title ="";
        if (!TextUtils.isEmpty(record.getSource())){
            title += record.getSource();
        }else {
            title += ("");
        }
        // A non-empty remark is appended in full-width parentheses: source "Sign-in" and remark
        // "day 3" give "Sign-in（day 3）", and an empty source with that remark gives "（day 3）".
        if(!TextUtils.isEmpty(record.getRemark())){
            title += "（"+record.getRemark()+"）";
        }
        viewHolder.contentTv.setText(title);
        viewHolder.timeTv.setText(DateUtils.formatDate(new Date(record.getCreateTime())));
        // Only positive amounts get an explicit plus sign: 5 shows "+5", while 0 shows "0" and -3
        // shows "-3".
        if(record.getCoinNum()>0){
            viewHolder.descTv.setText("+"+String.valueOf(record.getCoinNum()));
        }else {
            viewHolder.descTv.setText(String.valueOf(record.getCoinNum()));
        }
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
