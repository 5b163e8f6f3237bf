package com.elsatro.client.httpretrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.elsatro.client.utils.JsonUtils;
import com.elsatro.client.utils.LogUtils;
import com.elsatro.client.utils.UIUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Transport errors, and an error answer whose body cannot be read, only show a toast and log;
 * onFailure(ErrorBean) runs only when the server answered with an error body.
 */
public abstract class MyCallback<T> implements Callback<T> {


    @Override
    public void onFailure(Call<T> call, Throwable t) {
        UIUtils.showToast("服务器链接失败,请稍后重试");
        LogUtils.e("请求失败" + t.getMessage());

    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onResponse(response.body());
            LogUtils.d("请求成功:"+ JsonUtils.parseBeantojson(response.body()));
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                String json = errorBody.string();
                LogUtils.d("请求失败:"+json);
                ErrorBean bean= JsonUtils.parseJsonToBean(json,ErrorBean.class);
                onFailure(bean);
            } catch (IOException e) {
                e.printStackTrace();
                onFailure(call, e);
            }

        }
    }

    public abstract void onFailure(ErrorBean e);

    public abstract void onResponse( T obj);

}
