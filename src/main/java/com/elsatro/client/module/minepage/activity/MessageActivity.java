/*
 * Message center made of a ViewPager with three fragments and a SlidingTabLayout showing their
 * titles. The fragments are created in initData and paired by index with tabTitleArray. The
 * adapter must be set on the pager before the tab bar is bound to it.
 */
package com.elsatro.client.module.minepage.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.elsatro.client.R;
import com.elsatro.client.adapter.DDFragmentPagerAdapter;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.module.minepage.BackMessageFragment;
import com.elsatro.client.module.minepage.DiscountReFragment;
import com.elsatro.client.module.minepage.SystemInfoFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * des:消息中心。三个标签页: 系统通知(type 1)、优惠提醒(type 2)、留言回复(type 3)
 */
public class MessageActivity extends BaseActivity {

    private SlidingTabLayout message_tab;
    private ViewPager message_viewpager;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles pair with the fragments list by index.
     */
    private String[] tabTitleArray = {"系统通知", "优惠提醒", "留言回复"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        mTitleBar.titleMiddle.setText("消息中心");
        message_tab = (SlidingTabLayout) findViewById(R.id.message_tab);
        message_viewpager = (ViewPager) findViewById(R.id.message_viewpager);
    }

    @Override
    protected void initData() {
        // The order here must match tabTitleArray: system, discount, then reply messages.
        fragments.add(new SystemInfoFragment());
        fragments.add(new DiscountReFragment());
        fragments.add(new BackMessageFragment());
        message_viewpager.setAdapter(new DDFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitleArray));
        // The tab bar builds its tabs from the pager's adapter, so it is bound only after
        // setAdapter.
        message_tab.setViewPager(message_viewpager);
    }
}
