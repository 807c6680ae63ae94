/*
 * Stores itself in the static instance during onCreate, so static code with no Context of its own
 * can use the application. setUpAdMob, setUpFacebook and AdHelper.shouldShowAds all read that
 * instance and need onCreate to have run. started holds whatever setStarted was last given, which
 * the splash test expects to be "true".
 */
package com.jaltero.callertunes;

import android.app.Application;

import com.facebook.ads.InterstitialAd;

/*the application named in the manifest. It keeps whether the app was started and sets up the
AdMob and Audience Network ads with the application context*/

public class GlobalClass extends Application {

    static GlobalClass instance;

    String started;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void setStarted(String started) {
        this.started = started;
    }

    public static void setUpAdMob() {
        AdHelper.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(instance);
    }

    /**
     * Leaves the Audience Network interstitial created and loading, so isAdLoaded() can tell
     * later whether it is ready to show.
     */
    public static void setUpFacebook() {
        AdHelper.interstitialAd = new InterstitialAd(instance);
        AdHelper.interstitialAd.loadAd();
    }
}
