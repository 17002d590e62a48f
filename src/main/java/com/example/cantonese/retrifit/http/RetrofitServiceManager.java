/*
 * Wraps one Retrofit instance built with a string converter and the RxJava call adapter.
 * Subclasses pass their own base URL to the protected constructor, and create turns a service
 * interface into a working implementation.
 */
package com.example.cantonese.retrifit.http;

import com.example.cantonese.retrifit.util.ToStringConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Builds the Retrofit services for baseUrl, which is read when getInstance is called.
 */
public class RetrofitServiceManager {
    public static String baseUrl;

    private final Retrofit mRetrofit;

    protected RetrofitServiceManager(String url) {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(new ToStringConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static RetrofitServiceManager getInstance() {
        // A new Retrofit is built on every call, so baseUrl must be set first;
        // Retrofit.Builder.baseUrl rejects null.
        return new RetrofitServiceManager(baseUrl);
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }
}
