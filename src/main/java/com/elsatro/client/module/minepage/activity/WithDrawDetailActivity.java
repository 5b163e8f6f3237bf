/*
 * Shows the result of a withdrawal that WithDrawActivity passes as the JSON extra data. initData
 * parses it back into WithDrawBean.DataBean and fills the time, bank, card, amount and fee texts.
 * If parsing yields null, the texts keep their layout values, and the OK button only closes the
 * screen.
 */
package com.elsatro.client.module.minepage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.elsatro.client.R;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.bean.WithDrawBean;
import com.elsatro.client.utils.JsonUtils;
import com.elsatro.client.utils.ViewUtils;

public class WithDrawDetailActivity extends BaseActivity {
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_type2)
    TextView tv_type2;
    @BindView(R.id.tv_withd)
    TextView tv_withd;
    @BindView(R.id.tv_opera)
    TextView tv_opera;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    private WithDrawBean.DataBean dataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    protected void initData() {
        // The extra is the JSON that WithDrawActivity built with JsonUtils.parseBeantojson from
        // this same DataBean type.
        dataBean = JsonUtils.parseJsonToBean(getIntent().getStringExtra("data"), WithDrawBean.DataBean.class);
        if (dataBean != null) {
            tv_time.setText(dataBean.getCreateTime());
            tv_type.setText(dataBean.getBankName());
            tv_type2.setText("(尾号" + dataBean.getBankCardNo() + ")");
            // Amount and fee are printed as their getters return them, with the yuan unit
            // appended.
            tv_withd.setText(dataBean.getWithdrawMoney() + "元");
            tv_opera.setText(dataBean.getServiceCharge()+ "元");
        }
    }

    @Override
    protected void initView() {
        mTitleBar.titleMiddle.setText("提现详情");
        ViewUtils.setOnClickListeners(this,btn_ok);
    }

    @Override
    protected void processClick(View view) {
        super.processClick(view);
        switch (view.getId()){
            case R.id.btn_ok:
                finish();
                break;
        }
    }
}
