/*
 * Builds the pick list from the city JSON saved under "city": the first row is the fixed "全部城市"
 * entry, followed by each saved city's name in stored order. Tapping any row returns its text to
 * the caller as "picked_city" with RESULT_OK and closes the page, so the caller can only tell the
 * all-cities choice apart by that text.
 */
package com.elsatro.client.citypicker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elsatro.client.R;
import com.elsatro.client.adapter.CommonAdapter;
import com.elsatro.client.adapter.ViewHolder;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.bean.AllCitys;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择：列出 "city" 中保存的城市，首项为 "全部城市"，选中的城市名以 "picked_city" 返回给调用方。
 */
public class CityPickerActivity extends BaseActivity {

    private ListView lv_listview;
    private List<String> list = new ArrayList<>();
    private CommonAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_listview;
    }

    @Override
    protected void initView() {
        mTitleBar.titleMiddle.setText("选择城市");
        lv_listview = (ListView) findViewById(R.id.lv_listview);
    }

    @Override
    protected void initData() {
        // Clearing first keeps the header at index 0 and avoids duplicate rows if initData runs
        // again.
        list.clear();
        list.add("全部城市");
        List<AllCitys.DataBean> listcity = JsonUtils.parseJsonToList(SPutils.get("city"), new TypeToken<List<AllCitys.DataBean>>() {
        }.getType());
        // If parsing yields null, only the all-cities row is listed.
        if (listcity != null) {
            for (int i = 0; i < listcity.size(); i++) {
                list.add(listcity.get(i).getCityName());
            }
        }
        adapter = new CommonAdapter<String>(this, list, R.layout.item_popuplist_text) {
            @Override
            public void convert(ViewHolder helper, String item, int position) {
                helper.setText(R.id.tv_text, item);
            }
        };
        lv_listview.setAdapter(adapter);
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // The position indexes list directly, which lines up because the adapter shows
                // this same list with no header rows; e.g. position 0 returns "全部城市" and position
                // 2 the second saved city.
                intent.putExtra("picked_city", list.get(i));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
