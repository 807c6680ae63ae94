// Stand-in for AdMob's InterstitialAd (the ad service can't be had here): no ad is ever filled,
// so every load reports its failure to the listener and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    /** AdMob's error code for a request that got no ad. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    /**
     * Empty here; AdMob's show displays a loaded interstitial.
     */
    public void show() {
    }
}
