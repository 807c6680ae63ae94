/*
 * Each activity is built from the class named in its intent: first the manifest's launcher, then
 * whatever that launcher started after the looper time passed. The second screen is expected to
 * have a sound_list, whose names are printed one per line to standard output.
 */
package com.jaltero.callertunes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import jiomusic.jiotune.callertune.newringtone.setcallertune.setjiocallertune.R;

/*the start (README): Robolectric is the Android host here. It starts the launcher activity that the
manifest names, lets the splash's 4 s pass and prints the screen reached and the sounds it lists*/

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Four seconds covers the splash's whole wait; with less time, getNextStartedActivity
        // would give null and the next launch would fail.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Activity screen = launch(shadowOf(splash).getNextStartedActivity());

        ListView sounds = (ListView) screen.findViewById(R.id.sound_list);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + ", sounds:");
        for (int i = 0; i < sounds.getCount(); i++) {
            System.out.println("  " + sounds.getItemAtPosition(i));
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException for a class that is not an Activity, so only
        // activity intents can be built here.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }
}
