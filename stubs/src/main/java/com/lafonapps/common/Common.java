// Stand-in for the lafonapps ad SDK's Common. The ad services are not rebuilt here: initialize only
// keeps the application and the settings made in CommonConfig.
package com.lafonapps.common;

import android.app.Application;

import com.lafonapps.common.preferences.CommonConfig;

public class Common {
    private static Application application;
    private static CommonConfig config;

    public static void initialize(Application app) {
        application = app;
        config = CommonConfig.sharedCommonConfig;
    }
}
