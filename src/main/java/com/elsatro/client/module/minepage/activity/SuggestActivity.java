/*
 * Collects a feedback message and a contact phone and posts them with the stored user id. A
 * watcher on the content field keeps a character counter up to date. The submit click rejects
 * empty content, shows the loading indicator and sends the request. A success code shows a
 * thank-you toast and closes the screen; an error code shows the server message. Both failure
 * callbacks leave the user on the form.
 */
package com.elsatro.client.module.minepage.activity;

import retrofit2.Call;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.elsatro.client.R;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.httpretrofit.CallBackBean;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.PostBody;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Des:意见
 */

public class SuggestActivity extends BaseActivity {
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_contentnum)
    TextView tv_contentnum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    protected void initData() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length over 240; for example, 12 characters gives "12/240".
                tv_contentnum.setText(charSequence.length() + "/240");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initView() {
        mTitleBar.titleMiddle.setText("留言");
        ViewUtils.setOnClickListeners(this, bt_submit);
    }

    @Override
    protected void processClick(View view) {
        super.processClick(view);
        switch (view.getId()) {
            case R.id.bt_submit:
                String phone = et_phone.getText().toString();
                String content = et_content.getText().toString();
                // Only the content is checked; the phone is sent as typed, empty or not. Content
                // made only of spaces passes, since TextUtils.isEmpty checks length only.
                if (TextUtils.isEmpty(content)) {
                    UIUtils.showToast("意见内容不能为空");
                } else {
                    // The loading indicator is shown before the request starts. Every answer
                    // hides it.
                    showloading();
                    getHttpGuest(phone, content);
                }
                break;
        }
    }

    /**
     * 提交反馈
     */
    private void getHttpGuest(String phone, String content) {
        Map<String, Object> map = new HashMap<>();
        // userType is always the string "1" in this request.
        map.put("userType", "1");
        map.put("userId", SPutils.get("userid"));
        map.put("content", content);
        map.put("phone", phone);
        RetrofitManager.getInstance().addMessage(PostBody.toBody(map)).enqueue(new MyCallback<CallBackBean>() {
            @Override
            public void onResponse(CallBackBean result) {
                // dismissloading runs in each branch; on success it comes before finish.
                if (SuccessUtils.isSuccess(result.getMeta().getCode())) {
                    UIUtils.showToast("留言提交成功,感谢您的支持");
                    dismissloading();
                    finish();
                } else {
                    UIUtils.showToast(result.getMeta().getMessage());
                    dismissloading();
                }
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                UIUtils.showToast("留言提交失败,请稍后重试");
                dismissloading();
            }

            // Retrofit sends transport-level failures to this overload. The parent's handling runs
            // first, then the indicator is hidden.
            @Override
            public void onFailure(Call<CallBackBean> call, Throwable t) {
                super.onFailure(call, t);
                dismissloading();
            }
        });
    }
}
