/*
 * Lists help topics from the server and opens one when tapped. initData sets the title, builds the
 * adapter over an empty list, and then requests helpCenter(1); a successful response is handed to
 * the adapter. Tapping a row passes that topic's title and content to ProblemDetailActivity, and
 * the submit button opens SuggestActivity.
 */
package com.elsatro.client.module.minepage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.elsatro.client.R;
import com.elsatro.client.adapter.CommonAdapter;
import com.elsatro.client.adapter.ViewHolder;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.bean.HelpCenterBean;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterActivity extends BaseActivity {
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.lv_listview)
    ListView lv_listview;
    private CommonAdapter<HelpCenterBean.DataBean> adapter;
    private List<HelpCenterBean.DataBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_minepage_helpcenter;
    }

    @Override
    protected void initView() {
        ViewUtils.setOnClickListeners(this, bt_submit);
    }

    @Override
    protected void initData() {
        mTitleBar.titleMiddle.setText("帮助中心");
        // The adapter has to exist before the request, since the response handler reloads it.
        initAdapter();
        getHttp();
    }


    private void getHttp() {
        RetrofitManager.getInstance().helpCenter(1).enqueue(new MyCallback<HelpCenterBean>() {
            @Override
            public void onResponse(HelpCenterBean item) {
                // On a failed code or a failed request the list stays empty and no message is
                // shown.
                if(SuccessUtils.isSuccess(item.getMeta().getCode())){
                    adapter.reloadListView(item.getData(),true);
                }
            }

            @Override
            public void onFailure(ErrorBean error) {
            }
        });
    }

    private void initAdapter() {
        // The adapter starts on this empty list until the response replaces its data.
        list=new ArrayList<>();
        adapter = new CommonAdapter<HelpCenterBean.DataBean>(HelpCenterActivity.this, list, R.layout.item_helpercenter) {
            @Override
            public void convert(ViewHolder holder, HelpCenterBean.DataBean dataBean, int position) {
                // Each row shows only the topic's title; the content is shown only on the detail
                // screen.
                holder.setText(R.id.tv_content, dataBean.getTitle());
            }
        };
        lv_listview.setAdapter(adapter);
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(HelpCenterActivity.this, ProblemDetailActivity.class);
                // The row data is read back from the adapter at the tapped position, so it matches
                // whatever the last reload put there.
                intent.putExtra("title",adapter.getItem(i).getTitle());
                intent.putExtra("content",adapter.getItem(i).getContent());
                UIUtils.startActivity(intent);
            }
        });
    }

    @Override
    protected void processClick(View v) {
        super.processClick(v);
        switch (v.getId()) {
            case R.id.bt_submit:
                UIUtils.startActivity(SuggestActivity.class);
                break;
        }
    }
}
