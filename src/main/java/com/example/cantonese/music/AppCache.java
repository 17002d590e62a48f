package com.example.cantonese.music;

import android.content.Context;

import com.example.cantonese.service.PlayService;

/**
 * Process-wide holder of the application context and of the bound PlayService, which stays
 * null until a ServiceConnection hands it over.
 */
public class AppCache {
    private static Context sContext;
    private static PlayService sPlayService;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static PlayService getPlayService() {
        return sPlayService;
    }

    public static void setPlayService(PlayService playService) {
        sPlayService = playService;
    }
}
