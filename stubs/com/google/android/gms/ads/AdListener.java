// Stand-in for AdMob's AdListener (the ad service can't be had here): the callbacks the app uses.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
