/*
 * Screen callbacks for a page that receives two task lists of different types, Category and
 * Banner2, and one PowerInfo summary, along with loading toggles and an error message.
 */
package com.zalmelia.legaltown.mvp.view.contract;

import com.zalmelia.baselib.framework.view.contract.MvpView;
import com.zalmelia.legaltown.energy.Banner2;
import com.zalmelia.legaltown.energy.Category;
import com.zalmelia.legaltown.energy.PowerInfo;

import java.util.List;

/**
 * 当前法力：法力任务、专属任务
 */
public interface PowerTaskView extends MvpView {

    void showLoading();
    void hideLoading();
    void showTasks(List<Category> tasks);
    void showExclusiveTasks(List<Banner2> tasks);
    void showPowerInfo(PowerInfo info);
    void showError(String msg);
}
