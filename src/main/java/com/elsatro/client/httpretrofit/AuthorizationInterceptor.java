package com.elsatro.client.httpretrofit;

import android.text.TextUtils;

import com.elsatro.client.cache.SPutils;
import com.elsatro.client.utils.StringUtils;

import java.io.IOException;

import okhttp3.aa;
import okhttp3.t;
import okhttp3.y;

/**
 * 拦截器
 * 添加Authorization
 */
public class AuthorizationInterceptor implements t{

    @Override
    public aa intercept(a_2 chain) throws IOException {
        y request = chain.a();
        aa response;
        // Adds the stored token as a Basic Authorization header only when the request has none and
        // a token is saved; a header already set is kept.
        if (TextUtils.isEmpty(request.a("Authorization")) && !StringUtils.isEmpty(SPutils.get("token"))) {
            //添加Authorization到请求头
            response = chain.a(request.e()
                        .a("Authorization", "Basic " + SPutils.get("token"))
                        .a());
        } else {
            response = chain.a(request);
            response.g();
        }
        return response;
    }
}
