/*
 * Password-change menu that reuses the account layout and relabels its two rows. initView sets the
 * labels, clears their drawables and registers both rows for clicks. processClick sends the first
 * row to the withdrawal-password reset screen and the second to the login-password reset screen.
 * No data is loaded.
 */
package com.elsatro.client.module.minepage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elsatro.client.R;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.ViewUtils;

/**
 * 账号安全(密码管理)
 */

public class PasswordManageActivity extends BaseActivity {
    @BindView(R.id.lt_telaccount)
    LinearLayout lt_telaccount;
    @BindView(R.id.lt_bankaccount)
    LinearLayout lt_bankaccount;
    @BindView(R.id.tv_phonename)
    TextView tv_phonename;
    @BindView(R.id.tv_bankname)
    TextView tv_bankname;
    
    @Override
    protected void processClick(View v) {
        super.processClick(v);
        switch (v.getId()) {
            case R.id.lt_telaccount:    //提现密码
                // The tel-account row opens the withdrawal-password screen, matching the label set
                // on tv_phonename in initView.
                UIUtils.startActivity(ResetWithdrawPasswordActivity.class);
                break;
            case R.id.lt_bankaccount:   //登录密码
                UIUtils.startActivity(ForgetPasswordActivity.class);
                break;
        }
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_minepage_account;
    }
    
    @Override
    protected void initData() {
        
        
    }
    
    @Override
    protected void initView() {
        mTitleBar.titleMiddle.setText("密码更换");
        tv_phonename.setText("提现密码");
        tv_bankname.setText("登录密码");
        // Passing four nulls removes any compound drawables the shared layout puts on these
        // labels.
        tv_phonename.setCompoundDrawables(null,null,null,null);
        tv_bankname.setCompoundDrawables(null,null,null,null);
        ViewUtils.setOnClickListeners(this, lt_telaccount, lt_bankaccount);
        
    }
}
