/*
 * Requests a translation through Retrofit and returns the response body as a string observable.
 */
package com.example.cantonese.retrifit.tranltate;

import com.example.cantonese.retrifit.util.ObjectLoader;
import com.example.cantonese.retrifit.util.ToStringConverterFactory;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public class TranslateLoad extends ObjectLoader {
private TranslateService translateService;
//粤语、简体中文的语言代码
public static final String YUESTR="yuey";
    /**
     * Pass these as the from and to arguments of getTranslate.
     */
    public static final String ZNSTR="zh-chs";

    public TranslateLoad() {
        // The encoding is static and is overwritten on every construction, which replaces any mode
        // that BaseStringLoad set.
        ToStringConverterFactory.encodeMode = "UTF-8";
        TranslateServiceManager manager=TranslateServiceManager.getInstance();
        translateService = manager.create(TranslateService.class);
    }
    public Observable<String> getTranslate(String stream,String from,String to) {
        // For example, getTranslate(text, ZNSTR, YUESTR) sends tool=bd, q=text, from=zh-chs and
        // to=yuey as query parameters.
        return observe(translateService.getStranlate("bd",stream,from,to));
    }

    interface TranslateService {
        @GET("trans.php")
        Observable<String> getStranlate(@Query("tool") String tool, @Query("q") String stream,@Query("from")String from,@Query("to")
        String to);
    }
}
