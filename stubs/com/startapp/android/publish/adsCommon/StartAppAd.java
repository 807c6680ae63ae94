// Stand-in for StartApp's StartAppAd (the ad service can't be had here): no ad is ever filled, so
// a show tells the listener that nothing was displayed.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {

    public enum AdMode {
        AUTOMATIC
    }

    public StartAppAd(Context context) {
    }

    /**
     * Empty here; StartApp's loadAd fetches an ad.
     */
    public void loadAd(AdMode mode) {
    }

    public boolean showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(this);
        return false;
    }
}
