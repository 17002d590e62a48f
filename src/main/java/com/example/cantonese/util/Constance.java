/*
 * Shared storage paths under external storage, base URLs and toast helpers. baseURl starts as
 * BASE_PINYIN and is replaced by setUrlToStrRetrofit with the directory part of a given URL.
 */
package com.example.cantonese.util;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

public class Constance {
    /**
     * Evaluated once when the class loads; the trailing separator lets callers append file names
     * directly, as VoiceRecog does for its PCM file.
     */
    public static final String BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Cortonese"+File.separator;
    public static final String BASE_ONLINE_PATH = BASE_PATH + "online" + File.separator;
    public static final String BASE_RECORD_PATH = BASE_PATH + "record" + File.separator;
    public static final String ALLURL = "http://blog.example/article/details/5701015";
    public static final String BASE_PINYIN = "http://www.fyan8.com/";
    public static String baseURl = BASE_PINYIN;


    public static void showToast(Context context, int msgId) {
        Toast.makeText(context, context.getString(msgId), Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void setUrlToStrRetrofit(String urlStr){
        int point =urlStr.lastIndexOf("/")+1;
        String baseUrl = urlStr.substring(0,point);
        baseURl=baseUrl;
    }
}
