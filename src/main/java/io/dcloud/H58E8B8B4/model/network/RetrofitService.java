package io.dcloud.H58E8B8B4.model.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 网络框架封装类
 * 设置 OkHttp 超时，响应格式等，提供带Rx响应流API的调用
 */
public class RetrofitService {
    /**
     * A single shared instance, created lazily on the first getInstance call.
     */
    private static RetrofitService Instance;

    private Retrofit retrofit;

    private String Tag = RetrofitService.class.getSimpleName();

    /**
     * The API base URL: the system property "api.base.url" when set (tests and the start command
     * point it at the stand-in server), else the production server.
     */
    public static String getBaseUrl() {
        return System.getProperty("api.base.url", "https://admin.example/");
    }

    /**
     * Timeouts: 10 s to connect, 30 s per read, 60 s per write. A request exceeding any of them
     * fails with an exception, which reaches the subscriber's onError.
     */
    private OkHttpClient okHttpClient = new OkHttpClient.Builder().
                    connectTimeout(10, TimeUnit.SECONDS). //连接超时
                    readTimeout(30, TimeUnit.SECONDS). //读取超时
                    writeTimeout(60, TimeUnit.SECONDS). //写入超时
                    build();

    /**
     * 获取单例
     */
    public static RetrofitService getInstance() {
        if (Instance == null) {
            Instance = new RetrofitService();
        }
        return Instance;
    }

    private RetrofitService() {
        //设置Log拦截器
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Retrofit requires the base URL to end with "/". Relative API paths are resolved against
        // it.
        retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())//自动解析成实体
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//自动订阅
                .client(okHttpClient)
                .build();
    }

    /**
     * 创建 API 接口实现类
     */
    public <T> T createApi(Class<T> clz) {
        // Each call returns a new proxy for the interface, sharing this Retrofit and OkHttp
        // client.
        return retrofit.create(clz);
    }
}
