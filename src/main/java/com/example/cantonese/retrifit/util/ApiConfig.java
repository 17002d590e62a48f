/*
 * Holds a fixed base URL constant and a mutable static copy of it.
 */
package com.example.cantonese.retrifit.util;

public class ApiConfig {

     public static final String BASE_URL = "https://api.douban.com/v2/movie/";
    public static String base_url = "https://api.douban.com/v2/movie/";

}
