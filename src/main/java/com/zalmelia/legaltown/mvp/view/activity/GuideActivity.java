/*
 * Three-page first-launch guide. A ViewPager shows one TextFragment per string in pages. The
 * experience button stores IS_GUIDE as true in shared preferences, returns RESULT_OK and closes.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalmelia.baselib.util.SharedPrefsUtil;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.base.BaseActivity;
import com.zalmelia.legaltown.mvp.view.fragment.TextFragment;

/**
 * 首次启动的引导页，点“立即体验”后不再显示
 */
public class GuideActivity extends BaseActivity {

    /**
     * Array order is page order, and its length drives getCount, so adding a page needs only one
     * more string id here.
     */
    private final int[] pages = {R.string.guide_page_one, R.string.guide_page_two, R.string.guide_page_three};

    @Override
    protected void initView() {
        setContentView(R.layout.activity_guide);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets a new TextFragment whose "title" argument is the page's string;
                // the pager adapter only asks for items it has not already added.
                TextFragment fragment = new TextFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(pages[position]));
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        findViewById(R.id.btn_experience).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefsUtil.getInstance().put("IS_GUIDE", true);
                // The flag is written before the result is set and the screen finishes.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
