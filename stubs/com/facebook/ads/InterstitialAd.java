// Stand-in for Audience Network's InterstitialAd (the ad service can't be had here): no ad is ever
// filled, so it is never loaded, and a load or a show reports an error to the listener.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Audience Network's own loadAd requests an ad from its servers.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, AdError.NO_FILL);
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Nothing was loaded to show: reported as the load's error. */
    public boolean show() {
        loadAd();
        return false;
    }
}
