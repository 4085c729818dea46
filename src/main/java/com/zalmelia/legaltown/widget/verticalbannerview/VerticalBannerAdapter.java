/*
 * Adapts a BannerItem list for VerticalBannerView: it reports the count, builds the single-line,
 * end-ellipsized TextView the banner reuses, and writes one item's content into that view by
 * position.
 */
package com.zalmelia.legaltown.widget.verticalbannerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.energy.BannerItem;

import java.util.List;

/**
 * 竖向滚动公告的数据适配器，每条公告用一个单行TextView显示
 */
public class VerticalBannerAdapter {
    private Context context;
    private List<BannerItem> items;

    public VerticalBannerAdapter(Context context, List<BannerItem> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        // A null list counts as zero, so the banner shows nothing and never starts turning.
        return items != null ? items.size() : 0;
    }

    // 创建显示公告的TextView
    public View getView(ViewGroup parent) {
        // A new view per call; setItem later assumes the view handed back to it is this TextView.
        TextView textView = new TextView(context);
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(14);
        textView.setTextColor(context.getResources().getColor(R.color.black));
        return textView;
    }

    // 把第position条公告填进View
    public void setItem(View view, int position) {
        ((TextView) view).setText(items.get(position).getContent());
    }
}
