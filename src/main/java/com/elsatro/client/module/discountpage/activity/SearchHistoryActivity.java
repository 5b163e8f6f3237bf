/*
 * Shows saved search terms as tappable tags and starts merchant searches from the text box or from
 * a tag. The terms are stored as a JSON string list under "history" through SPutils and read back
 * on each onResume. A search moves its term to the front, drops duplicates, keeps at most 10
 * entries and saves the whole list. The delete button clears both the shown list and the stored
 * key.
 */
package com.elsatro.client.module.discountpage.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elsatro.client.R;
import com.elsatro.client.adapter.TagAdapter;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.utils.JsonUtils;
import com.elsatro.client.utils.LogUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.ViewUtils;
import com.elsatro.client.view.FlowLayout;
import com.elsatro.client.view.TagFlowLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 搜索历史
 */
public class SearchHistoryActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.home_listview)
    TagFlowLayout homeListview;
    @BindView(R.id.ly_title)
    LinearLayout ly_title;
    private TagAdapter<String> adpter;
    private List<String> list = new ArrayList<>();
    private List<String> listbean = new ArrayList<>();
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    /**
     * The "activity" extra chooses the search hint and is passed on unchanged to
     * SearchMerchantActivity. It defaults to 0.
     */
    private int activity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serachhistory;
    }

    @Override
    protected void initData() {
        activity = getIntent().getIntExtra("activity", 0);
        if (activity == 0) {
            etSearch.setHint("请输入您已得到股权商家的名称");
        } else {
            etSearch.setHint("请输入商家名称");
        }
        initAdapter();
    }

    private void initAdapter() {
        // The adapter holds list itself, so changing list and then calling notifyDataChanged
        // redraws the tags.
        adpter = new com.elsatro.client.adapter.TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout view = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_history, homeListview, false);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                tv_name.setText(s);
                return view;
            }
        };
        homeListview.setAdapter(adpter);
        homeListview.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent it = new Intent(getApplicationContext(), SearchMerchantActivity.class);
                // The tapped tag's text is sent as the search name.
                it.putExtra("name", list.get(position));
                list.add(etSearch.getText().toString());
                it.putExtra("activity", activity);
                UIUtils.startActivity(it);
                return true;
            }
        });
    }

    private void getData() {
        //获取集合，并填充数据到适配器中
        listbean = JsonUtils.parseJsonToList(SPutils.get("history"), new TypeToken<List<String>>() {
        }.getType());
        // If parsing gives null, list keeps its current entries and is not cleared.
        if (listbean != null) {
            list.clear();
            list.addAll(listbean);
        }
        adpter.notifyDataChanged();
    }

    @Override
    protected void initView() {
        ViewUtils.setOnClickListeners(this, ivLeft, tvSearch, iv_delete);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes terms saved by a search show up when the user comes back
        // to this screen.
        getData();
    }

    @Override
    protected void processClick(View view) {
        super.processClick(view);
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_search:
                /**
                 * 关于搜索的历史用 SharedPreferences 保存数组。
                 * 第一次打开则为空，之后搜索逐步添加进数组来保存
                 * 如果在数组中有重复的搜索记录，就先删除原有的数据
                 * 如果数组长度为10则删除第十个，保证数组长度不超过10
                 * 第一次搜索时，先在输入框中获取输入的值解析成字符串进行保存
                 * 在onResume中使用Gson解析，得到listbean用来填充适配器数据
                 *
                 */

                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    //判断数组大小
                    if (list.size() > 0) {
                        //判断名字是否一样，一样的话，就把原来的那个数据删除
                        for (int i = 0; i < list.size(); i++) {
                            // Matching is on the exact string, so terms that differ only in case
                            // or spacing are kept as separate entries.
                            if (list.get(i).equals(etSearch.getText().toString())) {
                                list.remove(i);
                            }
                        }
                    }

                    // Example: with 10 saved terms and a new one, index 9 (the oldest) is dropped
                    // and the new term goes in at index 0, so the list stays at 10.
                    if (list.size() == 10) {
                        list.remove(9);
                    }
                    list.add(0, etSearch.getText().toString());
                    // The whole list is written back as JSON on each search, replacing the stored
                    // value.
                    SPutils.put("history", JsonUtils.parseBeantojson(list));
                    LogUtils.d(SPutils.get("history") + "保存成功了");
                }
                // The merchant search is opened even when the box is empty. Only the history
                // update is skipped in that case.
                Intent it = new Intent(getApplicationContext(), SearchMerchantActivity.class);
                it.putExtra("name", etSearch.getText().toString());
                it.putExtra("activity", activity);
                UIUtils.startActivity(it);
                break;
            case R.id.iv_delete:
                list.clear();
                // Removing the key means the next getData parse does not refill the list cleared
                // above.
                SPutils.remove("history");
                adpter.notifyDataChanged();
                break;
        }
    }
}
