/*
 * Plays one bundled raw sound and lets the user copy it to shared storage or register it as the
 * device ringtone, notification, alarm or a picked contact's ringtone. onCreate reads the resource
 * id and name from the launching intent into currentResId and ringName, which togglePlayback and
 * every save method read. Each save path reads the whole raw resource into memory, writes it as
 * ringName + ".mp3" and asks the media scanner to index it; the system-sound paths then replace
 * the file's MediaStore row and point RingtoneManager at the new row. Playback is driven from the
 * UI thread while run() updates the seek bar from a worker thread. The contact path relies on
 * saveToFolder having written the file before the picker result reaches setAsContactRingtone.
 */
package com.jaltero.callertunes;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.crystal.crystalpreloaders.widgets.CrystalPreloader;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import jiomusic.jiotune.callertune.newringtone.setcallertune.setjiocallertune.R;

/*this activity simply plays the song and shows controls for settings its different properties*/

@SuppressLint("WrongConstant")
public class RingtoneDetailsActivity extends AppCompatActivity implements Runnable {

    TextView nameText;
    RelativeLayout contactButton, ringtoneButton, saveButton, smsButton, alarmButton;
    ImageButton playPauseButton;
    SeekBar seekBar;
    CrystalPreloader preloader;

    /**
     * Raw resource id of the sound, taken from the "ring_list" extra. It is 0 when the extra is
     * absent, and every reader below receives it through currentResId.
     */
    int ringResId = 0;
    /**
     * Created up front, rebuilt by togglePlayback when null; releasePlayer and onDestroy set it to
     * null, so readers check for null before use.
     */
    MediaPlayer player = new MediaPlayer();
    Resources resources;

    /**
     * Used both as the shown label and as the base of every written file name, so a ring_name
     * extra of "Rain" gives "Rain.mp3"; with no extra it stays null and string concatenation
     * yields "null.mp3".
     */
    String ringName = "";
    int currentResId = 0;
    /**
     * Set by togglePlayback when a tap stops playback, so the start block in the same call is
     * skipped; the same call clears it again, so the next tap plays.
     */
    boolean isStopped = false;

    Intent intent;
    Context context;

    /**
     * Ends in a slash because the save methods append the file name directly, giving for example
     * ".../Ringtone Details/Rain.mp3"; setAsContactRingtone looks the file up at the same path.
     */
    String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Ringtone Details/";

    private RelativeLayout adContainer;
    /**
     * Both are filled by onActivityResult just before each setAsContactRingtone call, which reads
     * them instead of taking parameters.
     */
    String contactName;
    String contactNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ringtone_details2);

        context = this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //initializing the views of the layout
        ringtoneButton = findViewById(R.id.btnRingtone);
        contactButton = findViewById(R.id.btnContact);
        smsButton = findViewById(R.id.btnSms);
        alarmButton = findViewById(R.id.btnAlarm);
        saveButton = findViewById(R.id.btnSave);
        seekBar = findViewById(R.id.seek_bar);
        playPauseButton = findViewById(R.id.btnPlayPause);
        preloader = findViewById(R.id.pro_download);
        nameText = findViewById(R.id.tvName);


        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        intent = getIntent();

        //getting the intent extras for ring name and index
        ringResId = getIntent().getIntExtra("ring_list", 0);
        ringName = getIntent().getStringExtra("ring_name");
        // From here on all playback and save calls read currentResId, not ringResId.
        currentResId = ringResId;
        nameText.setText(ringName);

        //getting the app resources to access raw files
        resources = getResources();

        //setting seekbar change listener, to seek the song and reset it once playback has stopped
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Seeking applies only while playing; a drag on a stopped bar is undone by
            // onProgressChanged instead.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player != null && player.isPlaying()) {
                    player.seekTo(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                // Any nonzero progress while nothing plays, whether a user drag or the worker's
                // last update after the clip ended, resets the UI: releasePlayer does nothing
                // unless playing, the icon returns to play and setProgress(0) calls this listener
                // again with 0, which ends the cycle.
                if (progress > 0 && (player == null || !player.isPlaying())) {
                    releasePlayer();
                    playPauseButton.setImageDrawable(ContextCompat.getDrawable(RingtoneDetailsActivity.this, R.drawable.play_ic_big));
                    sb.setProgress(0);
                }
            }
        });

        //setting play pause button click listener
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // One method handles both directions; whether it starts or stops depends on the
                // player's current state.
                togglePlayback();
            }
        });

        //setting clickListener for ringtone button click
        ringtoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRingtoneClicked(v.getId());
            }
        });

        //setting clickListener for save button click
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner and success toast appear only after the file was written; the 2500
                // ms delay is display time only, nothing waits on it.
                if (!saveToFolder(v.getId())) {
                    Toast.makeText(getApplicationContext(), "Failed - Check your SDCard", Toast.LENGTH_SHORT).show();
                    return;
                }
                preloader.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        preloader.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Save Successfully", Toast.LENGTH_SHORT).show();

                    }
                }, 2500);

            }
        });

        //setting clickListener for contact button click
        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file must exist under folderPath before the picker returns, because
                // setAsContactRingtone reads it from there; the result is not checked, so a failed
                // write later shows the "File does not exist" toast.
                saveToFolder(v.getId());

                intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // Request code 7 is the value onActivityResult matches.
                startActivityForResult(intent, 7);
            }
        });

        //setting clickListener for sms button click
        smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSmsClicked(v.getId());
            }
        });

        //setting clickListener for alarm button click
        alarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAlarmClicked(v.getId());
            }
        });


        findViewById(R.id.btncaller).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the Facebook interstitial is already loaded its listener opens
                // CallertuneActivity on dismissal and falls back to a StartApp ad on error;
                // otherwise the AdMob interstitial is used. In each branch, dismissal, hiding,
                // non-display and load failure all open CallertuneActivity, while display and
                // click events do nothing.
                if (AdHelper.interstitialAd.isAdLoaded()) {
                    AdHelper.loadFacebookInterstitial(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            startActivity(new Intent(RingtoneDetailsActivity.this, CallertuneActivity.class));
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            AdHelper.showStartAppAd(RingtoneDetailsActivity.this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                                @Override
                                public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                    startActivity(new Intent(RingtoneDetailsActivity.this, CallertuneActivity.class));
                                }

                                @Override
                                public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                                }

                                @Override
                                public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                                }

                                @Override
                                public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                    startActivity(new Intent(RingtoneDetailsActivity.this, CallertuneActivity.class));
                                }
                            });
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });

                } else {
                    AdHelper.loadAdMobInterstitial(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(RingtoneDetailsActivity.this, CallertuneActivity.class));
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            startActivity(new Intent(RingtoneDetailsActivity.this, CallertuneActivity.class));

                        }
                    });

                }
            }
        });

        adContainer = findViewById(R.id.adView);
        // loadAds(true, false) starts with the native ad and only falls back to a banner if that
        // fails.
        if (AdHelper.shouldShowAds()) {
            loadAds(true, false);
        }

    }

    /**
     * Returns true once the current sound is written under folderPath and false when opening or
     * writing the file throws; no MediaStore row or default sound is touched.
     */
    public boolean saveToFolder(int viewId) {

        return writeToFolder(currentResId);
    }

    /**
     * saveAsRingtone returns false only when the file write fails, so the success toast shows even
     * if the MediaStore or settings steps have no effect.
     */
    public void onRingtoneClicked(int viewId) {

        //checking if the ringtone was set successfully
        if (saveAsRingtone(currentResId)) {
            Toast.makeText(this, "Saved as Ringtone", Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(this, "Failed - Check your SDCard", Toast.LENGTH_SHORT).show();
    }

    public void onSmsClicked(int viewId) {

        //checking if the ringtone was set successfully
        if (saveAsNotification(currentResId)) {
            Toast.makeText(this, "Saved as Notification", Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(this, "Failed - Check your SDCard", Toast.LENGTH_SHORT).show();
    }

    public void onAlarmClicked(int viewId) {

        //checking if the ringtone was set successfully
        if (saveAsAlarm(currentResId)) {
            Toast.makeText(this, "Saved as Alarm", Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(this, "Failed - Check your SDCard", Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies the raw sound to /sdcard/sounds/<ringName>.mp3, requests a scan, replaces any
     * MediaStore row for that path with one flagged as alarm only, and makes that row the default
     * alarm sound. Returns false only when writing the file throws.
     */
    public boolean saveAsAlarm(int rawResId) {

        InputStream inputStream = getBaseContext().getResources().openRawResource(rawResId);

        byte[] bytes = null;
        try {
            // The buffer is sized by available() and filled by one read. If an IOException is
            // thrown, bytes stays null.
            bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
        } catch (IOException e) {
        }


        String fileName = ringName + ".mp3";

        // mkdirs also creates missing parents; its result is not checked, so a failure shows up as
        // the IOException from FileOutputStream below.
        if (!(new File("/sdcard/sounds/").exists())) {
            new File("/sdcard/sounds/").mkdirs();
        }

        // try-with-resources closes the stream even when write throws, and that failure is the
        // only false return.
        try (FileOutputStream fos = new FileOutputStream("/sdcard/sounds/" + fileName)) {
            fos.write(bytes);
            fos.flush();
        } catch (IOException e) {
            return false;
        }

        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file:///sdcard/sounds/" + fileName)));

        File file = new File("/sdcard/sounds/", fileName);

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "SHNotification");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.Audio.Media.ARTIST, "sherlock ");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        // getContentUriForPath picks the audio table that matches the path, so the delete and
        // insert below work on the same table.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());

        // Deleting any row with the same DATA path first keeps a single row per file when the
        // sound is saved again; insert then returns the new row's URI.
        getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        Uri newUri = getContentResolver().insert(uri, values);

        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, newUri);

        return true;
    }

    /**
     * Same steps as saveAsAlarm and the same /sdcard/sounds/ file name, but the row is flagged as
     * notification only and the default notification sound is set. Since both methods write the
     * same path, whichever runs later replaces the file and the MediaStore row the earlier one
     * created.
     */
    public boolean saveAsNotification(int rawResId) {

        InputStream inputStream = getBaseContext().getResources().openRawResource(rawResId);

        byte[] bytes = null;
        try {
            // The raw resource stream's available() is taken as its full length, and one read
            // fills that buffer.
            bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
        } catch (IOException e) {
        }


        String fileName = ringName + ".mp3";

        if (!(new File("/sdcard/sounds/").exists())) {
            new File("/sdcard/sounds/").mkdirs();
        }

        try (FileOutputStream fos = new FileOutputStream("/sdcard/sounds/" + fileName)) {
            fos.write(bytes);
            fos.flush();
        } catch (IOException e) {
            return false;
        }

        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file:///sdcard/sounds/" + fileName)));

        File file = new File("/sdcard/sounds/", fileName);

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "SHNotification");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.Audio.Media.ARTIST, "sherlock ");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());

        getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        Uri newUri = getContentResolver().insert(uri, values);

        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, newUri);

        return true;
    }

    /**
     * Tears the player down only while it is playing: stop, reset and release in that order, then
     * the field is nulled so the next togglePlayback builds a new one. A paused or stopped player
     * is left in place.
     */
    public void releasePlayer() {

        if (player != null && player.isPlaying()) {
            player.stop();
            player.reset();
            player.release();
            player = null;
        }
    }

    /**
     * Copies the raw sound to folderPath + ringName + ".mp3" and requests a media scan. Returns
     * false only when opening or writing the output file throws.
     */
    public boolean writeToFolder(int rawResId) {

        //getting raw file data as bytes
        InputStream inputStream = getBaseContext().getResources().openRawResource(rawResId);

        byte[] bytes = null;

        try {
            bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
        } catch (IOException e) {
        }

        String fileName = ringName + ".mp3";

        if (!(new File(folderPath).exists())) {
            new File(folderPath).mkdirs();
        }

        try (FileOutputStream fos = new FileOutputStream(folderPath + fileName)) {
            fos.write(bytes);
            fos.flush();
        } catch (IOException e) {
            return false;
        }

        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + folderPath + fileName)));

        return true;
    }

    /**
     * Works as a toggle within one call: if playing, it stops, zeroes the bar, shows the play icon
     * and sets isStopped so the start block is skipped. Otherwise it reuses or creates the player,
     * loads currentResId, prepares synchronously, sizes the bar to the clip and starts a run()
     * thread. isStopped is cleared at the end on both paths.
     */
    public void togglePlayback() {

        try {
            if (player != null && player.isPlaying()) {
                releasePlayer();
                seekBar.setProgress(0);
                isStopped = true;
                playPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.play_ic_big));
            }

            if (!isStopped) {

                if (player == null) {
                    player = new MediaPlayer();
                }
                playPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pause_ic_big));

                // The descriptor's offset and length locate the resource's bytes inside the APK,
                // which is why all three values are passed to setDataSource.
                final AssetFileDescriptor afd = resources.openRawResourceFd(currentResId);
                // reset returns a reused player, such as one stopped by onPause, to the idle state
                // setDataSource requires.
                player.reset();
                try {
                    player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                } catch (IOException | IllegalArgumentException | IllegalStateException e) {
                    e.printStackTrace();
                }
                try {
                    player.prepare();
                } catch (IOException | IllegalStateException e) {
                    e.printStackTrace();
                }
                // The bar's range is the duration in milliseconds, so a 30000 ms clip gives 0 to
                // 30000 and positions from run() map onto it directly.
                seekBar.setMax(player.getDuration());
                player.start();

                // Each start spawns a new updater thread; an earlier one returns once the player
                // it reads is null or no longer playing.
                new Thread(this).start();
            }

            isStopped = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request 7 is handled; a cancelled picker does nothing.
        if (requestCode == 7 && resultCode == RESULT_OK) {

            // data.getData() is the picked contact's URI; the first row supplies its display name,
            // id and HAS_PHONE_NUMBER value.
            Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {

                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // fetching contacts id
                String contactId = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts._ID));
                String hasPhone = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                // HAS_PHONE_NUMBER is read as a string and parsed, so "1" means the contact has at
                // least one number.
                if (Integer.valueOf(hasPhone) == 1) {
                    // Create query to get phone number by contact id
                    Cursor phoneCursor = getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{contactId}, null);

                    // setAsContactRingtone runs once per phone number of the contact, each time
                    // with contactNumber overwritten, so a contact with two numbers is looked up
                    // and updated twice.
                    while (phoneCursor != null && phoneCursor.moveToNext()) {
                        String phoneNumber = phoneCursor.getString(phoneCursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                        contactName = name;
                        contactNumber = phoneNumber;

                        setAsContactRingtone();


                    }
                    if (phoneCursor != null) {
                        phoneCursor.close();
                    }
                }
            } else {
                Toast.makeText(context, "Please Try Again...", Toast.LENGTH_SHORT).show();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Takes the copy saveToFolder wrote under folderPath, deletes its old MediaStore row, resolves
     * contactNumber to a contact through PhoneLookup, inserts a ringtone row for the file and
     * stores that row's URI in the contact's CUSTOM_RINGTONE column. If the number matches no
     * contact, no row is inserted and the contact is not changed, though the old row is already
     * deleted by then.
     */
    public void setAsContactRingtone() {
        ContentValues values = new ContentValues();
        ContentResolver cr = getContentResolver();
        File file = new File(folderPath + ringName + ".mp3");
        if (!file.exists()) {
            Toast.makeText(context, "File does not exist", Toast.LENGTH_LONG).show();
            return;
        }

        //remove the old media store entry to prevent duplicates
        cr.delete(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});

        //fetch the contact to update on the basis of the given contactNumber
        Cursor cursor = getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                contactNumber), new String[]{ContactsContract.Contacts._ID,
                ContactsContract.Contacts.LOOKUP_KEY}, null, null, null);
        // Only the first match is used; the projection order makes column 0 the _ID and column 1
        // the LOOKUP_KEY.
        if (cursor != null && cursor.moveToFirst()) {
            cursor.moveToFirst();
            String lookupKey = cursor.getString(1);
            long id = cursor.getLong(0);
            // The lookup URI combines the id with the lookup key, so the update below targets that
            // contact.
            Uri contactUri = ContactsContract.Contacts.getLookupUri(id, lookupKey);


            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, "Beautiful");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            //insert the uri to the media Store

            Uri newUri = cr.insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);

            // A null insert result skips the contact update and the toast.
            if (newUri != null) {
                String uriString = newUri.toString();
                values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uriString);
                Log.e("Uri String for " + ContactsContract.Contacts.CONTENT_URI, uriString);


                long result = cr.update(contactUri, values, null, null);
                // The updated row count is appended straight after the name with no separator, so
                // one updated row shows as the name ending in 1.
                Toast.makeText(context, " Ringtone Set " + contactName + result, Toast.LENGTH_LONG).show();
            }


            cursor.close();
        }
    }

    /**
     * Stops audio before leaving; the player itself is released later in onDestroy.
     */
    @Override
    public void onBackPressed() {
        if (player != null)
            player.stop();

        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    public boolean saveAsRingtone(int rawResId) {

        //getting raw file data as bytes
        InputStream inputStream = getBaseContext().getResources().openRawResource(rawResId);

        byte[] bytes = null;
        try {
            bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
        } catch (IOException e) {
        }

        String fileName = ringName + ".mp3";

        if (!(new File(folderPath).exists())) {
            new File(folderPath).mkdirs();
        }

        try (FileOutputStream fos = new FileOutputStream(folderPath + fileName)) {
            fos.write(bytes);
            fos.flush();
        } catch (IOException e) {
            return false;
        }

        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + folderPath + fileName)));

        File file = new File(folderPath, fileName);

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "SHRingtone");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.Audio.Media.ARTIST, "Sherlock ");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());

        getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        Uri newUri = this.getContentResolver().insert(uri, values);

        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE,
                newUri);

        return true;
    }

    /**
     * A stopped player is no longer playing, so run() exits on its next check and a later
     * togglePlayback resets and reuses this instance.
     */
    @Override
    public void onPause() {

        if (player != null) {
            player.pause();
            player.stop();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The player is released here whether or not it is playing.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * Worker started by togglePlayback: once a second it copies the player's millisecond position
     * into the seek bar. It returns when the field is null, the player has stopped, the last
     * position read has reached the duration, or sleeping or reading throws.
     */
    @Override
    public void run() {

        int currentPosition = player.getCurrentPosition();
        int total = player.getDuration();

        while (true) {
            // read the field once, it may be cleared from the UI thread
            MediaPlayer current = player;
            if (current == null || !current.isPlaying() || currentPosition >= total) {
                return;
            }
            try {
                Thread.sleep(1000);
                currentPosition = player.getCurrentPosition();
                seekBar.setProgress(currentPosition);
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Tries the native ad first; its error calls loadAds(false, true), which adds an AdMob banner
     * to adContainer. A banner failure calls loadAds(false, false), which adds nothing, so the
     * fallback chain ends there. An exception while starting either load hides the container.
     */
    private void loadAds(boolean isNative, boolean isFailedLoadingNative) {
        try {
            if (isNative) {

                AdHelper.loadNativeAd(RingtoneDetailsActivity.this, adContainer, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadAds(false, true);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });


            } else {

                if (isFailedLoadingNative) {
                    adContainer.addView(AdHelper.createAdMobBanner(this, new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            loadAds(false, false);
                        }
                    }));
                }
            }
        } catch (Exception e) {
            adContainer.setVisibility(View.GONE);
        }
    }

}
