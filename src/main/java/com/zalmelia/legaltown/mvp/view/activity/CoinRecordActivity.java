/*
 * Shows the current user's coin records in a paged list. Pull-to-refresh clears the list and
 * restarts at page 1, and load-more asks for the next page; both call the presenter's
 * loadCoinRecords, which answers through showData or showError. showData stops the matching
 * animation, moves to the next page only after a full page, and appends the rows.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalmelia.baselib.framework.factory.CreatePresenter;
import com.zalmelia.baselib.util.ToastUtils;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.adapter.BusineRecordAdapter;
import com.zalmelia.legaltown.base.BaseMvpActivity;
import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.energy.Account;
import com.zalmelia.legaltown.energy.Article;
import com.zalmelia.legaltown.mvp.presenter.ListPresenter;
import com.zalmelia.legaltown.mvp.view.contract.DataListView;
import com.zalmelia.legaltown.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 代币记录，分页加载：下拉从第1页重新加载，上拉加载下一页
 */
@CreatePresenter(ListPresenter.class)
public class CoinRecordActivity extends BaseMvpActivity<DataListView, ListPresenter> implements DataListView {

    private RefreshLayout refreshLayout;
    private BusineRecordAdapter adapter;
    //下一次请求的页码，收到整页数据后加1
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Assigned in initData, and loadPage uses it, so a refresh must not reach loadPage before
     * initData has run.
     */
    private ListPresenter presenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_coin_record);
        setTitleBar(R.string.coin_record, 0, this);
        StatusBarUtil.setDefault(this);
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BusineRecordAdapter(this, new ArrayList<Account>());
        recyclerview.setAdapter(adapter);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                pageNum = 1;
                // The rows are cleared before the request so the reloaded first page is not added
                // to old rows.
                adapter.records.clear();
                adapter.notifyDataSetChanged();
                loadPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                loadPage();
            }
        });
        // Starts the first load through the refresh listener, so page 1 arrives with the refresh
        // animation.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {
        presenter = createPresenter();
    }

    private void loadPage() {
        presenter.loadCoinRecords(CurrentUser.getUserId(), String.valueOf(pageNum), String.valueOf(pageSize));
    }

    @Override
    public void showData(List<Account> list) {
        dismissLoading();
        // Checked before pageNum advances, so it still tells which kind of request this result
        // answers.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        //不足一页说明没有更多了
        if (list.size() >= pageSize) {
            // With pageSize 20: page 1 returns 20 rows, so pageNum becomes 2 and load-more stays
            // on. Page 2 returns 7 rows, so pageNum stays 2 and load-more turns off; an empty list
            // also turns it off.
            pageNum++;
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        adapter.records.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Coin balance results are ignored on this screen.
     */
    @Override
    public void showData(Article article) {
    }

    @Override
    public void showError(String msg) {
        dismissLoading();
        refreshLayout.finishRefresh();
        // Both animations stop because the error may answer either kind of request. pageNum is
        // unchanged, so a retry asks for the same page.
        refreshLayout.finishLoadMore();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(this, msg);
        }
    }
}
