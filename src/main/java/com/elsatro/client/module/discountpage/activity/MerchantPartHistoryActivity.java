/*
 * Shows a titled list that uses the history item layout. initData builds the adapter from six
 * empty strings, and convert binds nothing, so each of the six rows shows item_merchant_history as
 * it was inflated.
 */
package com.elsatro.client.module.discountpage.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.elsatro.client.R;
import com.elsatro.client.adapter.CommonAdapter;
import com.elsatro.client.adapter.ViewHolder;
import com.elsatro.client.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MerchantPartHistoryActivity extends BaseActivity {

    @BindView(R.id.lv_listview)
    ListView lv_listview;
    private CommonAdapter<String> adapter;
    private List<String> list= new ArrayList<>() ;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_listview;
    }

    @Override
    protected void initView() {
        mTitleBar.titleMiddle.setText("历史分期记录");
    }

    @Override
    protected void initData() {
          initAdapter();
    }

    private void initAdapter() {
          // Six entries give six rows; their values are never read, because convert leaves the row
          // views untouched.
          list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        adapter=new CommonAdapter<String>(MerchantPartHistoryActivity.this, list, R.layout.item_merchant_history) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {

            }
        };
        lv_listview.setAdapter(adapter);
    }

}
