/*
 * Application subclass holding process-wide state: a static instance, the database handler, an ad
 * model and one interstitial ad with its load, show and click-limit logic. onCreate builds two
 * base addresses for ApiClient from strings returned by native methods, seeds a stored source
 * preference, runs checkClickAd, and initializes MobileAds only while ads are enabled. Callers
 * call initFullAds with a context to create and start loading the interstitial, then call
 * showInterstialAd at each ad opportunity. Whether an ad shows depends on a request counter, a
 * last-shown timestamp and a click counter kept in Prefs and shared with the ad's click listener.
 */
package com.telvofen.fitness.weightloss;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.telvofen.fitness.weightloss.common.Define;
import com.telvofen.fitness.weightloss.common.Prefs;
import com.telvofen.fitness.weightloss.common.Utils;
import com.telvofen.fitness.weightloss.database.DatabaseHandler;
import com.telvofen.fitness.weightloss.model.AdsModel;
import com.telvofen.fitness.weightloss.network.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;

public  final class MyAppication extends Application {

    /**
     * Static holder whose synchronized getInstance returns the static instance field.
     */
    public static final Companion Companion = new Companion();

    /**
     * Assigned in onCreate, so it is null until Application.onCreate has run.
     */
    public static MyAppication instance;
    private AdsModel adsModel;

    private AdCloseListener adCloseListener;
    private DatabaseHandler databaseHandler;
    private InterstitialAd interstitialAd;
    /**
     * Cleared by checkClickAd when the click limit is hit; it gates initFullAds, showing, and
     * MobileAds initialization in onCreate.
     */
    private boolean initAds = true;
    /**
     * Allows a single retry after a failed load; it is reset to false each time an ad is shown.
     */
    private boolean isReloaded;
    private final ArrayList<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    /**
     * Read by MainActivity to decide whether to schedule an automatic exit after timeTuDong
     * minutes (default 5).
     */
    private boolean tuDong;
    private int timeTuDong = 5;

    public static MyAppication getInstance() {
        return Companion.getInstance();
    }

    public final native String apdung();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so classes in secondary dex files can be loaded before
        // onCreate.
        MultiDex.install(this);
    }

    /**
     * True only when there is a network connection, the ad exists and is loaded, at least 3 show
     * requests have been counted since the last show, at least 150000 ms (2.5 minutes) have passed
     * since the last show, and ads are enabled. Example: counter 3 and last show 160000 ms ago
     * gives true; counter 2 gives false.
     */
    private final boolean canShowInterstialAd() {
        long currentTimeMillis = System.currentTimeMillis();
        Prefs prefs = Prefs.INSTANCE;
        long elapsed = currentTimeMillis - prefs.getValueLong(this, prefs.getPREF_SAVE_TIME_SHOW_FULL());
        if (Utils.INSTANCE.checkNetworkConnection(this)) {
            InterstitialAd interstitialAd = this.interstitialAd;
            if (interstitialAd != null) {
                Boolean valueOf = interstitialAd != null ? Boolean.valueOf(interstitialAd.isLoaded()) : null;
                if (valueOf == null) {
                    Intrinsics.throwNpe();
                } else if (valueOf.booleanValue()) {
                    Prefs prefs2 = Prefs.INSTANCE;
                    if (prefs2.getValueInt(this, prefs2.getPREF_ADS_COUNT_TAG()) >= 3 && elapsed >= 150000L && this.initAds) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Turns ads off after too many clicks inside the click window, and back on once it has passed.
    public final void checkClickAd() {
        Prefs prefs = Prefs.INSTANCE;
        int valueInt = prefs.getValueInt(this, prefs.getPREF_COUNT_CLICK());
        Prefs prefs2 = Prefs.INSTANCE;
        long valueLong = prefs2.getValueLong(this, prefs2.getPREF_TIME_ClICK());
        Calendar calendar = Calendar.getInstance();
        // Example: once more than TIME_OPEN_AD ms have passed since the last click, the count
        // resets to 0 and ads are enabled again. Within the window, 3 or more clicks disable ads
        // until the window runs out. The old click timestamp is kept on reset.
        if (calendar.getTimeInMillis() - valueLong > Define.INSTANCE.getTIME_OPEN_AD()) {
            Prefs prefs3 = Prefs.INSTANCE;
            prefs3.setValueInt(this, prefs3.getPREF_COUNT_CLICK(), 0);
        } else if (valueInt >= 3) {
            this.initAds = false;
            return;
        }
        this.initAds = true;
    }

    public final native String duoi();

    public final native String endlin();

    public final native String footerID();

    public final native String fullID();

    public final AdsModel getAdsModel() {
        return this.adsModel;
    }

    public final DatabaseHandler getDatabaseHandler() {
        return this.databaseHandler;
    }

    public final boolean getInitAds() {
        return this.initAds;
    }

    public final ArrayList<UnifiedNativeAd> getMNativeAds() {
        return this.mNativeAds;
    }

    public final int getTimeTuDong() {
        return this.timeTuDong;
    }

    public final boolean getTuDong() {
        return this.tuDong;
    }

    public final native String ghhdfgd();

    /**
     * Returns early while ads are disabled. It creates the interstitial only once, so later calls
     * only seed the timestamp when it is still 0.
     */
    public final void initFullAds(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!this.initAds) {
            return;
        }
        Prefs prefs = Prefs.INSTANCE;
        // Seeding the last-show time with now means the first ad must wait the full 150000 ms
        // measured from this first init.
        if (prefs.getValueLong(this, prefs.getPREF_SAVE_TIME_SHOW_FULL()) == 0) {
            Prefs prefs2 = Prefs.INSTANCE;
            prefs2.setValueLong(this, prefs2.getPREF_SAVE_TIME_SHOW_FULL(), System.currentTimeMillis());
        }
        if (this.interstitialAd == null) {
            this.interstitialAd = new InterstitialAd(context);
            InterstitialAd interstitialAd = this.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.setAdUnitId(fullID());
            }
            InterstitialAd interstitialAd2 = this.interstitialAd;
            if (interstitialAd2 != null) {
                interstitialAd2.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        Prefs prefs = Prefs.INSTANCE;
                        int valueInt = prefs.getValueInt(MyAppication.this, prefs.getPREF_COUNT_CLICK());
                        Prefs prefs2 = Prefs.INSTANCE;
                        prefs2.setValueInt(MyAppication.this, prefs2.getPREF_COUNT_CLICK(), valueInt + 1);
                        Prefs prefs3 = Prefs.INSTANCE;
                        Calendar calendar = Calendar.getInstance();
                        prefs3.setValueLong(MyAppication.this, prefs3.getPREF_TIME_ClICK(), calendar.getTimeInMillis());
                        MyAppication.this.checkClickAd();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        AdCloseListener listener = MyAppication.this.adCloseListener;
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                        MyAppication.this.loadInterstialAd();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // Retry a failed load only once per shown ad.
                        if (!MyAppication.this.isReloaded) {
                            MyAppication.this.isReloaded = true;
                            MyAppication.this.loadInterstialAd();
                        }
                    }
                });
            }
            loadInterstialAd();
        }
    }

    public final native String iphone();

    /**
     * Requests a new ad only when the current one is neither loading nor loaded, so the calls from
     * close, failure and skipped shows do not stack requests. It does nothing before initFullAds
     * has created the ad.
     */
    private final void loadInterstialAd() {
        Boolean valueOf;
        Boolean valueOf2;
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            Boolean valueOf3 = interstitialAd != null ? Boolean.valueOf(interstitialAd.isLoading()) : null;
            if (valueOf3 == null) {
                Intrinsics.throwNpe();
            }
            if (!valueOf3.booleanValue()) {
                InterstitialAd interstitialAd2 = this.interstitialAd;
                if (interstitialAd2 != null) {
                   valueOf = Boolean.valueOf(interstitialAd2.isLoaded());
                } else {
                    valueOf = null;
                }
                if (valueOf == null) {
                    Intrinsics.throwNpe();
                }
                if (!valueOf.booleanValue()) {
                    AdRequest build = new AdRequest.Builder().build();
                    InterstitialAd interstitialAd3 = this.interstitialAd;
                    if (interstitialAd3 != null) {
                        interstitialAd3.loadAd(build);
                    }
                }
            }
        }
    }

    public final native String nativeID();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        Context applicationContext = getApplicationContext();
        this.databaseHandler = new DatabaseHandler(applicationContext);
        // Concatenates start(), TITLE_XUOC twice, apdung(), a dot, swate1 applied to
        // adfg(ghhdfgd()), a dot, duoi() and TITLE_XUOC.
        ApiClient.INSTANCE.setBASE_NGUONGOC1(start() + Define.INSTANCE.getTITLE_XUOC() + Define.INSTANCE.getTITLE_XUOC() + apdung() + "."+ ApiClient.INSTANCE.swate1(Utils.INSTANCE.adfg(ghhdfgd()))+"." + duoi() + Define.INSTANCE.getTITLE_XUOC());
        // Same shape as the first address, but uses sdfsdfsdg, saswate2 and endlin.
        ApiClient.INSTANCE.setBASE_NGUONGOC2(start() + Define.INSTANCE.getTITLE_XUOC() + Define.INSTANCE.getTITLE_XUOC() + apdung() + "."+ ApiClient.INSTANCE.saswate2(Utils.INSTANCE.adfg(sdfsdfsdg()))+"."  + endlin() + Define.INSTANCE.getTITLE_XUOC());
        Prefs prefs = Prefs.INSTANCE;
        // The stored source is set to the first address only when empty, so a value saved in an
        // earlier run is kept.
        CharSequence value = prefs.getValue(this, prefs.getPREF_ABI_NGUON());
        if ((value == null || value.length() == 0)) {
            Prefs prefs2 = Prefs.INSTANCE;
            prefs2.setValue(this, prefs2.getPREF_ABI_NGUON(), ApiClient.INSTANCE.getBASE_NGUONGOC1());
        }
        // Runs before MobileAds initialization so a click lockout still in its window suppresses
        // SDK setup.
        checkClickAd();
        if (this.initAds) {
            MobileAds.initialize(this, getString(R.string.app_unit_id));
        }
    }

    public final native String quangcao();

    public final native String sdfsdfsdg();

    public final void setAdsModel(AdsModel adsModel) {
        this.adsModel = adsModel;
    }

    public final void setDatabaseHandler(DatabaseHandler databaseHandler) {
        this.databaseHandler = databaseHandler;
    }

    public final void setInitAds(boolean initAds) {
        this.initAds = initAds;
    }

    public final void setTimeTuDong(int timeTuDong) {
        this.timeTuDong = timeTuDong;
    }

    public final void setTuDong(boolean tuDong) {
        this.tuDong = tuDong;
    }

    /**
     * Counts every request before checking. On a show it resets the counter to 0 and stamps the
     * time. Otherwise it preloads and calls onAdClosed immediately so the caller continues.
     * Example: after a show, the next three calls raise the counter to 1, 2, 3, and the third may
     * show if 150 s have passed.
     */
    public final void showInterstialAd(AdCloseListener adCloseListener) {
        Intrinsics.checkNotNullParameter(adCloseListener, "adCloseListener");
        Prefs prefs = Prefs.INSTANCE;
        int valueInt = prefs.getValueInt(this, prefs.getPREF_ADS_COUNT_TAG());
        Prefs prefs2 = Prefs.INSTANCE;
        prefs2.setValueInt(this, prefs2.getPREF_ADS_COUNT_TAG(), valueInt + 1);
        checkClickAd();
        if (canShowInterstialAd()) {
            this.isReloaded = false;
            // Stored so the AdListener's onAdClosed can notify this caller once the ad is
            // dismissed.
            this.adCloseListener = adCloseListener;
            InterstitialAd interstitialAd = this.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show();
            }
            adCloseListener.onShowAd();
            Prefs prefs3 = Prefs.INSTANCE;
            prefs3.setValueInt(this, prefs3.getPREF_ADS_COUNT_TAG(), 0);
            Prefs prefs4 = Prefs.INSTANCE;
            prefs4.setValueLong(this, prefs4.getPREF_SAVE_TIME_SHOW_FULL(), System.currentTimeMillis());
            return;
        }
        loadInterstialAd();
        adCloseListener.onAdClosed();
    }

    public final native String start();

    public final native String ungdung();

    /**
     * onShowAd fires right after show; onAdClosed fires after the ad is dismissed, or at once when
     * no ad was shown.
     */
    public interface AdCloseListener {
        void onAdClosed();

        void onShowAd();
    }

    public static final class Companion {
        private Companion() {
        }

        private final void setInstance(MyAppication appication) {
            MyAppication.instance = appication;
        }

        public final synchronized MyAppication getInstance() {
            return MyAppication.instance;
        }
    }

    static {
        // Loads the native library in the static initializer, before any native method such as
        // start or fullID can be called.
        System.loadLibrary("adadss");
    }
}
