/*
 * Lazily builds one Retrofit instance and the ApiService proxy from it, shared through
 * getInstance. Response bodies are parsed with Gson, and service methods return RxJava 2
 * Observables. Callers then route those Observables through NetworkScheduler and an ApiResponse.
 */
package com.cyrodor.qykd.net.client;

import com.cyrodor.qykd.R;
import com.cyrodor.qykd.base.MyApplication;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求客户端，服务器地址取自配置 R.string.api_base_url
 */
public class ApiHttpClient {

    private static ApiHttpClient mInstance;

    private final ApiService mApiService;

    /**
     * Reads the base URL from app resources through MyApplication, so the application context must
     * exist before the first getInstance call.
     */
    private ApiHttpClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyApplication.Companion.getAppContext().getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Created once here; every caller of getApiService gets this same proxy.
        mApiService = retrofit.create(ApiService.class);
    }

    /**
     * Synchronized, so two threads making the first call at the same time cannot build two
     * clients.
     */
    public static synchronized ApiHttpClient getInstance() {
        if (mInstance == null) {
            mInstance = new ApiHttpClient();
        }
        return mInstance;
    }

    public ApiService getApiService() {
        return mApiService;
    }
}
