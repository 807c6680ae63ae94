// Stand-in for AdMob's banner AdView (the ad service can't be had here): an empty view whose every
// load reports its failure to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * AdMob's own loadAd takes an AdRequest and fetches a banner.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onAdFailedToLoad(InterstitialAd.ERROR_CODE_NO_FILL);
        }
    }
}
