package com.example.cantonese.retrifit.http;

import com.example.cantonese.retrifit.util.ToStringConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Builds the Retrofit services for baseUrl. Set baseUrl before getInstance; a new value gives a
 * new instance.
 */
public class RetrofitServiceManager {
    public static String baseUrl;
    private static RetrofitServiceManager sInstance;

    private final String mBaseUrl;
    private final Retrofit mRetrofit;

    private RetrofitServiceManager(String url) {
        mBaseUrl = url;
        mRetrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(new ToStringConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitServiceManager getInstance() {
        if (sInstance == null || !sInstance.mBaseUrl.equals(baseUrl)) {
            sInstance = new RetrofitServiceManager(baseUrl);
        }
        return sInstance;
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }
}
