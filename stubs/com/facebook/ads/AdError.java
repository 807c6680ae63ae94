// Stand-in for Audience Network's AdError (the ad service can't be had here).
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError();
}
