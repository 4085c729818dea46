/*
 * Shows the user's current power value, a horizontal list of power tasks and a vertical list of
 * exclusive tasks; the title bar's right text opens the power record screen. initView builds both
 * lists over two list fields that the adapters hold by reference. initData then asks the presenter
 * for the power value and both task lists. Each reply arrives through a show method that refills
 * its shared list in place and notifies the adapter. Errors appear as a toast only when the
 * message has text.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalmelia.baselib.framework.factory.CreatePresenter;
import com.zalmelia.baselib.util.ToastUtils;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.adapter.ExclusiveTaskAdapter;
import com.zalmelia.legaltown.adapter.PowerTaskAdapter;
import com.zalmelia.legaltown.base.BaseMvpActivity;
import com.zalmelia.legaltown.energy.Banner2;
import com.zalmelia.legaltown.energy.Category;
import com.zalmelia.legaltown.energy.PowerInfo;
import com.zalmelia.legaltown.mvp.presenter.UserDataPresenter;
import com.zalmelia.legaltown.mvp.view.contract.PowerTaskView;
import com.zalmelia.legaltown.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前法力：法力值、法力任务、专属任务，右上角进入法力记录
 */
@CreatePresenter(UserDataPresenter.class)
public class CurrentPowerActivity extends BaseMvpActivity<PowerTaskView, UserDataPresenter> implements PowerTaskView {

    private TextView tvPowerNum;
    /**
     * Backing list handed to PowerTaskAdapter in initView; it is only ever cleared and refilled,
     * never replaced, so the adapter keeps seeing the current data.
     */
    private List<Category> tasks = new ArrayList<>();
    /**
     * Same in-place rule as tasks, applied to the list held by ExclusiveTaskAdapter.
     */
    private List<Banner2> exclusiveTasks = new ArrayList<>();
    private PowerTaskAdapter taskAdapter;
    private ExclusiveTaskAdapter exclusiveAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, CurrentPowerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_current_power);
        setTitleBar(R.string.current_power, R.string.power_record, this);
        StatusBarUtil.setDefault(this);
        tvPowerNum = findViewById(R.id.tv_power_num);
        // tv_right_text is the title bar's right text, labelled power_record by the setTitleBar
        // call above.
        findViewById(R.id.tv_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PowerRecordActivity.start(CurrentPowerActivity.this);
            }
        });
        RecyclerView taskList = findViewById(R.id.rv_power_task);
        // Tasks scroll sideways, while the exclusive list below uses the default vertical
        // orientation.
        taskList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        taskAdapter = new PowerTaskAdapter(this, tasks);
        taskList.setAdapter(taskAdapter);
        RecyclerView exclusiveList = findViewById(R.id.rv_exclusive_task);
        exclusiveList.setLayoutManager(new LinearLayoutManager(this));
        exclusiveAdapter = new ExclusiveTaskAdapter(this, exclusiveTasks);
        exclusiveList.setAdapter(exclusiveAdapter);
    }

    @Override
    protected void initData() {
        // The presenter is kept only as a local; the three loads are separate requests whose
        // replies come back through showPowerInfo, showTasks and showExclusiveTasks.
        UserDataPresenter presenter = createPresenter();
        presenter.loadPowerInfo();
        presenter.loadTasks();
        presenter.loadExclusiveTasks();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showTasks(List<Category> list) {
        // Clearing before addAll makes each reply replace the old rows rather than append to them;
        // an empty reply leaves the row empty. list must be non-null or addAll throws.
        tasks.clear();
        tasks.addAll(list);
        taskAdapter.notifyDataSetChanged();
    }

    @Override
    public void showExclusiveTasks(List<Banner2> list) {
        exclusiveTasks.clear();
        exclusiveTasks.addAll(list);
        exclusiveAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPowerInfo(PowerInfo info) {
        tvPowerNum.setText(String.valueOf(info.getPowerNum()));
    }

    @Override
    public void showError(String msg) {
        // Null or empty messages are dropped so no blank toast appears.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(this, msg);
        }
    }
}
