// Stand-in for Audience Network's NativeAd (the ad service can't be had here): no ad is ever
// filled, so a load reports an error to the listener.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {

    private NativeAdListener listener;

    public NativeAd(Context context) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Audience Network's real loadAd fetches an ad instead.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, AdError.NO_FILL);
        }
    }
}
