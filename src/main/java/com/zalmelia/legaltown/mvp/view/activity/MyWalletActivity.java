/*
 * Shows the user's coin balance with pull-to-refresh, plus links to the record, transfer and
 * receive screens. The balance is requested from the presenter in three cases: on open, on
 * pull-down, and on a REFRESH_COIN_EVENT. Every reply, success or error, ends the refresh spinner.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalmelia.baselib.framework.factory.CreatePresenter;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.base.BaseMvpActivity;
import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.energy.Account;
import com.zalmelia.legaltown.energy.Article;
import com.zalmelia.legaltown.event.RefreshEvent;
import com.zalmelia.legaltown.mvp.presenter.DetailPresenter;
import com.zalmelia.legaltown.mvp.view.contract.DataListView;
import com.zalmelia.legaltown.util.StatusBarUtil;
import com.zalmelia.legaltown.widget.DrawableCenterTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 我的钱包：余额，下拉刷新；转账、收款、记录入口
 */
@CreatePresenter(DetailPresenter.class)
public class MyWalletActivity extends BaseMvpActivity<DataListView, DetailPresenter> implements DataListView {

    /**
     * These fields are read in initView right after ButterKnife.bind, so they must be filled by
     * that call before refreshLayout is used.
     */
    TextView tvRightText;
    TextView tvTotalMoney;
    LinearLayout viewBg;
    DrawableCenterTextView tvSend;
    DrawableCenterTextView tvReceive;
    TextView tvMoneyType;
    TextView tvTypeMoneyNum;
    RefreshLayout refreshLayout;

    private DetailPresenter presenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        useEventBus = true;
        setTitleBar(R.string.my_wallet, R.string.record, this);
        StatusBarUtil.setDefault(this);
        // Only pull-down refresh is enabled; there is no loading of further pages on this screen.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                // Each pull-down fetches the balance again; the spinner stops in showData or
                // showError.
                presenter.loadCoin(CurrentUser.getUserId());
            }
        });
    }

    @Override
    protected void initData() {
        presenter = createPresenter();
        presenter.loadCoin(CurrentUser.getUserId());
    }

    //转账成功后刷新余额
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        // Other refresh events are ignored.
        if (event == RefreshEvent.REFRESH_COIN_EVENT) {
            presenter.loadCoin(CurrentUser.getUserId());
        }
    }

    public void onViewClicked(View view) {
        // Maps each clickable id to a screen; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_right_text:
                startActivity(new Intent(this, CoinRecordActivity.class));
                break;
            case R.id.tv_send:
                startActivity(new Intent(this, TransferActivity.class));
                break;
            case R.id.tv_receive:
                startActivity(new Intent(this, ReceiveActivity.class));
                break;
        }
    }

    @Override
    public void showData(Article article) {
        // The spinner is stopped first on both result paths; otherwise the header would keep
        // spinning after a refresh.
        refreshLayout.finishRefresh();
        String coinNum = String.valueOf(article.getCoinNum());
        tvTotalMoney.setText(coinNum);
        tvMoneyType.setText("代币");
        // The same coin count fills both the total and the per-type line, so a count of 12 shows
        // as 12 twice.
        tvTypeMoneyNum.setText(coinNum);
    }

    @Override
    public void showData(List<Account> list) {
    }

    @Override
    public void showError(String msg) {
        // Errors only end the spinner; no message is shown.
        refreshLayout.finishRefresh();
    }
}
