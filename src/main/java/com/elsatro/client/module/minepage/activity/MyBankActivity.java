/*
 * Shows the signed-in user's bound bank cards in a list and lets the user add a card or open one.
 * initView reads the "type" extra, which initData and the item click handler use to pick between a
 * replace-card mode (type 1) and a card-detail mode. initAdapter builds the list adapter and sets
 * the first visibility of the two add-card controls. onResume then fetches the cards from the
 * server on each return to the screen and reloads the adapter, keeping a stored "hasebankpassword"
 * flag and the add row in step with the card count.
 */
package com.elsatro.client.module.minepage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.elsatro.client.R;
import com.elsatro.client.adapter.CommonAdapter;
import com.elsatro.client.adapter.ViewHolder;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.bean.BankInfo;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.utils.JsonUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡
 */

public class MyBankActivity extends BaseActivity {
    @BindView(R.id.lv_listview)
    ListView lv_listview;
    @BindView(R.id.tv_addbank)
    TextView tv_addbank;
    @BindView(R.id.lt_addbank)
    LinearLayout lt_addbank;
    @BindView(R.id.tv_explain)
    TextView tv_explain;
    private CommonAdapter<BankInfo.DataBean> adapter;
    private List<BankInfo.DataBean> listbank = new ArrayList<>();
    /**
     * Screen mode from the "type" intent extra; 0 when the extra is absent, and 1 switches clicks
     * to the replace-card screen.
     */
    private int type;
    private void getHttpGetBank() {
        // The request is keyed by the "userid" value from SPutils, and its result arrives on the
        // MyCallback methods below.
        RetrofitManager.getInstance().usergetbankinfo(SPutils.get("userid")).enqueue(new MyCallback<BankInfo>() {
            @Override
            public void onResponse(BankInfo bankInfo) {
    
                // Only a success code from SuccessUtils updates the list; any other code leaves
                // the adapter, flag and add row as they were.
                if (SuccessUtils.isSuccess(bankInfo.getMeta().getCode())) {
                    adapter.reloadListView(bankInfo.getData(), true);
                    // The flag is set to "yes" when at least one card came back and removed when
                    // none did, so it follows the latest fetch.
                    if(adapter.getCount()>0){
                        SPutils.put("hasebankpassword","yes");
                    }else {
                        SPutils.remove("hasebankpassword");
                    }
                    // Caps the add row at two cards: with 1 card the row stays visible, with 2 it
                    // is hidden. Only lt_addbank changes here; tv_addbank keeps the visibility
                    // initAdapter gave it.
                    if(adapter.getCount()>=2){
                        lt_addbank.setVisibility(View.GONE);
                    }else {
                        lt_addbank.setVisibility(View.VISIBLE);
                    }
                }
            }
            
            @Override
            public void onFailure(ErrorBean errorBean) {
            
            }
        });
    }
    @Override
    protected void processClick(View v) {
        super.processClick(v);
        switch (v.getId()) {
            // Both the add row and the add text open the same add-card screen.
            case R.id.lt_addbank:
                UIUtils.startActivity(AddBankActivity.class);
                break;
            case R.id.tv_addbank:
                UIUtils.startActivity(AddBankActivity.class);
                break;
        }
    }
    
    /**
     * 初始化adapter
     */
    private void initAdapter() {
        adapter = new CommonAdapter<BankInfo.DataBean>(this, listbank, R.layout.item_my_bank) {
            @Override
            public void convert(ViewHolder holder, BankInfo.DataBean item, int position) {
                // Each row shows the card's bank name, type name and number.
                holder.setText(R.id.tv_bank, item.getBankName());
                holder.setText(R.id.tv_banktype, item.getTypeName());
                holder.setText(R.id.tv_explain, item.getNo());
            }
        };
        lv_listview.setAdapter(adapter);
        // listbank is still the freshly created empty list here, so this first pass takes the
        // empty branch and shows the add row, not the add text.
        if (listbank == null || listbank.size() ==0) {
            lt_addbank.setVisibility(View.VISIBLE);
            tv_addbank.setVisibility(View.GONE);
        } else {
            if (listbank.size()==1){
                lt_addbank.setVisibility(View.GONE);
                tv_addbank.setVisibility(View.VISIBLE);
            }else{
                lt_addbank.setVisibility(View.GONE);
                tv_addbank.setVisibility(View.GONE);
            }
        }
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(type==1){    //更换银行卡
                    Intent intent=new Intent(MyBankActivity.this,ReSetBankActivity.class);
                    // The selected card is sent to the next screen as a JSON string under
                    // "bankinfo".
                    intent.putExtra("bankinfo", JsonUtils.parseBeantojson(listbank.get(position)));
                    intent.putExtra("type",1);
                    UIUtils.startActivity(intent);
                }else { //银行卡详情
                    Intent intent=new Intent(MyBankActivity.this,BankItemActivity.class);
                    intent.putExtra("bankinfo", JsonUtils.parseBeantojson(listbank.get(position)));
                    UIUtils.startActivity(intent);
                }
                
            }
        });
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_minepage_mybank;
    }
    
    @Override
    protected void initData() {
        // Only the replace-card mode changes the explanation text, which states the two-card
        // limit.
        if (type == 1) {
            tv_explain.setText("每位用户最多绑定两张银行卡,点击银行卡可更换");
        }
        initAdapter();
    }
    
    @Override
    protected void initView() {
        mTitleBar.titleMiddle.setText("我的银行卡");
        type = getIntent().getIntExtra("type", 0);
        ViewUtils.setOnClickListeners(this, tv_addbank, lt_addbank);
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here makes cards added on the add-card screen show up once this screen is
        // resumed.
        getHttpGetBank();
    }
}
