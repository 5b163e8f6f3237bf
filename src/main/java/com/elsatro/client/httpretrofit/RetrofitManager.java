package com.elsatro.client.httpretrofit;

import a.a.a.a_2;
import a.m;

import android.content.Context;
import android.net.ConnectivityManager;

import com.elsatro.client.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.w;

public class RetrofitManager {

    /**
     * The field name matches the class name; it only marks whether the instance was created.
     */
    private static RetrofitManager RetrofitManager;
    private static w client;
    private static RetrofitInterface retrofitInterface;


    /**
     * 单例方法
     */
    public static RetrofitInterface getInstance() {
        // Created on first use; later calls return the same interface and client.
        if (RetrofitManager == null) {
            RetrofitManager = new RetrofitManager();
        }
        return retrofitInterface;
    }


    /**
     * 构造方法  初始化逻辑
     */
    private RetrofitManager() {
        getLogIntercepter();
        initRetrofit();
    }

    /**
     * 获取日志拦截器
     */
    private HttpLoggingInterceptor getLogIntercepter() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.a_2() {
            @Override
            public void log(String message) {
                LogUtils.i("RetrofitLog", "retrofitBack = " + message);
            }
        });
        // BASIC logs only request and response lines, without headers or bodies.
        loggingInterceptor.a(HttpLoggingInterceptor.Level.BASIC);
        return loggingInterceptor;
    }

    /**
     * 初始化Retrofit
     */
    private void initRetrofit() {
        // 10 seconds for the first timeout, 1000 minutes (over 16 hours) for the other two.
        client =new w.a_2()
                .b(new AuthorizationInterceptor())
                .a(getLogIntercepter())
                .a(10, TimeUnit.SECONDS)
                .b(1000, TimeUnit.MINUTES)
                .c(1000, TimeUnit.MINUTES)
                .a();

        m retrofit = new m.a_2()
                .a(Constant.URL)
                .a(a_2.a())
                .a(client)
                .a();
        retrofitInterface= retrofit.a(RetrofitInterface.class);
    }

    /**
     * 检查网络连接状态
     */
    public static boolean isNetworkAvailable(Context context) {
        // Context must be non-null. The method returns false when there is no active network.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager.getActiveNetworkInfo() != null) {
            return manager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

}
