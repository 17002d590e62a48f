/*
 * Application entry point that sets up shared state when the process starts and fills the
 * vocabulary database on first launch. onCreate lets LitePalApplication run its setup, then writes
 * ad-network settings and display flags into the shared CommonConfig and calls Common.initialize.
 * It then initializes AppCache and publishes the static instance. Last, it starts a background
 * thread that inserts fifty built-in vocabulary entries when the LitePal table is empty. Other
 * code reaches the application through the two static accessors, which stay null until onCreate
 * has reached their assignments.
 */
package com.example.cantonese.application;

import com.example.cantonese.model.Vacabulary;
import com.example.cantonese.music.AppCache;
import com.lafonapps.common.Common;
import com.lafonapps.common.preferences.CommonConfig;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePalApplication;
import org.litepal.crud.DataSupport;

/**
 * LitePalApplication gives LitePal the application context, which the static DataSupport calls in
 * the seeding thread depend on.
 */
public class CantonApplication extends LitePalApplication {
    private static final String TAG = CantonApplication.class.getCanonicalName();
    /**
     * instance is assigned in onCreate and sharedApplication in initCommonConfig. Both refer to
     * this object once onCreate has finished.
     */
    public static CantonApplication instance;
    private static CantonApplication sharedApplication;

    @Override
    public void onCreate() {
        // Must stay first: LitePal's setup in the superclass has to finish before the seeding
        // thread below touches the database.
        super.onCreate();
        // initCommonConfig runs before instance is assigned. getSharedApplication works from this
        // point, but getInstance returns null until the assignment below.
        initCommonConfig();
        // AppCache.init gets this application only after Common.initialize has already run inside
        // initCommonConfig.
        AppCache.init(this);
        instance = this;

        // 首次启动时把词汇表写入数据库
        new Thread(new Runnable() {
            // Runs off the main thread, so the query and the bulk insert do not hold up startup.
            // onCreate does not wait for it, so on first launch code that reads the vocabulary
            // table right away can still find it empty.
            @Override
            public void run() {
                // findAll loads every stored row here only to test whether any exist.
                List<Vacabulary> list = DataSupport.findAll(Vacabulary.class);
                // Seeding is guarded by an empty table, so it runs once: after a successful save,
                // every later launch finds rows and skips this block. A null result is handled the
                // same as an empty list.
                if (list == null || list.size() == 0) {
                    List<Vacabulary> vacabularies = new ArrayList<>();
                    // Each entry holds two numbers and three strings. From the data, the first
                    // number is a group from 1 to 5, and the second runs from 1 to 10 within that
                    // group. The strings are a standard Chinese term, its Cantonese counterpart
                    // and a romanization with tone digits. Group 1 covers family members and forms
                    // of address.
                    vacabularies.add(new Vacabulary(1, 1, "爸爸", "阿爸", "a3 ba4"));
                    vacabularies.add(new Vacabulary(1, 2, "妈妈", "阿妈", "a3 ma1"));
                    vacabularies.add(new Vacabulary(1, 3, "外公", "阿公", "a3 gung1"));
                    vacabularies.add(new Vacabulary(1, 4, "外婆", "阿婆", "a3 po4"));
                    vacabularies.add(new Vacabulary(1, 5, "伯伯", "阿伯", "a3 baak8"));
                    vacabularies.add(new Vacabulary(1, 6, "叔叔", "阿叔", "a3 suk7"));
                    vacabularies.add(new Vacabulary(1, 7, "姐姐", "阿姐", "a3 dze1"));
                    vacabularies.add(new Vacabulary(1, 8, "老板", "波士", "bo1 si2"));
                    vacabularies.add(new Vacabulary(1, 9, "小姑娘", "大姐仔", "daai6 dze2 dzai2"));
                    vacabularies.add(new Vacabulary(1, 10, "吝啬鬼", "铎叔", "dou6 jau5"));


                    // Group 2: everyday objects, places and weather.
                    vacabularies.add(new Vacabulary(2, 1, "菜市场", "街市", "gaai1 si5"));
                    vacabularies.add(new Vacabulary(2, 2, "日光灯", "光管", "gwong1 gun2"));
                    vacabularies.add(new Vacabulary(2, 3, "打雷", "行雷", "haang4 loey4"));
                    vacabularies.add(new Vacabulary(2, 4, "本子", "簿", "bou2"));
                    vacabularies.add(new Vacabulary(2, 5, "汽灯", "大光灯", "daai6 gwong1 dang1"));
                    vacabularies.add(new Vacabulary(2, 6, "腰身很窄的一款衣服", "揸腰", "dza1 jiu1"));
                    vacabularies.add(new Vacabulary(2, 7, "瓶塞", "樽枳", "dzoen1 dzat7"));
                    vacabularies.add(new Vacabulary(2, 8, "花瓶", "花樽", "fa1 dzoen1"));
                    vacabularies.add(new Vacabulary(2, 9, "档案", "快劳", "faai1* lou2"));
                    vacabularies.add(new Vacabulary(2, 10, "理发", "飞发", "fei1 faat8"));


                    // Group 3: games and pastimes.
                    vacabularies.add(new Vacabulary(3, 1, "乒乓球", "乒乓波", "bing1 bam1 bo1"));
                    vacabularies.add(new Vacabulary(3, 2, "捉迷藏", "伏匿匿", "buk8 nei1* nei1"));
                    vacabularies.add(new Vacabulary(3, 3, "玩拳击", "打搏成", "da2 bok7 sing2"));
                    vacabularies.add(new Vacabulary(3, 4, "打麻将", "打麻雀", "da2 ma4 dzoek8"));
                    vacabularies.add(new Vacabulary(3, 5, "打桌球", "督波", "duk7 bo1"));
                    vacabularies.add(new Vacabulary(3, 6, "风筝", "纸鹞", "dzi2 jiu2"));
                    vacabularies.add(new Vacabulary(3, 7, "猜拳", "猜枚", "tsaai1 mui2"));
                    vacabularies.add(new Vacabulary(3, 8, "故事", "古仔", "gu2 dzai2"));
                    vacabularies.add(new Vacabulary(3, 9, "英文", "鸡肠", "gai1 tsoeng2"));
                    vacabularies.add(new Vacabulary(3, 10, "下棋", "捉棋", "dzuk7 kei2"));


                    // Group 4: vehicles, traffic and passengers.
                    vacabularies.add(new Vacabulary(4, 1, "乘搭", "迫车", "bik7 tse1"));
                    vacabularies.add(new Vacabulary(4, 2, "自行车", "单车", "daan1 tse1"));
                    vacabularies.add(new Vacabulary(4, 3, "低速", "低波", "dai1 bo1"));
                    vacabularies.add(new Vacabulary(4, 4, "摩托车", "电单车", "din6 daan1 tse1"));
                    vacabularies.add(new Vacabulary(4, 5, "道路", "樽颈", "dzoen1 geng2"));
                    vacabularies.add(new Vacabulary(4, 6, "闯红灯", "冲灯", "tsong1 dang1"));
                    vacabularies.add(new Vacabulary(4, 7, "乘客", "搭客", "daap8 haak8"));
                    vacabularies.add(new Vacabulary(4, 8, "汽油", "电油", "din6 jau4"));
                    vacabularies.add(new Vacabulary(4, 9, "私人的代步小汽车", "座驾", "dzo6 ga3"));
                    vacabularies.add(new Vacabulary(4, 10, "让乘客下车", "落客", "lok9 hak8"));


                    // Group 5: everyday actions and colloquial expressions.
                    vacabularies.add(new Vacabulary(5, 1, "不满", "阿支阿左", "a3 dzi1 a3 dzo1"));
                    vacabularies.add(new Vacabulary(5, 2, "占位置", "霸位", "ba3 wai2"));
                    vacabularies.add(new Vacabulary(5, 3, "摆摊子", "摆档", "baai2 dong3"));
                    vacabularies.add(new Vacabulary(5, 4, "摆架子", "摆款", "baai2 fun2"));
                    vacabularies.add(new Vacabulary(5, 5, "公诸于众", "爆大镬", "baau3 daai6 wok9"));
                    vacabularies.add(new Vacabulary(5, 6, "入屋盗窃", "爆窃", "baau3 sit8"));
                    vacabularies.add(new Vacabulary(5, 7, "给面子", "畀面", "bei2 min2"));
                    vacabularies.add(new Vacabulary(5, 8, "打", "丙", "bing2"));
                    vacabularies.add(new Vacabulary(5, 9, "交钱", "磅水", "bong4 soey2"));
                    vacabularies.add(new Vacabulary(5, 10, "串通", "打同通", "da2 tung4 tung1"));


                    // The whole list of fifty entries (five groups of ten) is saved in one saveAll
                    // call, and only after it has been fully built.
                    DataSupport.saveAll(vacabularies);
                }
            }
        }).start();
    }

    public static CantonApplication getInstance()
    {

        return instance;
    }


    /**
     * Set as the first step of initCommonConfig, before any configuration is written.
     */
    public static CantonApplication getSharedApplication() {
        return sharedApplication;
    }

    /**
     * Writes into the static CommonConfig.sharedCommonConfig field by field. It is public and
     * changes shared static state, so calling it again overwrites every field and runs
     * Common.initialize again.
     */
    public void initCommonConfig() {
        sharedApplication = this;

        /** admob 配置 */
        CommonConfig.sharedCommonConfig.appID4Admob = "YOUR_ADMOB_APP_ID";
        CommonConfig.sharedCommonConfig.bannerAdUnitID4Admob = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
        CommonConfig.sharedCommonConfig.nativeAdUnitID4Admob = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
        CommonConfig.sharedCommonConfig.nativeAdUnitID132H4Admob = "YOUR_ADMOB_NATIVE_132H_AD_UNIT_ID";
        CommonConfig.sharedCommonConfig.nativeAdUnitID250H4Admob = "YOUR_ADMOB_NATIVE_250H_AD_UNIT_ID";
        CommonConfig.sharedCommonConfig.splashAdUnitID4Admob = "YOUR_ADMOB_SPLASH_AD_UNIT_ID";
        CommonConfig.sharedCommonConfig.interstitialAdUnitID4Admob = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";


        // Like AdMob above, each ad network gets the same seven keys: an app ID plus banner,
        // native, native 132H, native 250H, splash and interstitial unit IDs.
        CommonConfig.sharedCommonConfig.appID4XiaoMi = "YOUR_XIAOMI_APP_ID";
        CommonConfig.sharedCommonConfig.bannerAdUnitID4XiaoMi = "YOUR_XIAOMI_BANNER_AD_UNIT_ID";
        CommonConfig.sharedCommonConfig.nativeAdUnitID4XiaoMi = "YOUR_XIAOMI_NATIVE_AD_UNIT_ID";
        CommonConfig.sharedCommonConfig.nativeAdUnitID132H4XiaoMi = "YOUR_XIAOMI_NATIVE_132H_AD_UNIT_ID";
        CommonConfig.sharedCommonConfig.nativeAdUnitID250H4XiaoMi = "YOUR_XIAOMI_NATIVE_250H_AD_UNIT_ID";
        CommonConfig.sharedCommonConfig.splashAdUnitID4XiaoMi = "YOUR_XIAOMI_SPLASH_AD_UNIT_ID";
        CommonConfig.sharedCommonConfig.interstitialAdUnitID4XiaoMi = "YOUR_XIAOMI_INTERSTITIAL_AD_UNIT_ID";

        if ("vivo".equalsIgnoreCase("xiaomi")) {
            CommonConfig.sharedCommonConfig.appID4XiaoMi = "YOUR_XIAOMI_ALT_APP_ID";
            CommonConfig.sharedCommonConfig.bannerAdUnitID4XiaoMi = "YOUR_XIAOMI_ALT_BANNER_AD_UNIT_ID";
            CommonConfig.sharedCommonConfig.nativeAdUnitID4XiaoMi = "YOUR_XIAOMI_NATIVE_AD_UNIT_ID";
            CommonConfig.sharedCommonConfig.nativeAdUnitID132H4XiaoMi = "YOUR_XIAOMI_NATIVE_132H_AD_UNIT_ID";
            CommonConfig.sharedCommonConfig.nativeAdUnitID250H4XiaoMi = "YOUR_XIAOMI_NATIVE_250H_AD_UNIT_ID";
            CommonConfig.sharedCommonConfig.splashAdUnitID4XiaoMi = "YOUR_XIAOMI_ALT_SPLASH_AD_UNIT_ID";
            CommonConfig.sharedCommonConfig.interstitialAdUnitID4XiaoMi = "YOUR_XIAOMI_INTERSTITIAL_AD_UNIT_ID";
        }

        // Tencent and OPPO below follow the same seven-key pattern.
        CommonConfig.sharedCommonConfig.appID4Tencent = "YOUR_TENCENT_APP_ID";
        CommonConfig.sharedCommonConfig.bannerAdUnitID4Tencent = "YOUR_TENCENT_BANNER_AD_UNIT_ID";
        CommonConfig.sharedCommonConfig.nativeAdUnitID4Tencent = "YOUR_TENCENT_NATIVE_AD_UNIT_ID";
        CommonConfig.sharedCommonConfig.nativeAdUnitID132H4Tencent = "YOUR_TENCENT_NATIVE_AD_UNIT_ID";
        CommonConfig.sharedCommonConfig.nativeAdUnitID250H4Tencent = "YOUR_TENCENT_NATIVE_AD_UNIT_ID";
        CommonConfig.sharedCommonConfig.splashAdUnitID4Tencent = "YOUR_TENCENT_SPLASH_AD_UNIT_ID";
        CommonConfig.sharedCommonConfig.interstitialAdUnitID4Tencent = "YOUR_TENCENT_INTERSTITIAL_AD_UNIT_ID";

        CommonConfig.sharedCommonConfig.appID4OPPO = "YOUR_OPPO_APP_ID";
        CommonConfig.sharedCommonConfig.bannerAdUnitID4OPPO = "YOUR_OPPO_BANNER_AD_UNIT_ID";
        CommonConfig.sharedCommonConfig.nativeAdUnitID4OPPO = "YOUR_OPPO_NATIVE_AD_UNIT_ID";
        CommonConfig.sharedCommonConfig.nativeAdUnitID132H4OPPO = "";
        CommonConfig.sharedCommonConfig.nativeAdUnitID250H4OPPO = "";
        CommonConfig.sharedCommonConfig.splashAdUnitID4OPPO = "YOUR_OPPO_SPLASH_AD_UNIT_ID";
        CommonConfig.sharedCommonConfig.interstitialAdUnitID4OPPO = "YOUR_OPPO_INTERSTITIAL_AD_UNIT_ID";

        CommonConfig.sharedCommonConfig.numberOfTimesToPresentInterstitial = 500;

        // The test device list holds six entries.
        CommonConfig.sharedCommonConfig.testDevices = new String[]{"YOUR_TEST_DEVICE_ID_1", "YOUR_TEST_DEVICE_ID_2",
                "YOUR_TEST_DEVICE_ID_3", "YOUR_TEST_DEVICE_ID_4", "YOUR_TEST_DEVICE_ID_5",
                "YOUR_TEST_DEVICE_ID_6"};


        // Banner view, splash ad and ad button are switched on, while the rate button and
        // interstitial ads are switched off.
        CommonConfig.sharedCommonConfig.shouldShowAdButton = true;
        CommonConfig.sharedCommonConfig.shouldShowRateButton = false;
        CommonConfig.sharedCommonConfig.shouldShowBannerView = true;
        CommonConfig.sharedCommonConfig.shouldShowSplashAd = true;
        CommonConfig.sharedCommonConfig.shouldShowInterstitialAd = false;
        CommonConfig.sharedCommonConfig.shouldComfirmBeforeDownloadAppOnBannerViewClick = true;
        CommonConfig.sharedCommonConfig.umengAppKey = "YOUR_UMENG_APP_KEY";
        // Called last, so every field above is already set when the common library initializes
        // with this application.
        Common.initialize(this);
    }




}
