/*
 * Fetches one fixed page as a string through Retrofit, wrapped by the inherited observe().
 */
package com.example.cantonese.retrifit.http.strings;

import com.example.cantonese.retrifit.http.RetrofitServiceManager;
import com.example.cantonese.retrifit.util.ObjectLoader;
import com.example.cantonese.retrifit.util.ToStringConverterFactory;

import retrofit2.http.GET;

import rx.Observable;

public class BaseStringLoad extends ObjectLoader {
    private StringService stringService;
    public BaseStringLoad(String codemode){
        // A null mode keeps whatever static encoding was set last, including one left by another
        // loader.
        if (codemode != null){
            ToStringConverterFactory.encodeMode=codemode;
        }
        // These are static settings, so they also change what every other user of
        // RetrofitServiceManager sees.
        RetrofitServiceManager.baseUrl="http://www.fyan8.com/";
        RetrofitServiceManager manager=RetrofitServiceManager.getInstance();
        stringService=manager.create(StringService.class);
    }

    public Observable<String> getString(){
        return observe(stringService.getStr());
    }

    /**
     * The relative path resolves against the base URL set in the constructor.
     */
    interface StringService{
        @GET("jichu.htm")
        Observable<String> getStr();
    }
}
