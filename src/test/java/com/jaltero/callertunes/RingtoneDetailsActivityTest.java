/*
 * Drives RingtoneDetailsActivity for the bell sound through Robolectric. Before each test,
 * openBell fakes media durations, makes the two ad setups and fixes the two paths the copies go
 * to. Tests click the screen's buttons and then read back what Robolectric records: started
 * intents, toasts, media store inserts, default sounds and looper time. The Contacts provider
 * answers the contact flow, and the ad classes in stubs never fill an ad, so each ad chain runs to
 * its fallback.
 */
package com.jaltero.callertunes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import jiomusic.jiotune.callertune.newringtone.setcallertune.setjiocallertune.R;

@RunWith(RobolectricTestRunner.class)
public class RingtoneDetailsActivityTest {

    /**
     * The fixed path where the notification and alarm buttons are expected to write their copy.
     */
    private static final File SOUNDS_COPY = new File("/sdcard/sounds/bell.mp3");

    private ActivityController<RingtoneDetailsActivity> controller;
    private RingtoneDetailsActivity screen;
    private File folderCopy;

    @Before
    public void openBell() {
        // Gives every data source a 5000 ms duration and no preparation delay, so playback starts
        // on the tap and the bar's max becomes 5000.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // as the splash does before the app reaches this screen
        GlobalClass.setUpAdMob();
        GlobalClass.setUpFacebook();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RingtoneDetailsActivity.class)
                .putExtra("ring_list", R.raw.bell).putExtra("ring_name", "bell");
        // setup() runs create, start and resume and makes the window visible, so the screen's
        // onCreate work, ads included, is done before any test body runs.
        controller = Robolectric.buildActivity(RingtoneDetailsActivity.class, intent).setup();
        screen = controller.get();
        // Where the ringtone, save and contact buttons are expected to write their copy, under the
        // external storage that Robolectric provides.
        folderCopy = new File(Environment.getExternalStorageDirectory(), "Ringtone Details/bell.mp3");
    }

    @After
    public void stopPlaybackAndRemoveCopy() {
        // delete also removes the empty folders that the unwritable-copy test makes at both paths,
        // so every test starts with neither path present.
        screen.releasePlayer();
        SOUNDS_COPY.delete();
        folderCopy.delete();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * The raw bell bytes, for comparing each written copy byte for byte.
     */
    private byte[] bell() throws IOException {
        try (InputStream raw = screen.getResources().openRawResource(R.raw.bell)) {
            return raw.readAllBytes();
        }
    }

    private int shownImage() {
        // Robolectric's drawable shadow keeps the resource id an image was made from, which tells
        // the play and pause images apart.
        return shadowOf(((ImageButton) screen.findViewById(R.id.btnPlayPause)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheNameAndTheUpArrowStopsPlaybackAndCloses() {
        assertEquals("bell", ((TextView) screen.findViewById(R.id.tvName)).getText().toString());
        click(R.id.btnPlayPause);

        // The up arrow must be enabled, and clicking home during playback must both stop it and
        // finish the screen.
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertFalse(screen.player.isPlaying());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingTheScreenStopsPlayback() {
        click(R.id.btnPlayPause);
        // pause() takes the screen through onPause, by which point playback must have stopped
        // while the player still exists.
        controller.pause();
        assertFalse(screen.player.isPlaying());
    }

    @Test
    public void playStopsOnTheNextTapAndPlaysAgainOnTheThird() {
        SeekBar bar = (SeekBar) screen.findViewById(R.id.seek_bar);
        click(R.id.btnPlayPause);
        assertTrue(screen.player.isPlaying());
        assertEquals(5000, bar.getMax());
        assertEquals(R.drawable.pause_ic_big, shownImage());

        bar.setProgress(2000);
        // setProgress on its own moves only the bar. The seek is expected once onStopTrackingTouch
        // is called, here by hand, and idling the looper runs whatever that call queued.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        ShadowLooper.idleMainLooper();
        assertEquals(2000, screen.player.getCurrentPosition());

        click(R.id.btnPlayPause);
        // The second tap releases the player and clears the field rather than pausing it, so the
        // bar goes back to 0 and the play image returns.
        assertNull(screen.player);
        assertEquals(0, bar.getProgress());
        assertEquals(R.drawable.play_ic_big, shownImage());

        click(R.id.btnPlayPause);
        assertTrue(screen.player.isPlaying());
    }

    @Test
    public void aDragWhileStoppedIsPutBackToTheStart() {
        SeekBar bar = (SeekBar) screen.findViewById(R.id.seek_bar);
        // With no player, the screen undoes any move at once, both before the first play and after
        // a play followed by a stop.
        bar.setProgress(1500);
        assertEquals(0, bar.getProgress());

        click(R.id.btnPlayPause);
        click(R.id.btnPlayPause);
        bar.setProgress(1500);
        assertEquals(0, bar.getProgress());
    }

    @Test
    public void seekBarFollowsThePositionEachSecond() throws InterruptedException {
        click(R.id.btnPlayPause);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // The bar is read only after 2000 ms of real time on top of 1500 ms of looper time, which
        // gives the once-a-second update a chance to copy the 1500 ms position.
        Thread.sleep(2000);
        assertEquals(1500, ((SeekBar) screen.findViewById(R.id.seek_bar)).getProgress());
    }

    /**
     * After the click, the copy must equal the raw bell and the latest insert must carry the
     * copy's path in DATA. The default for the type must be a row under that insert: for an insert
     * to some table URI, that URI plus a slash and a row id passes.
     */
    private void assertSetAsDefault(int button, File copy, int type, String toast) throws IOException {
        click(button);
        assertArrayEquals(bell(), Files.readAllBytes(copy.toPath()));
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(screen.getContentResolver()).getInsertStatements();
        ShadowContentResolver.InsertStatement insert = inserts.get(inserts.size() - 1);
        assertEquals(copy.getAbsolutePath(), insert.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        Uri chosen = RingtoneManager.getActualDefaultRingtoneUri(screen, type);
        assertTrue(chosen.toString().startsWith(insert.getUri() + "/"));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ringtoneButtonCopiesTheSoundAndMakesItTheDefaultRingtone() throws IOException {
        assertSetAsDefault(R.id.btnRingtone, folderCopy, RingtoneManager.TYPE_RINGTONE, "Saved as Ringtone");
    }

    @Test
    public void notificationButtonCopiesTheSoundAndMakesItTheDefaultNotificationSound() throws IOException {
        // Notification and alarm share the fixed sounds path, while the ringtone goes to the
        // Ringtone Details folder.
        assertSetAsDefault(R.id.btnSms, SOUNDS_COPY, RingtoneManager.TYPE_NOTIFICATION, "Saved as Notification");
    }

    @Test
    public void alarmButtonCopiesTheSoundAndMakesItTheDefaultAlarmSound() throws IOException {
        assertSetAsDefault(R.id.btnAlarm, SOUNDS_COPY, RingtoneManager.TYPE_ALARM, "Saved as Alarm");
    }

    @Test
    public void aCopyThatCannotBeWrittenIsReportedAndNotMadeTheDefault() {
        // a folder where the copy should go makes each write fail
        assertTrue(folderCopy.mkdirs() && SOUNDS_COPY.mkdirs());
        for (int button : new int[]{R.id.btnRingtone, R.id.btnSms, R.id.btnAlarm}) {
            click(button);
            assertEquals("Failed - Check your SDCard", ShadowToast.getTextOfLatestToast());
        }
        // A failed write must leave no insert behind and no default of any of the three types.
        assertTrue(shadowOf(screen.getContentResolver()).getInsertStatements().isEmpty());
        for (int type : new int[]{RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM}) {
            assertNull(RingtoneManager.getActualDefaultRingtoneUri(screen, type));
        }
    }

    @Test
    public void saveWritesTheCopyAndShowsThePreloaderForTwoAndAHalfSeconds() throws IOException {
        // Save writes the same copy as the ringtone button. The preloader shows at once and is
        // gone after 2500 ms of looper time, when the success toast appears.
        click(R.id.btnSave);
        assertArrayEquals(bell(), Files.readAllBytes(folderCopy.toPath()));
        View preloader = screen.findViewById(R.id.pro_download);
        assertEquals(View.VISIBLE, preloader.getVisibility());

        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, preloader.getVisibility());
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
    }

    /** Stands in for the contacts provider: contact 1, Ann, has two numbers; no other contact is there. */
    public static class Contacts extends ContentProvider {

        /**
         * Every update's URI and CUSTOM_RINGTONE value, in call order, kept to pair with the media
         * store inserts.
         */
        final List<Uri> updatedUris = new ArrayList<>();
        final List<String> ringtones = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Chooses by the URI's first path segment: contacts yields the picked contact, data
            // yields phone numbers, and anything else, such as a lookup, yields contact 1 with the
            // key ann.
            switch (uri.getPathSegments().get(0)) {
                case "contacts":
                    MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                            ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
                    // Only id 1 gets a row, so picking 2 returns an empty cursor.
                    if (uri.getLastPathSegment().equals("1")) {
                        contact.addRow(new Object[]{1, "Ann", 1});
                    }
                    return contact;
                case "data":
                    MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                    // The first selection argument is taken as the contact id, so the numbers
                    // query must pass it first or it finds no numbers.
                    if (args[0].equals("1")) {
                        phones.addRow(new Object[]{"5550101"});
                        phones.addRow(new Object[]{"5550102"});
                    }
                    return phones;
                default:
                    MatrixCursor lookup = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                            ContactsContract.Contacts.LOOKUP_KEY});
                    lookup.addRow(new Object[]{1, "ann"});
                    return lookup;
            }
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            updatedUris.add(uri);
            ringtones.add(values.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
            return 1;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * Registers the provider before the tap, checks that ACTION_PICK was started for result with
     * request code 7, then returns RESULT_OK with the URI of the contact for the given id.
     */
    private Contacts pickContact(long id, boolean copyRemoved) {
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        click(R.id.btnContact);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(7, picker.requestCode);
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // Deleting here, after the tap has written the copy and before the result arrives, reaches
        // the missing-file branch.
        if (copyRemoved) {
            folderCopy.delete();
        }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(id))));
        return contacts;
    }

    @Test
    public void contactButtonSetsTheRingtoneOfEachNumberOfThePickedContact() {
        Contacts contacts = pickContact(1, false);

        // Each of the two numbers is expected to be updated through contact 1's lookup URI, which
        // is built from id 1 and the key ann.
        Uri ann = ContactsContract.Contacts.getLookupUri(1, "ann");
        assertEquals(List.of(ann, ann), contacts.updatedUris);
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(screen.getContentResolver()).getInsertStatements();
        assertEquals(2, inserts.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(folderCopy.getAbsolutePath(), inserts.get(i).getContentValues().getAsString(MediaStore.MediaColumns.DATA));
            // Update i's ringtone must be a row under insert i, which pairs each number with its
            // own insert.
            assertTrue(contacts.ringtones.get(i).startsWith(inserts.get(i).getUri() + "/"));
        }
        assertEquals(" Ringtone Set Ann1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactFlowReportsNoContactAndAMissingFile() {
        // Id 2 has no contact row; in the second pick, Ann is found but her copy is gone, so no
        // number is updated.
        pickContact(2, false);
        assertEquals("Please Try Again...", ShadowToast.getTextOfLatestToast());

        assertTrue(pickContact(1, true).updatedUris.isEmpty());
        assertEquals("File does not exist", ShadowToast.getTextOfLatestToast());
    }

    private void assertOpensTheCallerTuneScreen() {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CallertuneActivity.class.getName(), next.getComponent().getClassName());
        CallertuneActivity callertune = Robolectric.buildActivity(CallertuneActivity.class, next).setup().get();
        // The content frame's first child is the root of activity_callertune, which is expected to
        // be the TextView itself.
        TextView text = (TextView) ((ViewGroup) callertune.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(callertune.getString(R.string.callertune_text), text.getText().toString());
    }

    @Test
    public void callerTuneButtonOpensTheCallerTuneScreenWhenTheAdMobAdFails() {
        // The AdMob interstitial never fills here, so its failure callback alone has to carry the
        // flow on to the caller tune screen.
        click(R.id.btncaller);
        assertOpensTheCallerTuneScreen();
    }

    @Test
    public void callerTuneButtonWithALoadedAudienceNetworkAdFallsBackToStartApp() {
        // An ad that reports itself loaded sends the tap down the Audience Network path. Its show
        // and the StartApp fallback both fail, yet the caller tune screen must still open.
        // openBell assigns a fresh ad before each test, so this override stays within this test.
        AdHelper.interstitialAd = new InterstitialAd(screen) {
            @Override
            public boolean isAdLoaded() {
                return true;
            }
        };
        click(R.id.btncaller);
        assertOpensTheCallerTuneScreen();
    }

    @Test
    public void aFailedNativeAdIsReplacedByOneBannerAndTheChainEnds() {
        RelativeLayout container = (RelativeLayout) screen.findViewById(R.id.adView);
        // By the end of setup, the native ad has failed and one banner, which also failed, has
        // taken its place. A single visible AdView child shows that the chain stopped there.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, container.getVisibility());
    }
}
