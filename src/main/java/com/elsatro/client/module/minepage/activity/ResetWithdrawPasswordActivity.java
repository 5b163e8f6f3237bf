/*
 * Lists the user's bank cards and lets them pick one to change its withdrawal password. Each
 * onResume fetches the cards for the stored user id and reloads the adapter. It also records under
 * "hasebankpassword" in SPutils whether any card exists, and hides the add-card link once two or
 * more cards are listed. Tapping a row opens ReSetBankActivity with that card serialized to JSON,
 * and the add link opens AddBankActivity.
 */
package com.elsatro.client.module.minepage.activity;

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

public class ResetWithdrawPasswordActivity extends BaseActivity {

    @BindView(R.id.lv_listview)
    ListView lv_listview;
    @BindView(R.id.tv_addbank)
    TextView tv_addbank;

    /**
     * Backing list given to the adapter. The row click reads it by position, so it relies on
     * reloadListView keeping it in step with the rows shown.
     */
    private List<BankInfo.DataBean> listbank = new ArrayList<>();
    private CommonAdapter<BankInfo.DataBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_minepage_resetwithdraw;
    }

    @Override
    protected void initData() {
        initAdapter();
    }

    @Override
    protected void initView() {
        mTitleBar.titleMiddle.setText("修改提现密码");
        ViewUtils.setOnClickListeners(this, tv_addbank);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.tv_addbank:
                UIUtils.startActivity(AddBankActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on every resume picks up cards added or changed on the screens this one
        // opens.
        getHttpGetBank();
    }

    private void getHttpGetBank() {
        RetrofitManager.getInstance().usergetbankinfo(
                SPutils.get("userid")).enqueue(new MyCallback<BankInfo>() {
            @Override
            public void onResponse(BankInfo bankInfo) {
                // A non-success code leaves the list, the flag and the add link as they were, and
                // so does a failed request, whose onFailure does nothing.
                if (SuccessUtils.isSuccess(bankInfo.getMeta().getCode())) {
                    adapter.reloadListView(bankInfo.getData(), true);
                    if(adapter.getCount()>0){
                        // After a successful fetch the flag is "yes" when there is at least one
                        // card and is removed when there are none.
                        SPutils.put("hasebankpassword","yes");
                    }else {
                        SPutils.remove("hasebankpassword");
                    }
                    // The add link shows only while fewer than two cards are listed: with 0 or 1
                    // card it is shown, with 2 or more it is hidden.
                    if(adapter.getCount()>=2){
                        tv_addbank.setVisibility(View.GONE);
                    }else {
                        tv_addbank.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(ErrorBean errorBean) {

            }
        });

    }

    private void initAdapter() {
        // initAdapter must have run before a fetch result arrives, because the callback reloads
        // this adapter.
        adapter = new CommonAdapter<BankInfo.DataBean>(this,listbank,R.layout.item_resetwithdraw_bank) {
            public TextView tv_bank;
            public String bankcode;

            @Override
            public void convert(ViewHolder holder, BankInfo.DataBean item, int position) {
                tv_bank = holder.getView(R.id.tv_bank);
                bankcode = item.getNo();
                // Shows the bank name and the last four characters of the card number; for
                // example, a number ending 1234 gives "尾号(1234)" after the name. The number must
                // have at least four characters, or substring throws.
                tv_bank.setText(item.getBankName() + "尾号(" + bankcode.substring(bankcode.length() - 4, bankcode.length()) + ")");
            }
        };
        lv_listview.setAdapter(adapter);
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ResetWithdrawPasswordActivity.this, ReSetBankActivity.class);
                // The card is passed as a JSON string in the "bankinfo" extra.
                intent.putExtra("bankinfo", JsonUtils.parseBeantojson(listbank.get(i)));
                UIUtils.startActivity(intent);
            }
        });
    }
}
