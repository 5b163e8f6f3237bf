/*
 * Lazily builds a single Retrofit service for RetrofitInterface and hands it out through
 * getInstance. The first call constructs the manager, and its constructor fills the static client
 * and retrofitInterface fields. The client puts AuthorizationInterceptor on the network chain and
 * a BASIC logging interceptor on the application chain. isNetworkAvailable is a separate
 * connectivity check.
 */
package com.elsatro.client.httpretrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import android.content.Context;
import android.net.ConnectivityManager;

import com.elsatro.client.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

public class RetrofitManager {

    /**
     * Only marks whether the instance was created.
     */
    private static RetrofitManager instance;
    private static OkHttpClient client;
    private static RetrofitInterface retrofitInterface;


    /**
     * 单例方法
     */
    public static RetrofitInterface getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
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
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.i("RetrofitLog", "retrofitBack = " + message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return loggingInterceptor;
    }

    /**
     * 初始化Retrofit
     */
    private void initRetrofit() {
        // The logger runs before AuthorizationInterceptor, so it never sees the added
        // Authorization header, and BASIC level logs only the request and response lines.
        // Connection setup gives up after 10 seconds, while reads and writes may wait up to 1000
        // minutes.
        client =new OkHttpClient.Builder()
                .addNetworkInterceptor(new AuthorizationInterceptor())
                .addInterceptor(getLogIntercepter())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.MINUTES)
                .writeTimeout(1000, TimeUnit.MINUTES)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        // The proxy created here builds a fresh Call object each time one of its methods is
        // invoked.
        retrofitInterface= retrofit.create(RetrofitInterface.class);
    }

    /**
     * 检查网络连接状态
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the result is false; otherwise the active network's own
        // availability flag decides.
        if (manager.getActiveNetworkInfo() != null) {
            return manager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

}
