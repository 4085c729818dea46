/*
 * Paged list of the current user's power records. Pull-to-refresh restarts at page 1 and load-more
 * asks for the next page; both call the presenter's loadPowerRecords with the user id, page number
 * and page size as strings. showList ends the refresh or load-more animation, appends the page to
 * the adapter and keeps loading enabled only when a full page came back. Only showList advances
 * pageNum, so it always names the next page to request. Both listeners use the presenter field
 * that initData sets.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalmelia.baselib.framework.factory.CreatePresenter;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.adapter.PowerRecordAdapter;
import com.zalmelia.legaltown.base.BaseMvpActivity;
import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.energy.PowerInfo;
import com.zalmelia.legaltown.mvp.presenter.SearchPresenter;
import com.zalmelia.legaltown.mvp.view.contract.ListDataView;
import com.zalmelia.legaltown.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(SearchPresenter.class)
public class PowerRecordActivity extends BaseMvpActivity<ListDataView, SearchPresenter>implements ListDataView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private PowerRecordAdapter adapter;
    private int pageNum=1;
    private int pageSize = 20;
    private List<PowerInfo> records;
    private SearchPresenter presenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_power_record);
        ButterKnife.bind(this);
        setTitleBarTransparent(R.string.power_record,0,this);
        StatusBarUtil.setTransparentForView(this, null);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        records = new ArrayList<>();
        adapter = new PowerRecordAdapter(this,records);
        recyclerview.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                // Refresh clears both the activity's list and the adapter's list before asking for
                // page 1, so old rows never mix with new ones.
                pageNum = 1;
                records.clear();
                adapter.records.clear();
                adapter.notifyDataSetChanged();
                presenter.loadPowerRecords(CurrentUser.getUserId(), String.valueOf(pageNum), String.valueOf(pageSize));
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                // pageNum is not changed here; showList already advanced it after the last full
                // page.
                presenter.loadPowerRecords(CurrentUser.getUserId(), String.valueOf(pageNum), String.valueOf(pageSize));
            }
        });
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {
        presenter = createPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PowerRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showError(String s) {
    }
    @Override
    public void showList(List<PowerInfo> list) {
        // pageNum is still 1 only while the first page loads, so that case finishes the refresh
        // animation and every later page finishes load-more.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // A full page means more may follow. For example, 20 items with pageSize 20 moves pageNum
        // from 1 to 2 and keeps load-more on, while 12 items turns it off.
        if (list != null && list.size() >= pageSize) {
            pageNum++;
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        // A null list adds no rows and keeps records as it was.
        if (list != null) {
            // Only the adapter's list accumulates pages; records just holds the latest page.
            records = list;
            adapter.records.addAll(records);
        }
        adapter.notifyDataSetChanged();
    }

}
