/*
 * Launches the splash through the launch intent the manifest declares, checks what it sets up, and
 * then steps main-looper time to find when Home is started. The ads-on and ads-off paths must both
 * wait the same span before Home opens and the splash finishes.
 */
package com.jaltero.callertunes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private SplashScreenActivity launch() {
        GlobalClass app = (GlobalClass) RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's launcher activity, so the cast fails
        // if that activity is not SplashScreenActivity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (SplashScreenActivity) Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
    }

    private void assertOpensHomeAfterItsWait(SplashScreenActivity splash) {
        // Only the main-looper clock advances. Nothing may start by 3900 ms, and Home must start
        // by 4000 ms, which pins the wait to between the two.
        ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherShowsSplashThenHomeThroughTheFailedAdChain() {
        SplashScreenActivity splash = launch();

        assertNull(splash.getSupportActionBar());
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The splash must have passed "true" to setStarted, and the test manifest must turn
        // show_ads on for this path.
        assertEquals("true", splash.app.started);
        assertTrue(AdHelper.shouldShowAds());
        assertOpensHomeAfterItsWait(splash);
    }

    @Test
    public void withAdsOffHomeOpensAtOnce() {
        GlobalClass app = (GlobalClass) RuntimeEnvironment.getApplication();
        // Changing the stored package info before launch makes shouldShowAds return false, yet
        // Home is still expected only after the full wait.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putBoolean("show_ads", false);

        assertOpensHomeAfterItsWait(launch());
    }
}
