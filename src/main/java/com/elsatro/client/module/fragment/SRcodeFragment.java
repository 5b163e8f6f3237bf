/*
 * Shows the user's phone number as a QR code card, rebuilt on every resume from the cached
 * usermessage JSON. With no cached data, the helper switches to the empty layout and the code
 * encodes a not-logged-in notice instead.
 */
package com.elsatro.client.module.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elsatro.client.R;
import com.elsatro.client.base.BaseFragment;
import com.elsatro.client.bean.UserMessage;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.module.varyview.VaryViewHelper;
import com.elsatro.client.module.varyview.VaryViewHelperUtils;
import com.elsatro.client.utils.JsonUtils;
import com.elsatro.client.utils.LogUtils;
import com.elsatro.client.utils.MakeQRCodeUtil;
import com.elsatro.client.utils.UIUtils;
import com.google.zxing.WriterException;

/**
 * 二维码名片
 */

public class SRcodeFragment extends BaseFragment {
    private RelativeLayout rt_content;
    private ImageView iv_qrcode;
    private String phone,usermessage;
    private UserMessage user;
    private VaryViewHelper varyViewHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_srcode_content;
    }

    @Override
    protected void initData() {
        super.initData();
        // Wraps rt_content so it can swap between the data view and the empty QR layout; it is
        // created here and used in onResume.
        varyViewHelper = VaryViewHelperUtils.getViewHelper(getContext(),rt_content,R.layout.layout_emptyview_qrcode,null);
    }

    @Override
    protected void initView() {
        iv_qrcode = findViewById(R.id.iv_qrcode);
        rt_content = findViewById(R.id.rt_content);
    }

    @Override
    public void onResume() {
        super.onResume();
        usermessage = SPutils.get("usermessage");
        // A null or empty cache shows the empty view; the user field is parsed only when cached
        // data exists.
        if(!TextUtils.isEmpty(usermessage)) {
            user = JsonUtils.parseJsonToBean(usermessage,UserMessage.class);
            varyViewHelper.showDataView();
        } else {
            varyViewHelper.showEmptyView();
        }
        try {
            if(user != null) {
                phone = user.getData().getPhone();
                LogUtils.d("phone="+phone);
            } else {
                // Without a user, the notice text itself is encoded, so a code is still drawn.
                phone = "用户未登录,请先登录";
            }
            // Square image, 300dp on each side converted to pixels; a WriterException is only
            // printed and leaves the previous image in place.
            Bitmap bitmap = MakeQRCodeUtil.makeQRImage(phone, UIUtils.dip2px(300), UIUtils.dip2px(300));
            iv_qrcode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }
}
