/*
 * Screen callbacks for a page built from several independent results: Comment items, a PowerInfo,
 * an integer count, Attachment records, BannerItem banners and an Article detail. It also has a
 * collected-state signal, loading toggles and an error message, and each result has its own
 * method.
 */
package com.zalmelia.legaltown.mvp.view.contract;

import com.zalmelia.baselib.framework.view.contract.MvpView;
import com.zalmelia.legaltown.energy.Article;
import com.zalmelia.legaltown.energy.Attachment;
import com.zalmelia.legaltown.energy.BannerItem;
import com.zalmelia.legaltown.energy.Comment;
import com.zalmelia.legaltown.energy.PowerInfo;

import java.util.List;

/**
 * 首页
 */
public interface TaskListView extends MvpView {

    void showLoading();
    void dismissLoading();
    void showCollected();
    void showItems(List<Comment> items);
    void showPowerInfo(PowerInfo info);
    void showCount(int count);
    void showRecords(List<Attachment> list);
    void showBanners(List<BannerItem> list);
    void showDetail(Article article);
    void showError(String message);
}
