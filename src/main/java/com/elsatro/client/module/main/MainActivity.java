/*
 * Hosts the five bottom tabs. A RadioGroup maps each checked button to a fragment index through
 * tabIds. showFragment hides the previously shown fragment and shows or first adds the chosen one,
 * and current holds the shown index. On resume, an "index" value saved elsewhere can switch the
 * tab once. At startup the city list is fetched and cached.
 */
package com.elsatro.client.module.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elsatro.client.R;
import com.elsatro.client.bean.AllCitys;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.module.fragment.DiscountFragment;
import com.elsatro.client.module.fragment.HomePageFragment;
import com.elsatro.client.module.fragment.MerchantFragment;
import com.elsatro.client.module.fragment.MineFragment;
import com.elsatro.client.module.fragment.SRcodeFragment;
import com.elsatro.client.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面：首页、我的股权商家、二维码名片、全部商家、我的 五个页签。
 * 页签切换时只隐藏/显示对应的 Fragment，已打开过的页签保持存活。
 * Fragment 发起的 startActivityForResult 结果由 FragmentActivity 交回该 Fragment（如 MerchantFragment 的 110、111）。
 */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * 半透明遮罩，DiscountFragment 的筛选弹窗打开时显示，关闭时隐藏。
     */
    public static View fg_background;
    private RadioGroup rg_main;
    /**
     * 下标与 tabIds 一一对应：0 首页，1 我的股权商家，2 二维码名片，3 全部商家，4 我的。
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int[] tabIds = {R.id.rb_home, R.id.rb_discount, R.id.rb_srcode, R.id.rb_merchant, R.id.rb_mine};
    /**
     * A value of -1 means no tab has been shown yet, so the first showFragment call has nothing to
     * hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fg_background = findViewById(R.id.fg_background);
        rg_main = (RadioGroup) findViewById(R.id.rg_main);
        fragments.add(new HomePageFragment());
        fragments.add(new DiscountFragment());
        fragments.add(new SRcodeFragment());
        fragments.add(new MerchantFragment());
        fragments.add(new MineFragment());
        // The listener must be registered before the first tab is checked, so that checking it
        // triggers showFragment(0).
        rg_main.setOnCheckedChangeListener(this);
        ((RadioButton) findViewById(tabIds[0])).setChecked(true);
        // The city request runs asynchronously and does not block the first tab from appearing.
        getHttpCitys();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 其他页面写入的 "index"（如退出登录写 "3"）指定回到哪个页签，读过即清除。
        String index = SPutils.get("index");
        if (!TextUtils.isEmpty(index)) {
            SPutils.remove("index");
            ((RadioButton) findViewById(tabIds[Integer.parseInt(index)])).setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the button whose id matches the checked id shows its fragment, at the same index in
        // fragments.
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == checkedId) {
                showFragment(i);
            }
        }
    }

    private void showFragment(int position) {
        // Re-checking the tab already shown leaves the transaction untouched.
        if (position == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments.get(current));
        }
        Fragment fragment = fragments.get(position);
        // A fragment is added to fl_content only the first time it is shown and is shown or hidden
        // after that. Each tab's fragment is therefore created once and keeps its state.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost of the change being lost if that state is restored.
        transaction.commitAllowingStateLoss();
        current = position;
    }

    /**
     * 城市列表存入 "city"，供全部商家页按城市筛选时查城市编号。
     */
    private void getHttpCitys() {
        RetrofitManager.getInstance().citys().enqueue(new MyCallback<AllCitys>() {
            @Override
            public void onResponse(AllCitys response) {
                // Only a success code stores the list. On failure nothing is written, so any
                // earlier "city" value stays.
                if (SuccessUtils.isSuccess(response.getMeta().getCode())) {
                    SPutils.put("city", JsonUtils.parseBeantojson(response.getData()));
                }
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
            }
        });
    }
}
