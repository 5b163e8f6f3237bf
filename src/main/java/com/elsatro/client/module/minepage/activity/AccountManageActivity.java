/*
 * Runs the account management screen with three rows. Tapping one opens bank cards, phone reset or
 * email reset. The bank screen receives a "type" extra of 1. BaseActivity supplies the hooks and
 * the title bar.
 */
package com.elsatro.client.module.minepage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elsatro.client.R;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.ViewUtils;

/**
 * des:账户管理
 */

public class AccountManageActivity extends BaseActivity {
    @BindView(R.id.lt_telaccount)
    LinearLayout lt_telaccount;
    @BindView(R.id.lt_emailaccount)
    LinearLayout lt_emailaccount;
    @BindView(R.id.lt_bankaccount)
    LinearLayout lt_bankaccount;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_minepage_account;
    }

    @Override
    protected void initView() {

        mTitleBar.titleMiddle.setText("账号管理");
        ViewUtils.setOnClickListeners(this,lt_telaccount,lt_emailaccount,lt_bankaccount);
    }

    @Override
    protected void initData() {
        // The phone row is hidden here. Its click case remains, but a gone view receives no taps.
        lt_telaccount.setVisibility(View.GONE);
    }

    @Override
    protected void processClick(View v) {
        super.processClick(v);
        switch (v.getId()){
            case R.id.lt_bankaccount:
                Intent intent = new Intent(this, MyBankActivity.class);
                // The bank screen is opened with a "type" extra of 1.
                intent.putExtra("type",1);
                UIUtils.startActivity(intent);
                break;
            case R.id.lt_telaccount:
                UIUtils.startActivity(ResetTelAccountActivity.class);
                break;
            case R.id.lt_emailaccount:
                UIUtils.startActivity(ResetEmailAccountActivity.class);
                break;
        }
    }
}
