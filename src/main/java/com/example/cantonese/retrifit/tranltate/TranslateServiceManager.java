package com.example.cantonese.retrifit.tranltate;

import com.example.cantonese.retrifit.http.RetrofitServiceManager;
import com.example.cantonese.util.Constance;

/**
 * Builds the translate services for Constance.baseURl (set by Constance.setUrlToStrRetrofit),
 * read when getInstance is called.
 */
public class TranslateServiceManager extends RetrofitServiceManager {

    private TranslateServiceManager() {
        super(Constance.baseURl);
    }

    public static TranslateServiceManager getInstance() {
        return new TranslateServiceManager();
    }
}
