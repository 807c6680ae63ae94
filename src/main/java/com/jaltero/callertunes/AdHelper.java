/*
 * Wraps the AdMob, Audience Network and StartApp calls the activities make into static methods
 * that each take the caller's listener. The two interstitials live in static fields filled by
 * GlobalClass.setUpAdMob and setUpFacebook, so those must run, after GlobalClass.onCreate, before
 * the matching method here. Most methods only forward callbacks, but the AdMob interstitial and
 * the native ad first act on a load, by showing or rendering it, and then forward.
 */
package com.jaltero.callertunes;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/*loads and shows the AdMob, Audience Network and StartApp ads for the activities. Whether ads are
shown at all is the show_ads meta-data of the manifest*/

public class AdHelper {

    /** Created by GlobalClass.setUpAdMob. */
    static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /** Created and loading from GlobalClass.setUpFacebook. */
    public static InterstitialAd interstitialAd;

    /**
     * Reads the flag from the app's own application meta-data through GlobalClass.instance, so
     * GlobalClass.onCreate must already have run; Bundle.getBoolean gives false when show_ads is
     * absent from that meta-data.
     */
    public static boolean shouldShowAds() {
        try {
            return GlobalClass.instance.getPackageManager().getApplicationInfo(GlobalClass.instance.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getBoolean("show_ads");
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
            throw new IllegalStateException(e);
        }
    }

    /**
     * Shows the AdMob interstitial once it has loaded. The listener hears when it is closed or
     * fails to load.
     */
    public static void loadAdMobInterstitial(final AdListener listener) {
        // Each call replaces the previous listener. The caller hears only onAdClosed and
        // onAdFailedToLoad, because a load is turned into an immediate show and is not forwarded.
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adMobInterstitial.show();
            }

            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                listener.onAdFailedToLoad(errorCode);
            }
        });
        // Loading after the listener is set lets a failure reported at once during loadAd still
        // reach the caller.
        adMobInterstitial.loadAd();
    }

    /**
     * A new StartAppAd is made on every call, and showAd follows loadAd in the same call; the
     * listener learns whether anything was displayed.
     */
    public static void showStartAppAd(Activity activity, StartAppAd.AdMode mode, AdDisplayListener listener) {
        StartAppAd startAppAd = new StartAppAd(activity);
        startAppAd.loadAd(mode);
        startAppAd.showAd(listener);
    }

    /**
     * Shows the Audience Network interstitial that setUpFacebook loaded; the listener hears what
     * becomes of it.
     */
    public static void loadFacebookInterstitial(InterstitialAdListener listener) {
        // The listener is attached just before show(), so it hears about this show and not about
        // the load that GlobalClass.setUpFacebook began.
        interstitialAd.setAdListener(listener);
        interstitialAd.show();
    }

    /**
     * Loads a native ad and, once loaded, puts it into the container. The listener hears every
     * callback.
     */
    public static void loadNativeAd(final Activity activity, final RelativeLayout container, final NativeAdListener listener) {
        final NativeAd nativeAd = new NativeAd(activity);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                listener.onMediaDownloaded(ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The rendered view goes into the container before the caller's onAdLoaded runs,
                // so the caller finds it already in place. The captured nativeAd is rendered, not
                // the callback's ad argument.
                container.addView(NativeAdView.render(activity, nativeAd));
                listener.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                listener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                listener.onLoggingImpression(ad);
            }
        });
        nativeAd.loadAd();
    }

    public static View createAdMobBanner(Context context, AdListener listener) {
        AdView banner = new AdView(context);
        banner.setAdListener(listener);
        // The listener is set before loadAd, so even an immediate failure reaches it. The banner
        // is returned before any load finishes, for the caller to place in a layout.
        banner.loadAd();
        return banner;
    }
}
