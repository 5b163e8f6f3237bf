/*
 * Shows one saved bank card and offers to delete it. The card arrives as a JSON string in the
 * "bankinfo" extra. That string is parsed to fill the bank name, card number and card type labels.
 * The right title icon opens a bottom popup and dims the window until the popup closes. The
 * popup's delete item passes the same raw JSON string on to the delete screen.
 */
package com.elsatro.client.module.minepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsatro.client.R;
import com.elsatro.client.bean.BankInfo;
import com.elsatro.client.utils.JsonUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.view.CommonPopupWindow;

public class BankItemActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_title_back;
    private ImageView iv_title_right;
    private TextView tv_bankname;
    private TextView tv_bankcode;
    private TextView tv_banktype;
    /**
     * The raw JSON string is kept so that it can be passed on to the delete screen unchanged.
     */
    private String bankinfo;
    private BankInfo.DataBean bankinfoclass;
    private CommonPopupWindow deleteBankPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minepage_bankitem);
        initView();
        initData();

    }

    private void initData() {
        bankinfo = getIntent().getStringExtra("bankinfo");
        bankinfoclass = JsonUtils.parseJsonToBean(bankinfo, BankInfo.DataBean.class);
        // If parsing yields null, the labels keep their layout defaults and the screen still
        // opens.
        if(bankinfoclass!=null) {
            tv_bankname.setText(bankinfoclass.getBankName());
            tv_bankname.setText(bankinfoclass.getBankName());
            tv_bankcode.setText(bankinfoclass.getNo());
            tv_banktype.setText(bankinfoclass.getTypeName());
        }
    }

    private void initView() {
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // initView must run before initData, because initData writes into these views.
        iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
        iv_title_right = (ImageView) findViewById(R.id.iv_title_right);
        tv_bankname = (TextView) findViewById(R.id.tv_bankname);
        tv_bankcode = (TextView) findViewById(R.id.tv_bankcode);
        tv_banktype = (TextView) findViewById(R.id.tv_banktype);
        iv_title_back.setOnClickListener(this);
        iv_title_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_right:
                deleteBankPopup();
                break;
        }
    }

    private void deleteBankPopup() {
        deleteBankPopupWindow = new CommonPopupWindow(this, R.layout.popup_delete_bank);
        // The back icon is used only as an anchor for the window token; the popup is positioned at
        // the bottom centre of the screen.
        deleteBankPopupWindow.showAtLocation(iv_title_back, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity while the popup is open. The dismiss listener restores full opacity
        // however the popup closes.
        backgroundAlpha(0.5f);
        deleteBankPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
        View mmenu = deleteBankPopupWindow.getMenuView();
        // The delete action is wired only when the popup provides its menu view.
        if (mmenu != null) {
            mmenu.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // This screen stays open underneath the delete screen; only the popup is
                    // dismissed.
                    Intent i = new Intent(BankItemActivity.this, DeleteBankActivity.class);
                    i.putExtra("bankinfo", bankinfo);
                    UIUtils.startActivity(i);
                    deleteBankPopupWindow.dismiss();
                }
            });
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole window: 0.5 makes the window half transparent, and 1
        // makes it fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
