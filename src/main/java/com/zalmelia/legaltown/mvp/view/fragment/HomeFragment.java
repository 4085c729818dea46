/*
 * Drives the home screen: a ranking list, the user's power number and coin count, a notice line,
 * an on/off switch and an energy view of collectable items, all filled by a CourseListPresenter
 * through the TaskListView callbacks below. initView() fires every load at once, and a
 * pull-to-refresh simply runs initView() again; the refresh spinner is stopped only by showItems()
 * or showError(). The list in waters is shared between showRecords(), the energy view's collect
 * listener and showCollected(), so a collect that empties it makes showCollected() ask for the
 * items again. Taps either post a SwitchEvent on EventBus or start another activity.
 */
package com.zalmelia.legaltown.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalmelia.baselib.framework.factory.CreatePresenter;
import com.zalmelia.baselib.util.Logger;
import com.zalmelia.baselib.util.ToastUtils;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.adapter.RankingAdapter;
import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.energy.Article;
import com.zalmelia.legaltown.energy.Attachment;
import com.zalmelia.legaltown.energy.BannerItem;
import com.zalmelia.legaltown.energy.Comment;
import com.zalmelia.legaltown.energy.PowerInfo;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.base.BaseMvpFragment;
import com.zalmelia.legaltown.event.SwitchEvent;
import com.zalmelia.legaltown.mvp.presenter.CourseListPresenter;
import com.zalmelia.legaltown.mvp.view.activity.CurrentPowerActivity;
import com.zalmelia.legaltown.mvp.view.activity.InviteFriendActivity;
import com.zalmelia.legaltown.mvp.view.activity.MyWalletActivity;
import com.zalmelia.legaltown.mvp.view.contract.TaskListView;
import com.zalmelia.legaltown.util.StatusBarUtil;
import com.zalmelia.legaltown.widget.HomeEnergyView;
import com.zalmelia.legaltown.widget.recyclerview.DividerItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
@CreatePresenter(CourseListPresenter.class)
public class HomeFragment extends BaseMvpFragment<TaskListView, CourseListPresenter> implements TaskListView {
    @BindView(R.id.view_energy)
    HomeEnergyView mEnergyView;
    @BindView(R.id.view_bg)
    RelativeLayout viewBg;
    @BindView(R.id.sc_switch_compat)
    SwitchCompat scSwitchCompat;
    @BindView(R.id.legaltown_tv)
    TextView legaltownTv;
    @BindView(R.id.townspeople_btn)
    TextView townspeopleBtn;
    @BindView(R.id.lifting_power_tv)
    View liftingPowerTv;
    @BindView(R.id.inviting_friends_tv)
    View invitingFriendsTv;
    @BindView(R.id.ranking_list)
    RecyclerView rankingList;
    @BindView(R.id.tv_power_num)
    TextView tvPowerNum;
    @BindView(R.id.notice_tv)
    TextView noticeTv;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_coin_num)
    TextView tvCoinNum;

    /**
     * Items last handed to the energy view: null until showRecords() first runs, and a one-element
     * placeholder list when none came back.
     */
    private List<Attachment> waters;
    private View contentView;
    /**
     * Replaced by a fresh createPresenter() result on every initView() call, including each
     * pull-to-refresh.
     */
    private CourseListPresenter presenter;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the inflated layout into the fields, then hooks pull-to-refresh to rerun the whole
     * load in initView().
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        StatusBarUtil.setTranslucentForView(getActivity(), null);
        contentView = inflater.inflate(R.layout.fragment_home, container, false);
        inflatedUnbinder = ButterKnife.bind(this, contentView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initView();
            }
        });
        return contentView;
    }

    /**
     * Requests all five data sets, then fills the power number and switch from the stored user so
     * the screen has values before the presenter answers; with no stored user both keep their
     * layout defaults.
     */
    @Override
    protected void initView() {
        presenter = createPresenter();
        presenter.loadRankings();
        presenter.loadPowerInfo();
        presenter.loadCreateCoins();
        presenter.loadCoin();
        // "1" is the home page's notice location.
        presenter.loadNotices("1");
        UserInfo userInfo = CurrentUser.getCurrentUser();
        if (userInfo != null) {
            tvPowerNum.setText(String.valueOf(userInfo.getPowerNum()));
            scSwitchCompat.setChecked(userInfo.getStartStatus() == 0);
        }
        scSwitchCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch has already toggled when this runs, so a tap from off to on sends "0"
                // and a tap from on to off sends "1", matching the startStatus == 0 rule used
                // above; the listener is replaced on each initView().
                presenter.updateStartStatus(scSwitchCompat.isChecked() ? "0" : "1");
            }
        });
    }

    /**
     * Each binder's unbind() throws once it has been cleared, so this must run only once per
     * created view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        inflatedUnbinder.unbind();
        rootUnbinder.unbind();
    }

    /**
     * Pushes the list showRecords() last stored back into the energy view.
     */
    @OnClick(R.id.btn)
    public void onClicked() {
        mEnergyView.setWaters(waters);
    }

    /**
     * Two binders exist: rootUnbinder for the view from super.onCreateView() and inflatedUnbinder
     * for the inflated layout; onDestroyView() releases both.
     */
    Unbinder rootUnbinder;
    Unbinder inflatedUnbinder;

    @Override
    public void showItems(List<Comment> items) {
        // rankingList is null once the view is unbound, so a result arriving later is dropped and
        // the spinner is left as is. Otherwise a new layout manager and adapter replace the
        // previous ones on every call.
        if (rankingList != null) {
            rankingList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            RankingAdapter adapter = new RankingAdapter(getContext(), items);
            rankingList.setAdapter(adapter);
            // The divider decoration is added once; repeated loads keep that one.
            if (rankingList.getItemDecorationCount() == 0) {
                rankingList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL, R.drawable.divider_2e8ae8));
            }
            refreshLayout.finishRefresh();
        }
    }

    /**
     * The spinner stops even when the message is null or empty and no toast is shown.
     */
    @Override
    public void showError(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(getContext(), message);
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public void showPowerInfo(PowerInfo info) {
        // A value of 0 or less leaves the number already on screen, such as the one initView()
        // read from the stored user.
        if (info.getPowerNum() > 0) {
            BigDecimal b = new BigDecimal(info.getPowerNum());
            // setScale returns a new BigDecimal, so its result is kept: the text shows at most six
            // decimals.
            b = b.setScale(6, BigDecimal.ROUND_HALF_UP);
            // For example 1.23456789 shows as 1.234568, while 2.5 shows as 2.5 because
            // doubleValue() drops trailing zeros.
            tvPowerNum.setText(String.valueOf(b.doubleValue()));
        }
    }

    /**
     * A count of 0 turns the switch on and any other count turns it off.
     */
    @Override
    public void showCount(int count) {
        scSwitchCompat.setChecked(count == 0);
    }

    @Override
    public void showRecords(List<Attachment> list) {
        // Null or empty input is replaced by a list with one blank Attachment and taps disabled,
        // so the view still has one item to draw.
        if (list != null && list.size() > 0) {
            waters = list;
            mEnergyView.setClickedEnabled(true);
        } else {
            waters = new ArrayList<>();
            waters.clear();
            waters.add(new Attachment());
            mEnergyView.setClickedEnabled(false);
        }
        mEnergyView.setWaters(waters);
        // A new collect listener replaces the old one on each call; each collect sends the item's
        // cid as a string together with its user id.
        mEnergyView.setOnCollectListener(new HomeEnergyView.OnCollectListener() {
            @Override
            public void onCollected(Attachment attachment, int restCount) {
                // The same list object stays shared with the energy view, so clearing it once
                // restCount reaches 0 leaves showCollected() seeing an empty list.
                presenter.collectCoin(String.valueOf(attachment.getCid()) , attachment.getUserId());
                Logger.log("updateReceiveTimeById", "restCount:" + restCount);
                // Clearing the list here makes the next showCollected() call load again.
                if (restCount <= 0) {
                    waters.clear();
                }
            }
        });
    }

    /**
     * A null list keeps the old notice text; otherwise every banner's content gets four trailing
     * spaces, so contents "A" and "B" give "A    B    ", and an empty list blanks the text.
     */
    @Override
    public void showBanners(List<BannerItem> list) {
        StringBuffer sb = new StringBuffer();
        if (list != null) {
            for (BannerItem item : list) {
                sb.append(item.getContent());
                sb.append("    ");
            }
            noticeTv.setText(sb.toString());
        }
    }

    @Override
    public void showDetail(Article article) {
        tvCoinNum.setText(String.valueOf(article.getCoinNum()));
    }

    /**
     * Runs after a collect: loadCreateCoins() is called again only when waters is null or empty,
     * while the coin total is always reloaded.
     */
    @Override
    public void showCollected() {
        if (waters == null || waters.size() <= 0) {
            presenter.loadCreateCoins();
        }
        presenter.loadCoin();
    }

    /**
     * Both town navigation taps post an event instead of starting a screen; the SwitchEvent
     * subscriber decides what to show.
     */
    @OnClick(R.id.legaltown_tv)
    public void onLegaltownTvClicked() {
        //去法律小镇
        EventBus.getDefault().post(SwitchEvent.SWITCH_LEGALTOWN);
    }

    @OnClick(R.id.townspeople_btn)
    public void onTownspeopleBtnClicked() {
        //去小镇居民
        EventBus.getDefault().post(SwitchEvent.SWITCH_TOWN_PERSON);
    }

    @OnClick(R.id.tv_coin_num)
    public void coinNumClick(){
        startActivity(new Intent(getActivity(), MyWalletActivity.class));
    }

    /**
     * Opens the same screen as a tap on the power number at the end of the class.
     */
    @OnClick(R.id.lifting_power_tv)
    public void onLiftingPowerTvClicked() {
        //提升战斗力
        CurrentPowerActivity.start(getContext());
    }

    @OnClick(R.id.inviting_friends_tv)
    public void onInvitingFriendsTvClicked() {
        //邀请好友
        InviteFriendActivity.start(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        rootUnbinder = ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.tv_power_num)
    public void onViewClicked() {
        //当前战斗力
        CurrentPowerActivity.start(getContext());
    }
}
