package com.elsatro.client.httpretrofit;

import a.b_2;
import a.d;
import a.l;

import com.elsatro.client.utils.JsonUtils;
import com.elsatro.client.utils.LogUtils;
import com.elsatro.client.utils.UIUtils;

import java.io.IOException;

import okhttp3.ab;

/**
 * Transport errors only show a toast and log; onFailure(ErrorBean) runs only when the server
 * answered with an error.
 */
public abstract class MyCallback<T> implements d<T> {


    @Override
    public void onFailure(b_2<T> call, Throwable t) {
        UIUtils.showToast("服务器链接失败,请稍后重试");
        LogUtils.e("请求失败" + t.getMessage());

    }

    @Override
    public void onResponse(b_2<T> call, l<T> response) {
        if (response.a()) {
            onResponse(response.b());
            LogUtils.d("请求成功:"+ JsonUtils.parseBeantojson(response.b()));
        } else {
            ab errorBody = response.c();
            try {
                String json = errorBody.c().p().toString();
                LogUtils.d("请求失败:"+json);
                ErrorBean bean= JsonUtils.parseJsonToBean(json,ErrorBean.class);
                onFailure(bean);
            } catch (IOException e) {
                e.printStackTrace();

            }

        }
    }

    public abstract void onFailure(ErrorBean e);

    public abstract void onResponse( T obj);

}
