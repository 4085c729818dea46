/*
 * Screen callbacks for a page fed by several separate results: lists of Banner2 items, BannerItem
 * banners and CategoryInfo categories, one DetailInfo, progress show and hide, and an error text.
 */
package com.zalmelia.legaltown.mvp.view.contract;

import com.zalmelia.baselib.framework.view.contract.MvpView;
import com.zalmelia.legaltown.energy.Banner2;
import com.zalmelia.legaltown.energy.BannerItem;
import com.zalmelia.legaltown.energy.CategoryInfo;
import com.zalmelia.legaltown.energy.DetailInfo;

import java.util.List;

/**
 * 法律小镇
 */
public interface ItemsView extends MvpView {

    void showProgress();
    void hideProgress();
    void showItems(List<Banner2> items);
    void showBanners(List<BannerItem> bannerItems);
    void showCategories(List<CategoryInfo> categories);
    void showDetail(DetailInfo info);
    void showError(String errorMsg);
}
