// Stand-in for Audience Network's NativeAdView (the ad service can't be had here): renders a
// loaded native ad as an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

    /**
     * The real render fills a template with the ad.
     */
    public static View render(Context context, NativeAd nativeAd) {
        return new View(context);
    }
}
