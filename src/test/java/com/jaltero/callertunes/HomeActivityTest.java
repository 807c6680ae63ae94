/*
 * Builds HomeActivity with Robolectric and checks that the three bundled sounds appear in sorted
 * order. It then taps a row and inspects the intent the activity started, without opening the next
 * screen.
 */
package com.jaltero.callertunes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jiomusic.jiotune.callertune.newringtone.setcallertune.setjiocallertune.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void listsTheBundledSoundsAndOpensTheTappedOne() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = (ListView) home.findViewById(R.id.sound_list);

        assertEquals(3, list.getCount());
        assertEquals("beep", list.getItemAtPosition(0));
        assertEquals("bell", list.getItemAtPosition(1));
        assertEquals("chime", list.getItemAtPosition(2));

        // Row 1 is bell, so the intent must carry R.raw.bell and the name bell; getIntExtra's 0
        // default would expose a missing extra.
        shadowOf(list).performItemClick(1);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(RingtoneDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(R.raw.bell, opened.getIntExtra("ring_list", 0));
        assertEquals("bell", opened.getStringExtra("ring_name"));
    }
}
