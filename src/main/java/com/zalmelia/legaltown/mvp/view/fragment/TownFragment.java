/*
 * Town home screen that fills a service grid, a vertical notice banner, an image carousel and two
 * population counts through the ItemsView callbacks. initView calls createPresenter() and then
 * asks the presenter to load services, banners, population and notices. Pull-to-refresh runs
 * initView again, so every refresh reloads all four. Views are bound twice with ButterKnife: once
 * on the layout inflated in createView and once on the view returned by the base onCreateView.
 * onDestroyView releases both binders.
 */
package com.zalmelia.legaltown.mvp.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalmelia.baselib.framework.factory.CreatePresenter;
import com.zalmelia.baselib.util.ToastUtils;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.adapter.ServiceAdapter;
import com.zalmelia.legaltown.base.BaseMvpFragment;
import com.zalmelia.legaltown.energy.Banner2;
import com.zalmelia.legaltown.energy.BannerItem;
import com.zalmelia.legaltown.energy.CategoryInfo;
import com.zalmelia.legaltown.energy.DetailInfo;
import com.zalmelia.legaltown.mvp.presenter.CoursePresenter;
import com.zalmelia.legaltown.mvp.view.activity.WebViewActivity;
import com.zalmelia.legaltown.mvp.view.contract.ItemsView;
import com.zalmelia.legaltown.util.ImageLoader;
import com.zalmelia.legaltown.widget.recyclerview.DividerGridItemDecoration;
import com.zalmelia.legaltown.widget.verticalbannerview.VerticalBannerAdapter;
import com.zalmelia.legaltown.widget.verticalbannerview.VerticalBannerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

@CreatePresenter(CoursePresenter.class)
public class TownFragment extends BaseMvpFragment<ItemsView, CoursePresenter> implements ItemsView {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.convenientBanner)
    Banner banner;
    @BindView(R.id.exclusive_task_recyclerview)
    RecyclerView exclusiveTaskRecyclerview;
    @BindView(R.id.tv_town_rule)
    TextView tvTownRule;
    @BindView(R.id.tv_total_people_num)
    TextView tvTotalPeopleNum;
    @BindView(R.id.tv_creation_people_num)
    TextView tvCreationPeopleNum;
    @BindView(R.id.vertical_banner_view)
    VerticalBannerView verticalBannerView;
    Unbinder unbinder;
    /**
     * Reassigned on every initView call, including each refresh.
     */
    CoursePresenter presenter;

    /**
     * The arguments bundle is empty but set, so getArguments() returns a bundle rather than null.
     */
    public static TownFragment newInstance() {
        Bundle bundle = new Bundle();
        TownFragment townFragment = new TownFragment();
        townFragment.setArguments(bundle);
        return townFragment;
    }

    @Override
    protected View createView(final LayoutInflater inflater, final ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_town, container, false);
        // The binder is kept for onDestroyView; the view fields are null until this line runs.
        unbinder = ButterKnife.bind(this, view);
        // A pull-to-refresh repeats the full load through initView instead of reloading only part
        // of the screen.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initView();
            }
        });
        return view;
    }

    @Override
    protected void initView() {
        presenter = createPresenter();
        presenter.loadServices();
        presenter.loadBanners();
        presenter.loadPopulation();
        // showItems and showError end the refresh animation, so the refresh indicator ends when
        // a call reports back, with its items or an error.
        presenter.loadNotices("2");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both binders are released here, each once.
        unbinder.unbind();
        // Each binder unbinds only once, so a call after its own earlier unbind would throw.
        rootUnbinder.unbind();
    }

    @Override
    public void showItems(List<Banner2> items) {
        // The divider decoration is added once, so a refresh keeps the one the list has.
        exclusiveTaskRecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        if (exclusiveTaskRecyclerview.getItemDecorationCount() == 0) {
            exclusiveTaskRecyclerview.addItemDecoration(new DividerGridItemDecoration(getContext(), R.drawable.custom_divider));
        }

        // A fresh adapter replaces the whole list on each call, so a refresh shows only the newest
        // items.
        ServiceAdapter serviceAdapter = new ServiceAdapter(getContext(), items);
        exclusiveTaskRecyclerview.setAdapter(serviceAdapter);
        refreshLayout.finishRefresh();
    }

    @Override
    public void showBanners(List<BannerItem> bannerItems) {
        // A null or empty list leaves any banner already shown untouched.
        if (bannerItems != null && bannerItems.size() > 0) {
            VerticalBannerAdapter adapter = new VerticalBannerAdapter(getContext(), bannerItems);
            verticalBannerView.setAdapter(adapter);
        }
        // Same condition as above (size >= 1 equals size > 0), so start runs only after an adapter
        // has been set.
        if (bannerItems != null && bannerItems.size() >= 1) {
            verticalBannerView.start();
        }
    }

    @Override
    public void showCategories(final List<CategoryInfo> categories) {
        // With a null or empty list, the carousel keeps its current images and click listener.
        if(categories != null && categories.size() > 0){
            banner.setImageLoader(new BannerImageLoader());
            banner.setImages(categories);
            banner.start();
            // 设置点击事件
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // position indexes the same list given to setImages, so each click maps to the
                    // category whose image was shown.
                    if (categories != null && categories.size() > 0) {
                        final String url = categories.get(position).getLinkUrl();
                        if(!TextUtils.isEmpty(url)){
                            WebViewActivity.start(getContext(), url);
                        }
                    }
                }
            });
        }

    }
    /**
     * 加载图片类
     */
    public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {

        /**
         * Each path is an element of the list passed to setImages, so the cast holds while that
         * list holds CategoryInfo objects; any other element type throws ClassCastException.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions();
            options.centerCrop();
            // Glide's RoundedCorners radius is given in pixels, so the corners look smaller on
            // denser screens.
            options.transform(new RoundedCorners(10));
            CategoryInfo categoryInfo = (CategoryInfo) path;
            ImageLoader.load(context, categoryInfo.getImgUrl(), imageView, options);
        }
    }

    @Override
    public void showDetail(DetailInfo info) {
        // String.valueOf turns the counts into text; a null info throws here.
        tvTotalPeopleNum.setText(String.valueOf(info.getTotalPeopleNum()));
        tvCreationPeopleNum.setText(String.valueOf(info.getCreatePeopleNum()));
    }

    @Override
    public void showError(String errorMsg) {
        // An empty message shows no toast, but the refresh is still stopped below so the indicator
        // does not stay on.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.show(getContext(), errorMsg);
        }
        refreshLayout.finishRefresh();
    }

    /**
     * Binder from the second bind on the root view, released in onDestroyView after unbinder.
     */
    Unbinder rootUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds on the view the base class returns, separately from the bind in createView.
        rootUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.tv_town_rule)
    public void onViewClicked() {
        // Opens the town rules page in WebViewActivity.
        WebViewActivity.start(getContext(), "http://api.app-host.example/town_argument.html");
    }
}
