/*
 * Shows one help question and its answer, read from the title and content intent extras in
 * initData after initView has set the title bar.
 */
package com.elsatro.client.module.minepage.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.elsatro.client.R;
import com.elsatro.client.base.BaseActivity;

public class ProblemDetailActivity extends BaseActivity {


    private String title;
    private String content;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_minepage_problemdetail;
    }

    @Override
    protected void initView() {

        mTitleBar.titleMiddle.setText("问题详情");
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        // A missing title extra shows as null after the prefix, because Java string concatenation
        // writes a null reference that way.
        tv_title.setText("问题: " + title);
        tv_content.setText(content);
    }
}
