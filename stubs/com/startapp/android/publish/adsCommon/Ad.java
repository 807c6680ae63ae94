// Stand-in for StartApp's Ad (the ad service can't be had here).
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
