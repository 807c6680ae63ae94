/*
 * Shows the splash layout, marks the app as started and sets up the AdMob and Facebook ad SDKs,
 * then calls proceedToHome after a 4000 ms delay. When ads are allowed, HomeActivity opens only
 * from an ad callback; otherwise it opens at once. Every path that opens HomeActivity also
 * finishes this activity, so Back does not return to the splash.
 */
package com.jaltero.callertunes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import jiomusic.jiotune.callertune.newringtone.setcallertune.setjiocallertune.R;

/*this activity waits 4000 milliseconds and then opens the home activity.
When ads are enabled it first shows an Admob interstitial ad, and if that
fails to load a Startapp ad, before the home activity is opened*/

public class SplashScreenActivity extends AppCompatActivity {

    GlobalClass app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        app = (GlobalClass) getApplicationContext();

        app.setStarted("true");
        GlobalClass.setUpAdMob();
        GlobalClass.setUpFacebook();

        // The delay uses a Handler on the thread running onCreate, so proceedToHome runs on the UI
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                proceedToHome();

            }
        }, 4000);
    }

    /**
     * The StartApp ad is tried only after the AdMob interstitial fails to load. Display and click
     * callbacks do nothing, so navigation waits until the ad is closed, hidden or reported as not
     * displayed.
     */
    public void proceedToHome() {

        if (AdHelper.shouldShowAds()) {

            AdHelper.loadAdMobInterstitial(new AdListener() {
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(SplashScreenActivity.this, HomeActivity.class));
                    finish();
                }

                @Override
                public void onAdFailedToLoad(int error) {

                    AdHelper.showStartAppAd(SplashScreenActivity.this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            startActivity(new Intent(SplashScreenActivity.this, HomeActivity.class));
                            finish();
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            startActivity(new Intent(SplashScreenActivity.this, HomeActivity.class));
                            finish();
                        }
                    });

                }
            });

        } else {
            startActivity(new Intent(SplashScreenActivity.this, HomeActivity.class));
            finish();
        }
    }
}
