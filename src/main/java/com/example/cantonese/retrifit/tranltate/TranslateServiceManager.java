package com.example.cantonese.retrifit.tranltate;

import com.example.cantonese.retrifit.util.ToStringConverterFactory;
import com.example.cantonese.util.Constance;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Builds the translate services for Constance.baseURl (set by Constance.setUrlToStrRetrofit);
 * a changed address gives a new instance.
 */
public class TranslateServiceManager {
    private static TranslateServiceManager sInstance;

    private final String mBaseUrl;
    private final Retrofit mRetrofit;

    private TranslateServiceManager(String url) {
        mBaseUrl = url;
        mRetrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(new ToStringConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static synchronized TranslateServiceManager getInstance() {
        if (sInstance == null || !sInstance.mBaseUrl.equals(Constance.baseURl)) {
            sInstance = new TranslateServiceManager(Constance.baseURl);
        }
        return sInstance;
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }
}
