/*
 * Shows a fixed list of four merchant-type labels and hands the one the user taps back to the
 * caller as a result. initData reads the current choice from the "merchantname" extra before it
 * builds the adapter, and each row compares its label with that choice. A matching row is drawn in
 * the theme color and every other row in gray. A tap returns the tapped label under the same
 * "merchantname" key with RESULT_OK and closes the screen, so the caller can pass it in again on
 * the next launch.
 */
package com.elsatro.client.module.merchantpage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.elsatro.client.R;
import com.elsatro.client.adapter.CommonAdapter;
import com.elsatro.client.adapter.ViewHolder;
import com.elsatro.client.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MerchantTypeActivity extends BaseActivity {


    private List<String> list=new ArrayList<>();
    private CommonAdapter<String> adapter;
    @BindView(R.id.lv_listview)
    ListView lv_listview;
    private String merchantname;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_listview;
    }

    @Override
    protected void initView() {
        mTitleBar.titleMiddle.setText("商家类型");
        lv_listview.setDividerHeight(0);
    }

    @Override
    protected void initData() {
        // This must be read before initAdapter runs, because every row's convert compares its
        // label with this value.
        merchantname = getIntent().getStringExtra("merchantname");
        initAdapter();
    }

    private void initAdapter() {
        // Clearing first keeps the list at exactly four labels even if initAdapter runs more than
        // once.
        list.clear();
        list.add("全部类型");
        list.add("自营");
        list.add("第三方");
        list.add("合作方");
        adapter = new CommonAdapter<String>(this, list, R.layout.item_popuplist_text) {

            public TextView tv_text;

            @Override
            public void convert(ViewHolder helper, String item, int position) {
                tv_text = (TextView) helper.getView(R.id.tv_text);
                tv_text.setText(item);
                // Highlight the currently selected merchant type
                if (merchantname.equals(item)){
                    tv_text.setTextColor(getResources().getColor(R.color.themcolor));
                }else{
                    tv_text.setTextColor(getResources().getColor(R.color.text_gray2e));
                }
            }
        };
        lv_listview.setAdapter(adapter);
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                String item=list.get(i);

                Intent intent=new Intent();
                intent.putExtra("merchantname",item);

                setResult(RESULT_OK,intent);
                finish();
            }
        });


    }
}
