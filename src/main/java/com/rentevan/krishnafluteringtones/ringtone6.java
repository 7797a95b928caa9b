/*
 * Plays twelve looping flute clips on one screen, moves between them with horizontal swipes, and
 * can copy the current clip to shared storage as the default phone ringtone or share it through a
 * send chooser. onCreate fills two parallel arrays, raw resource ids and display names, both
 * indexed by currenttrack, and builds the first MediaPlayer. Each swipe in onTouch releases that
 * player and creates a new one for the neighbouring index, wrapping at either end. The options
 * menu leads to save, or to a dialog whose listeners call saveas or shareRingtone, and all three
 * read the clip at songidlist[currenttrack]. A banner and an interstitial ad load in onCreate, and
 * the interstitial is shown as soon as it finishes loading.
 */
package com.rentevan.krishnafluteringtones;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The player in mp is replaced rather than reused on each track change, and finalvolumevalue
 * carries the volume level into every new player this class creates.
 */
public class ringtone6 extends AppCompatActivity implements View.OnTouchListener{
    AudioManager manager;
    float finalvolumevalue;
    private float downXValue;
    /**
     * currenttrack indexes both songidlist and songnamelist, and currentposition is passed to
     * seekTo in onResume as a millisecond offset.
     */
    int currenttrack,currentposition,screenheight,screenwidth;
    MediaPlayer mp;
    int volumevalue;
    TextView songnameview;
    Integer[] songidlist,ImageList;
    ImageView iv;
    String[] songnamelist;
    boolean ispaused,pausedone;
    ViewFlipper flipper;
    Button play;
    PowerManager powermanager;
    PowerManager.WakeLock mainlock;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    /**
     * Set at the end of onCreate so that the first onResume after creation only clears it and
     * skips the player-rebuilding branch.
     */
    boolean hasoncreatebeencalled = false;

    @SuppressLint({"NewApi", "WrongConstant"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Create the adView.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);




        // The interstitial starts loading here, and the listener below calls showInterstitial as
        // soon as loading completes, so the ad appears without any user action.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest1);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });


        iv=null;
        iv=new ImageView(this);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        screenheight= display.getHeight();
        screenwidth=display.getWidth();


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Index i of this array and of songnamelist describe the same clip, so a clip must be
        // added to both arrays at the same position. onTouch wraps using songidlist.length but
        // reads songnamelist with the same index.
        songidlist=new Integer[]{    R.raw.one,
                R.raw.two,
                R.raw.three,
                R.raw.four,
                R.raw.five,
                R.raw.six,
                R.raw.seven,
                R.raw.eight,
                R.raw.nine,
                R.raw.ten,


                R.raw.eleven,
                R.raw.twelve

        };

        songnamelist= new String[]{ "1.Flute 1",
                "2.Flute 2",
                "3.Flute 3",
                "4.Flute 4",
                "5.Flute 5",
                "6.Flute 6",
                "7.Flute 7",
                "8.Flute 8",
                "9.Flute 9",
                "10.Flute 10",
                "11.Flute 11",
                "12.Flute 12"
        };

        // Playback starts at index 5, the sixth clip, shown as "6.Flute 6". currentposition also
        // gets 5, which onResume would pass to seekTo as 5 milliseconds.
        currentposition=5;
        currenttrack=5;
        manager=(AudioManager)getSystemService(AUDIO_SERVICE);
        hasoncreatebeencalled=true;
        ispaused=false;
        flipper=  (ViewFlipper) this.findViewById(R.id.viewflipper);

        LinearLayout mainlayout = (LinearLayout)findViewById(R.id.mainlayout);


        mainlayout.setOnTouchListener(this);
        songnameview=(TextView)findViewById(R.id.audioclipname);
        play=(Button)findViewById(R.id.play);
        powermanager=(PowerManager)getSystemService(POWER_SERVICE);
        // This wake lock has no timeout and stays held while the activity is shown: onPause
        // releases it and onResume takes it again. It is not reference counted, so a repeated
        // acquire or release does nothing.
        mainlock=powermanager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "mylock");
        mainlock.setReferenceCounted(false);
        mainlock.acquire();
        // MediaPlayer.create returns an already prepared player, so start can be called on it
        // directly later. The 0.5 level is stored in finalvolumevalue so that players created on
        // swipes or in onResume play at the same volume.
        mp=MediaPlayer.create(ringtone6.this, songidlist[currenttrack]);
        mp.setVolume(0.5f, 0.5f);
        finalvolumevalue=0.5f;
        iv.setScaleType(ImageView.ScaleType.FIT_XY);


        // The flipper holds a single freshly made ImageView with no image set. Each swipe in
        // onTouch replaces it the same way.
        flipper.removeAllViews();
        flipper.addView(iv);
        songnameview.setText(songnamelist[currenttrack]);
        play.setOnClickListener(new PlayButtonListener());

    }

    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Copies the raw resource of the current track into a fixed file in the app's external cache
     * directory, then offers that file through an ACTION_SEND chooser as audio/ogg. Every call
     * overwrites the same file. Any exception, including a failed open, is only printed, so no
     * chooser appears.
     */
    private void shareRingtone() {

        try {
            File newSoundFile = new File(getExternalCacheDir(),"/balajiringtones.ogg");


            byte[] readData = new byte[1024];
            // The URI is the package name followed by the numeric resource id, a form the
            // android.resource scheme resolves to that raw resource.
            FileInputStream fis = getContentResolver().openAssetFileDescriptor(Uri.parse("android.resource://com.rentevan.krishnafluteringtones/"+songidlist[currenttrack]), "r").createInputStream();
            FileOutputStream fos = new FileOutputStream(newSoundFile);
            int i = fis.read(readData);


            // read returns -1 at end of stream. Only the first i bytes of each read are written,
            // so a 1,324-byte clip is copied as one 1024-byte block followed by a 300-byte block,
            // with no padding.
            while (i != -1)
            {
                fos.write(readData, 0, i);
                i = fis.read(readData);
            }


            fos.close();
            fis.close();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("audio/ogg");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(newSoundFile));

            startActivity(Intent.createChooser(share, "Share ringtone via:"));

        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Toggles playback. pause keeps the position, so the next start resumes from there. The button
     * background always shows the action the next tap will perform: the play image while paused,
     * the pause image while playing.
     */
    class PlayButtonListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v) {

            if(mp.isPlaying())
            {
                mp.pause();
                play.setBackgroundResource(R.drawable.playbutton_ui);
                ispaused=true;
            }
            else
            {

                ispaused=true;
                ispaused=false;
                mp.start();
                songnameview.setText(songnamelist[currenttrack]);
                mp.setLooping(true);
                play.setBackgroundResource(R.drawable.pausebutton_ui);

            }
        }

    }

    /**
     * Handles the two-item "Set As" dialog built in onOptionsItemSelected. which is the tapped
     * item's position: 0 sets the ringtone, 1 opens a second dialog for sharing.
     */
    class RingtoneChoiceListener implements DialogInterface.OnClickListener
    {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which==0)
            {

                // Each later saveas call runs only when the one before it returned false, so the
                // first success ends the chain with a single toast. "No Ringtone Set" appears only
                // after all twelve calls return false, and every call writes the clip at
                // songidlist[currenttrack].
                if(saveas(R.raw.one))
                {
                    Toast.makeText(ringtone6.this, "Ringtone Set",Toast.LENGTH_LONG).show();
                }

                else if(saveas(R.raw.two))
                {
                    Toast.makeText(ringtone6.this, "Ringtone Set",Toast.LENGTH_LONG).show();
                }


                else if(saveas(R.raw.three))
                {
                    Toast.makeText(ringtone6.this, "Ringtone Set",Toast.LENGTH_LONG).show();
                }
                else if(saveas(R.raw.four))
                {
                    Toast.makeText(ringtone6.this, "Ringtone Set",Toast.LENGTH_LONG).show();
                }
                else if(saveas(R.raw.five))
                {
                    Toast.makeText(ringtone6.this, "Ringtone Set",Toast.LENGTH_LONG).show();
                }
                else if(saveas(R.raw.six))
                {
                    Toast.makeText(ringtone6.this, "Ringtone Set",Toast.LENGTH_LONG).show();
                }
                else if(saveas(R.raw.seven))
                {
                    Toast.makeText(ringtone6.this, "Ringtone Set",Toast.LENGTH_LONG).show();
                }
                else if(saveas(R.raw.eight))
                {
                    Toast.makeText(ringtone6.this, "Ringtone Set",Toast.LENGTH_LONG).show();
                }
                else if(saveas(R.raw.nine))
                {
                    Toast.makeText(ringtone6.this, "Ringtone Set",Toast.LENGTH_LONG).show();
                }
                else if(saveas(R.raw.ten))
                {
                    Toast.makeText(ringtone6.this, "Ringtone Set",Toast.LENGTH_LONG).show();
                }
                else if(saveas(R.raw.eleven))
                {
                    Toast.makeText(ringtone6.this, "Ringtone Set",Toast.LENGTH_LONG).show();
                }
                else if(saveas(R.raw.twelve))
                {
                    Toast.makeText(ringtone6.this, "Ringtone Set",Toast.LENGTH_LONG).show();
                }

                else
                {
                    Toast.makeText(ringtone6.this, "No Ringtone Set",Toast.LENGTH_LONG).show();
                }
            }




            if(which==1)
            {
                AlertDialog.Builder sharebuilder = new AlertDialog.Builder(ringtone6.this);
                sharebuilder.setIcon(R.drawable.options);
                sharebuilder.setTitle("Share:")
                        .setItems(R.array.array_share_action,new ShareActionListener());
                sharebuilder.create().show();
            }
        }


        /**
         * Every item in the share array leads to the same shareRingtone call, because which is
         * never examined.
         */
        class ShareActionListener implements DialogInterface.OnClickListener
        {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareRingtone();

            }

        }

    }

    /**
     * Reads the whole current-track resource into memory and writes it to a fixed file under
     * /sdcard/sounds/media/. It then asks the media scanner to index the file, replaces the
     * MediaStore row for that path, and makes the new row the default phone ringtone. It returns
     * true only after every step finishes. FileNotFoundException and IOException both yield false,
     * and other exceptions propagate to the caller.
     */
    public boolean saveas(int ressound)
    {

        boolean SuccessResult = false;
        InputStream fIn = getBaseContext().getResources().openRawResource(
                songidlist[currenttrack]);
        int size = 0;
        byte[] buffer;
        try {
            // available() is taken as the full length of the resource, and a single read call is
            // expected to fill the buffer.
            size = fIn.available();
            buffer = new byte[size];
            fIn.read(buffer);
            fIn.close();

            String PathToSave = "/sdcard/sounds/media/";
            String filename = "balajiringtones-1.mp3";

            File outfile = new File(PathToSave);
            // mkdirs creates the whole directory chain. Its result is not checked, so a directory
            // that cannot be created surfaces as a FileNotFoundException when the stream is
            // opened, and the method returns false.
            if (!outfile.exists())
                outfile.mkdirs();

            FileOutputStream save = new FileOutputStream(PathToSave + filename);

            save.write(buffer);
            save.flush();
            save.close();

            // Ask the media scanner to pick up the new file
            sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                    .parse("file://" + PathToSave + filename)));

            outfile = new File(PathToSave, filename);
            ContentValues content = new ContentValues();
            content.put(MediaStore.MediaColumns.DATA, outfile.getAbsolutePath());
            content.put(MediaStore.MediaColumns.TITLE, "balajiringtones");
            content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            content.put(MediaStore.Audio.Media.ARTIST, "Sample Studio");
            content.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            content.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            content.put(MediaStore.Audio.Media.IS_ALARM, false);
            content.put(MediaStore.Audio.Media.IS_MUSIC, false);

            //Insert it into the database
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(outfile
                    .getAbsolutePath());
            Uri newUri = null;
            // Every save uses the same file name, so rows whose DATA equals this path are deleted
            // before the insert. This keeps repeated saves from piling up duplicate MediaStore
            // entries for one file.
            getContentResolver().delete(uri,
                    MediaStore.MediaColumns.DATA + "=\""
                            + outfile.getAbsolutePath() + "\"", null);
            // The URI of the inserted row is what setActualDefaultRingtoneUri installs as the
            // TYPE_RINGTONE default.
            newUri = this.getContentResolver().insert(uri, content);

            // Set it as ringtone for "All calls"
            RingtoneManager.setActualDefaultRingtoneUri(this,
                    RingtoneManager.TYPE_RINGTONE, newUri);

            SuccessResult = true;
        } catch (FileNotFoundException e) {
            SuccessResult = false;
        } catch (IOException e) {
            SuccessResult = false;
        }
        return SuccessResult;
    }

    /**
     * Same steps as saveas, plus a confirmation toast.
     */
    @SuppressLint("WrongConstant")
    public boolean save(int ressound)

    {

        boolean SuccessResult = false;
        InputStream fIn = getBaseContext().getResources().openRawResource(
                songidlist[currenttrack]);
        int size = 0;
        byte[] buffer;
        try {
            size = fIn.available();
            buffer = new byte[size];
            fIn.read(buffer);
            fIn.close();

            String PathToSave = "/sdcard/sounds/media/";
            String filename = "balajiringtones-1.mp3";

            File outfile = new File(PathToSave);
            if (!outfile.exists())
                outfile.mkdirs();

            FileOutputStream save = new FileOutputStream(PathToSave + filename);

            save.write(buffer);
            save.flush();
            save.close();

            // Ask the media scanner to pick up the new file
            sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                    .parse("file://" + PathToSave + filename)));

            outfile = new File(PathToSave, filename);
            ContentValues content = new ContentValues();
            content.put(MediaStore.MediaColumns.DATA, outfile.getAbsolutePath());
            content.put(MediaStore.MediaColumns.TITLE, "balajiringtones");
            content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            content.put(MediaStore.Audio.Media.ARTIST, "Sample Studio");
            content.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            content.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            content.put(MediaStore.Audio.Media.IS_ALARM, false);
            content.put(MediaStore.Audio.Media.IS_MUSIC, false);

            //Insert it into the database
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(outfile
                    .getAbsolutePath());
            Uri newUri = null;
            getContentResolver().delete(uri,
                    MediaStore.MediaColumns.DATA + "=\""
                            + outfile.getAbsolutePath() + "\"", null);
            newUri = this.getContentResolver().insert(uri, content);

            // Set it as ringtone for "All calls"
            RingtoneManager.setActualDefaultRingtoneUri(this,
                    RingtoneManager.TYPE_RINGTONE, newUri);

            // The toast is shown only after the ringtone has been set, so a failure at any earlier
            // step ends the method silently with false.
            Toast.makeText(this, "Saved to /sounds/media/ ",Toast.LENGTH_LONG).show();
            SuccessResult = true;
        } catch (FileNotFoundException e) {
            SuccessResult = false;
        } catch (IOException e) {
            SuccessResult = false;
        }
        return SuccessResult;
    }


    /**
     * Records X on ACTION_DOWN and compares it on ACTION_UP. Any horizontal difference, however
     * small, counts as a swipe: a higher X on release goes back one track, a lower X goes forward
     * one. For example, a press at 100 and a release at 60 moves to the next track, from index 11
     * to 0. Equal X values change nothing. Returning true consumes every event, which keeps the
     * layout receiving the ACTION_UP that follows a down.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                downXValue = event.getX();

                break;
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();

                if (downXValue < currentX)
                {
                    // stop and reset run only when the audio system reports music active and this
                    // player is playing. release follows in every case, so the old player is freed
                    // before mp is reassigned.
                    if(manager.isMusicActive())
                    {
                        if(mp.isPlaying())
                        {
                            mp.stop();
                            mp.reset();
                        }
                    }
                    mp.release();
                    // Going back from index 0 wraps to songidlist.length-1, which is 11 for the
                    // twelve clips.
                    if( currenttrack==0)
                        currenttrack=songidlist.length-1;
                    else
                        currenttrack=currenttrack-1;

                    mp= MediaPlayer.create(ringtone6.this,songidlist[currenttrack]);
                    mp.setVolume(finalvolumevalue, finalvolumevalue);
                    mp.start();
                    mp.setLooping(true);
                    songnameview.setText(songnamelist[currenttrack]);
                    play.setBackgroundResource(R.drawable.pausebutton_ui);
                    // A new empty ImageView replaces the old one, and the slide animations are
                    // chosen to match the swipe direction. The right-push pair is used when going
                    // back a track, and the left-push pair when going forward.
                    iv=null;
                    iv=new ImageView(this);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    flipper.removeAllViews();
                    flipper.addView(iv);
                    flipper.setInAnimation( this, R.anim.push_right_in );
                    flipper.setOutAnimation( this, R.anim.push_right_out );
                    flipper.showPrevious();
                }
                if (downXValue > currentX)
                {

                    if(manager.isMusicActive())
                    {
                        if(mp.isPlaying())
                        {
                            mp.stop();
                            mp.reset();
                        }
                    }
                    mp.release();

                    // Going forward from the last index, 11, wraps to 0.
                    if( currenttrack==songidlist.length-1)
                        currenttrack=0;

                    else
                        currenttrack=currenttrack+1;
                    mp= MediaPlayer.create(ringtone6.this,songidlist[currenttrack]);
                    mp.setVolume(finalvolumevalue, finalvolumevalue);
                    mp.start();
                    mp.setLooping(true);
                    songnameview.setText(songnamelist[currenttrack]);
                    play.setBackgroundResource(R.drawable.pausebutton_ui);
                    iv=null;
                    iv=new ImageView(this);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    flipper.removeAllViews();
                    flipper.addView(iv);
                    flipper.setInAnimation( this, R.anim.push_left_in );
                    flipper.setOutAnimation( this, R.anim.push_left_out );
                    flipper.showNext();
                }

                break;
        }
        return true;

    }


    /**
     * Only the wake lock is released here. mp is not touched, so a playing clip keeps looping
     * while the activity is in the background.
     */
    public void onPause()
    {
        super.onPause();
        mainlock.release();
    }

    /**
     * Takes the wake lock again. The first resume after onCreate only clears
     * hasoncreatebeencalled. Later resumes rebuild and restart the player only when pausedone is
     * true, seeking to currentposition and then clearing the flag.
     */
    protected void onResume()
    {
        super.onResume();
        mainlock.acquire();
        if(hasoncreatebeencalled)
        {
            hasoncreatebeencalled=false;
        }

        else if(pausedone)
        {
            mp= MediaPlayer.create(ringtone6.this,songidlist[currenttrack]); mp.setVolume(finalvolumevalue, finalvolumevalue);
            mp.start();
            mp.setLooping(true);
            mp.seekTo(currentposition);
            pausedone=false;
        }

    }

    /**
     * super.onBackPressed runs first and finishes the activity. The player is then stopped if it
     * is playing, so the clip does not keep sounding after leaving.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        if(manager.isMusicActive())
        {
            if(mp.isPlaying())
            {
                mp.stop();
            }
        }
    }

    /**
     * Teardown order is lock, then player, then the framework's own onDestroy.
     */
    @Override
    protected void onDestroy() {
        // Releases the player. onPause has already released the lock; this release does nothing.
        mainlock.release();
        mp.release();
        super.onDestroy();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the save and share item ids handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.optionsmenu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId())
        {


            case R.id.save:
                // The boolean result is not used here. A successful save reports through its own
                // toast, while a failed save shows nothing.
                save(5);
                break;

            case R.id.share:
                // The order of these labels fixes the which values that RingtoneChoiceListener
                // checks: "Set Ringtone" is 0 and "Share Via" is 1.
                String[] arrayfordialog=new String[]{
                        "Set Ringtone",
                        "Share Via"};

                AlertDialog.Builder builder=new AlertDialog.Builder(this);
                builder.setIcon(R.drawable.options);
                builder.setTitle("Set As ")
                        .setItems(arrayfordialog,new RingtoneChoiceListener());
                builder.create();
                builder.show();
                break;

            default:

                break;
        }
        // false is returned for every item, including the up button enabled in onCreate, which
        // reaches the default case.
        return false;
    }
}
