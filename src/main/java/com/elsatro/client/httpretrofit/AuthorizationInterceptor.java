/*
 * Sets the header "Authorization: Basic " plus the value of SPutils.get("token") on requests in
 * the network chain that RetrofitManager builds. Requests that already carry the header, or go out
 * while no token is stored, pass through unchanged.
 */
package com.elsatro.client.httpretrofit;

import android.text.TextUtils;

import com.elsatro.client.cache.SPutils;
import com.elsatro.client.utils.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截器
 * 添加Authorization
 */
public class AuthorizationInterceptor implements Interceptor{

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        // A header set by the caller always wins over the stored token.
        if (TextUtils.isEmpty(request.header("Authorization")) && !StringUtils.isEmpty(SPutils.get("token"))) {
            //添加Authorization到请求头
            response = chain.proceed(request.newBuilder()
                        .header("Authorization", "Basic " + SPutils.get("token"))
                        .build());
        } else {
            response = chain.proceed(request);
            response.body();
        }
        return response;
    }
}
