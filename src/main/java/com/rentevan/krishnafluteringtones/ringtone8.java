/*
 * Plays twelve looping flute clips one at a time, with a play/pause button and horizontal swipes
 * to step between them, and offers to save the current clip as the default ringtone or to share
 * it. onCreate builds parallel arrays of clip ids and names, prepares a player on the eighth clip
 * and takes a dim-screen wake lock. onTouch and the play button then replace or toggle that single
 * MediaPlayer, which is always built from songidlist[currenttrack]. The save and share paths copy
 * the current clip's raw bytes to a file, then either register it with MediaStore as the ringtone
 * or hand it to a send chooser. Banner and interstitial ads load during creation.
 */
package com.rentevan.krishnafluteringtones;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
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
import android.view.MenuInflater;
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

public class ringtone8 extends AppCompatActivity implements
		View.OnTouchListener {
	ImageView iv;
	Integer[] ImageList;
	/**
	 * X coordinate recorded on ACTION_DOWN and compared with the ACTION_UP position to decide the
	 * swipe direction.
	 */
	private float downXValue;
	/**
	 * Volume given to both channels of every player created here; only onCreate assigns it, as
	 * 0.5.
	 */
	float finalvolumevalue;
	PowerManager powermanager;
	PowerManager.WakeLock mainlock;
	TextView songnameview;
	Button play;
	/**
	 * True from onCreate until the first onResume clears it, so that resume skips the player
	 * restore that later resumes may do.
	 */
	boolean hasoncreatebeencalled = false;
	/**
	 * Playback offset in milliseconds, passed to seekTo when onResume rebuilds the player.
	 */
	int currentposition;
	/**
	 * currenttrack indexes songidlist and songnamelist together, so both arrays must keep the same
	 * length and order.
	 */
	int currenttrack, volumevalue;
	Integer[] songidlist;
	String[] songnamelist;
	MediaPlayer mp;
	AudioManager manager;
	/**
	 * When true, a later onResume recreates the player, seeks to currentposition and then clears
	 * this flag.
	 */
	boolean pausedone;
	ViewFlipper flipper;
	int screenwidth;
	int screenheight;
	boolean ispaused;
	private InterstitialAd mInterstitialAd;
	private AdView mAdView;

	@SuppressLint({ "NewApi", "WrongConstant" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Banner Ad
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Interstitial Ad
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
		AdRequest adRequest1 = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest1);
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				// Shows the interstitial as soon as it finishes loading rather than waiting for a
				// user action.
				showInterstitial();
			}
		});
		iv = null;
		iv = new ImageView(this);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		screenheight = display.getHeight();
		screenwidth = display.getWidth();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Entry i of this array and entry i of songnamelist describe the same clip; swipes wrap
		// through indices 0 to 11.
		songidlist = new Integer[] { R.raw.one, R.raw.two, R.raw.three,
				R.raw.four, R.raw.five, R.raw.six, R.raw.seven, R.raw.eight,
				R.raw.nine, R.raw.ten, R.raw.eleven, R.raw.twelve, };
		songnamelist = new String[] { "1.Flute 1", "2.Flute 2", "3.Flute 3",
				"4.Flute 4", "5.Flute 5", "6.Flute 6", "7.Flute 7",
				"8.Flute 8", "9.Flute 9", "10.Flute 10", "11.Flute 11",
				"12.Flute 12" };
		// Index 7 selects R.raw.eight and the label "8.Flute 8", both for the first player and for
		// the visible name.
		currentposition = 7;
		currenttrack = 7;

		manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		hasoncreatebeencalled = true;
		ispaused = false;
		flipper = (ViewFlipper) findViewById(R.id.viewflipper);
		((LinearLayout) findViewById(R.id.mainlayout)).setOnTouchListener(this);
		songnameview = (TextView) findViewById(R.id.audioclipname);
		play = (Button) findViewById(R.id.play);
		powermanager = (PowerManager) getSystemService(POWER_SERVICE);
		mainlock = powermanager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
				"mylock");
		mainlock.setReferenceCounted(false);
		// Held from here until onPause releases it, and again from each onResume, so the screen
		// stays on, dimmed, while this activity is shown. It is not reference counted, so a
		// repeated acquire or release does nothing.
		mainlock.acquire();
		// MediaPlayer.create returns a prepared player, but it is not started here; the first
		// press of the play button starts it.
		mp = MediaPlayer.create(this, songidlist[currenttrack]);
		mp.setVolume(0.5f, 0.5f);
		finalvolumevalue = 0.5f;
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		flipper.removeAllViews();
		flipper.addView(iv);
		songnameview.setText(songnamelist[currenttrack]);
		play.setOnClickListener(new PlayButtonListener());

	}

	private void showInterstitial() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	/**
	 * Copies the current clip from the app's raw resources into the external cache under a fixed
	 * name, overwriting any earlier copy, and offers it as audio/ogg through the system send
	 * chooser. Any exception is printed, and no chooser appears.
	 */
	private void shareRingtone() {
		try {

			File newSoundFile = new File(getExternalCacheDir(),
					"/balajiringtones.ogg");
			byte[] readData = new byte[1024];
			AssetFileDescriptor fd = this
					.getContentResolver().openAssetFileDescriptor(
							Uri.parse("android.resource://com.rentevan.krishnafluteringtones/"
									+ songidlist[currenttrack]), "r");
			FileInputStream fis = fd.createInputStream();
			FileOutputStream fos = new FileOutputStream(newSoundFile);
			// Copy loop: read returns the number of bytes put into the 1024-byte buffer, or -1 at
			// the end, and only those bytes are written. For example, a 2500-byte clip is written
			// as chunks of 1024, 1024 and 452.
			int i = fis.read(readData);

			while (i != -1) {
				fos.write(readData, 0, i);
				i = fis.read(readData);
			}

			fos.close();
			fis.close();
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("audio/ogg");
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(newSoundFile));
			startActivity(Intent.createChooser(share, "Share ringtone via:"));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Copies the current track to a fixed MP3 path on external storage, registers it with
	 * MediaStore as a ringtone and makes it the default ringtone. Returns false if reading the
	 * resource or writing the file throws an IOException, and true once
	 * setActualDefaultRingtoneUri has been called.
	 */
	public boolean saveas(int ressound) {
		InputStream fIn = getBaseContext().getResources().openRawResource(
				songidlist[currenttrack]);
		boolean worked = false;
		byte[] buffer = null;
		try {
			int size = 0;
			// The buffer is sized from available() and filled by one read call, so the whole clip
			// is held in memory before it is written.
			size = fIn.available();
			buffer = new byte[size];
			fIn.read(buffer);
			fIn.close();
			String pathtosdcard = "/sdcard/sounds/media/";
			if (!new File(pathtosdcard).exists()) {
				new File(pathtosdcard).mkdirs();
			}
		} catch (IOException e) {
			return worked;
		}

		try {
			// write the output file (You have now copied the file)
			FileOutputStream save = new FileOutputStream("/sdcard/sounds/media/"
					+ "balajiringtones-1.mp3");
			save.write(buffer);
			save.flush();
			save.close();
			// Asks the media scanner to index the newly written file.
			sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.parse("file://"
							+ "/sdcard/sounds/media/balajiringtones-1.mp3")));
			File mediaFile = new File("/sdcard/sounds/media/",
					"balajiringtones-1.mp3");
			ContentValues newValues = new ContentValues();
			newValues.put(MediaStore.MediaColumns.DATA,
					mediaFile.getAbsolutePath());
			newValues.put(MediaStore.MediaColumns.TITLE, "balajiringtones");
			newValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
			newValues.put(MediaStore.Audio.Media.ARTIST, "mantra");
			newValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			newValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
			newValues.put(MediaStore.Audio.Media.IS_ALARM, false);
			newValues.put(MediaStore.Audio.Media.IS_MUSIC, false);

			Uri uri = MediaStore.Audio.Media.getContentUriForPath(mediaFile
					.getAbsolutePath());
			// Removes any MediaStore row already pointing at this path, so repeated saves leave a
			// single row. A fresh row is then inserted, and its Uri becomes the default ringtone.
			getContentResolver().delete(uri,
					MediaStore.MediaColumns.DATA + "=\""
							+ mediaFile.getAbsolutePath() + "\"", null);
			Uri newUri = this.getContentResolver().insert(uri, newValues);
			RingtoneManager.setActualDefaultRingtoneUri(this,
					RingtoneManager.TYPE_RINGTONE, newUri);

			worked = true;
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return worked;
	}

	@SuppressLint("WrongConstant")
	public boolean save(int ressound) {
		InputStream fIn = getBaseContext().getResources().openRawResource(
				songidlist[currenttrack]);
		boolean worked = false;
		byte[] buffer = null;
		try {
			int size = 0;
			size = fIn.available();
			buffer = new byte[size];
			fIn.read(buffer);
			fIn.close();
			String pathtosdcard = "/sdcard/sounds/media/";
			if (!new File(pathtosdcard).exists()) {
				new File(pathtosdcard).mkdirs();
			}
		} catch (IOException e) {
			return worked;
		}

		try {
			// write the output file (You have now copied the file)
			FileOutputStream save = new FileOutputStream("/sdcard/sounds/media/"
					+ "balajiringtones-1.mp3");
			save.write(buffer);
			save.flush();
			save.close();
			sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.parse("file://"
							+ "/sdcard/sounds/media/balajiringtones-1.mp3")));
			File mediaFile = new File("/sdcard/sounds/media/",
					"balajiringtones-1.mp3");
			ContentValues newValues = new ContentValues();
			newValues.put(MediaStore.MediaColumns.DATA,
					mediaFile.getAbsolutePath());
			newValues.put(MediaStore.MediaColumns.TITLE, "balajiringtones");
			newValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
			newValues.put(MediaStore.Audio.Media.ARTIST, "mantra");
			newValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			newValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
			newValues.put(MediaStore.Audio.Media.IS_ALARM, false);
			newValues.put(MediaStore.Audio.Media.IS_MUSIC, false);

			Uri uri = MediaStore.Audio.Media.getContentUriForPath(mediaFile
					.getAbsolutePath());
			getContentResolver().delete(uri,
					MediaStore.MediaColumns.DATA + "=\""
							+ mediaFile.getAbsolutePath() + "\"", null);
			Uri newUri = this.getContentResolver().insert(uri, newValues);
			RingtoneManager.setActualDefaultRingtoneUri(this,
					RingtoneManager.TYPE_RINGTONE, newUri);

			Toast.makeText(ringtone8.this, "Saved to /sounds/media/ ",
					Toast.LENGTH_LONG).show();
			worked = true;
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return worked;
	}

	// A swipe to the right plays the previous track, a swipe to the left the next one.
	public boolean onTouch(View v, MotionEvent touchevent) {
		switch (touchevent.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			downXValue = touchevent.getX();
			break;
		}
		case MotionEvent.ACTION_UP: {
			float currentX = touchevent.getX();
			// Right swipe (the finger ends further right): step back, wrapping from index 0 to the
			// last index, 11.
			if (downXValue < currentX) {
				if (manager.isMusicActive() == true) {
					if (mp.isPlaying() == true) {
						mp.stop();
						mp.reset();

					}

				}
				// The old player is released whether or not it was playing. A new one is then
				// created for the new track, started at once and set to loop, and the button shows
				// the pause image.
				mp.release();
				if (currenttrack == 0)
					currenttrack = songidlist.length - 1;
				else
					currenttrack--;

				mp = MediaPlayer.create(this, songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				songnameview.setText(songnamelist[currenttrack]);
				play.setBackgroundResource(R.drawable.pausebutton_ui);
				iv = null;
				iv = new ImageView(this);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				// The flipper only ever holds one fresh blank image view, so showPrevious and
				// showNext just play the slide animation.
				flipper.removeAllViews();
				flipper.addView(iv);

				flipper.setInAnimation(this, R.anim.push_right_in);
				flipper.setOutAnimation(this, R.anim.push_right_out);
				flipper.showPrevious();

			}
			// Left swipe: step forward, wrapping from index 11 back to 0. If the down and up X
			// values are equal, neither branch runs, so a tap changes nothing.
			if (downXValue > currentX) {
				if (manager.isMusicActive() == true) {
					if (mp.isPlaying() == true) {
						mp.stop();
						mp.reset();

					}

				}
				mp.release();
				if (currenttrack == (songidlist.length - 1))
					currenttrack = 0;
				else
					currenttrack++;

				mp = MediaPlayer.create(this, songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				songnameview.setText(songnamelist[currenttrack]);
				play.setBackgroundResource(R.drawable.pausebutton_ui);
				iv = null;
				iv = new ImageView(this);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				flipper.removeAllViews();
				flipper.addView(iv);

				flipper.setInAnimation(this, R.anim.push_left_in);
				flipper.setOutAnimation(this, R.anim.push_left_out);
				flipper.showNext();

			}
			break;
		}
		}
		// Returning true consumes the gesture, which keeps later events such as ACTION_UP coming
		// to this listener after ACTION_DOWN.
		return true;

	}

	public void onPause() {
		super.onPause();
		// Lets the screen dim and sleep while the activity is not in front; playback itself is not
		// paused here.
		mainlock.release();

	}

	protected void onResume() {
		super.onResume();
		mainlock.acquire();
		// Tells the resume that follows onCreate, which only clears the flag, apart from later
		// resumes, which may rebuild the player.
		if (!hasoncreatebeencalled) {
			if (pausedone == true) {
				mp = MediaPlayer.create(this, songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				// seekTo after start continues playback from currentposition milliseconds into the
				// clip.
				mp.seekTo(currentposition);
				pausedone = false;
			}
		} else
			hasoncreatebeencalled = false;

	}

	public void onBackPressed() {
		super.onBackPressed();
		// Stops the player only when the system reports music active and this player is the one
		// playing; onDestroy releases it afterwards.
		if (manager.isMusicActive() == true)
			if (mp.isPlaying() == true) {
				mp.stop();

			}

	}

	protected void onDestroy() {
		// Releases the player. onPause has already released the lock; this release does nothing.
		mainlock.release();
		mp.release();
		super.onDestroy();

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.optionsmenu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Save writes the file and sets it as ringtone at once. Share opens a two-item dialog:
		// index 0 sets the ringtone and index 1 opens the share menu.
		switch (item.getItemId()) {
		case R.id.save:
			save(7);
			break;

		case R.id.share:
			String[] arrayfordialog = { "Set Ringtone", "Share Via" };
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(R.drawable.options);
			dialog.setTitle("Set As ").setItems(arrayfordialog,
					new SetAsDialogListener());
			dialog.create();

			dialog.show();
			break;
		}
		return false;

	}

	/**
	 * Handles the "Set As" dialog, where which is the position of the tapped item in
	 * arrayfordialog.
	 */
	class SetAsDialogListener implements DialogInterface.OnClickListener {
		@SuppressLint("WrongConstant")
		public void onClick(DialogInterface dialog, int which) {
			if (which == 0) {
				// saveas is tried in turn down this chain. The first call that returns true shows
				// "Ringtone Set", and "No Ringtone Set" appears only when all twelve calls return
				// false.
				if (saveas(R.raw.one)) {
					Toast.makeText(ringtone8.this, "Ringtone Set",
							Toast.LENGTH_LONG).show();
				} else if (saveas(R.raw.two)) {
					Toast.makeText(ringtone8.this, "Ringtone Set",
							Toast.LENGTH_LONG).show();
				} else if (saveas(R.raw.three)) {
					Toast.makeText(ringtone8.this, "Ringtone Set",
							Toast.LENGTH_LONG).show();
				} else if (saveas(R.raw.four)) {
					Toast.makeText(ringtone8.this, "Ringtone Set",
							Toast.LENGTH_LONG).show();
				} else if (saveas(R.raw.five)) {
					Toast.makeText(ringtone8.this, "Ringtone Set",
							Toast.LENGTH_LONG).show();
				} else if (saveas(R.raw.six)) {
					Toast.makeText(ringtone8.this, "Ringtone Set",
							Toast.LENGTH_LONG).show();
				} else if (saveas(R.raw.seven)) {
					Toast.makeText(ringtone8.this, "Ringtone Set",
							Toast.LENGTH_LONG).show();
				} else if (saveas(R.raw.eight)) {
					Toast.makeText(ringtone8.this, "Ringtone Set",
							Toast.LENGTH_LONG).show();
				} else if (saveas(R.raw.nine)) {
					Toast.makeText(ringtone8.this, "Ringtone Set",
							Toast.LENGTH_LONG).show();
				} else if (saveas(R.raw.ten)) {
					Toast.makeText(ringtone8.this, "Ringtone Set",
							Toast.LENGTH_LONG).show();
				} else if (saveas(R.raw.eleven)) {
					Toast.makeText(ringtone8.this, "Ringtone Set",
							Toast.LENGTH_LONG).show();
				} else if (saveas(R.raw.twelve)) {
					Toast.makeText(ringtone8.this, "Ringtone Set",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(ringtone8.this, "No Ringtone Set",
							Toast.LENGTH_LONG).show();
				}

			}
			if (which == 1) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(
						ringtone8.this);
				builder1.setIcon(R.drawable.options);
				builder1.setTitle("Share:").setItems(
						R.array.array_share_action,
						new ShareDialogListener());
				builder1.create().show();
			}

		}

		/**
		 * Every item of R.array.array_share_action leads to the same send chooser for the current
		 * clip.
		 */
		class ShareDialogListener implements DialogInterface.OnClickListener {
			public void onClick(DialogInterface dialog, int which) {
				shareRingtone();

			}

		}

	}

	/**
	 * Toggles the single player. While it plays, a press pauses it and shows the play image.
	 * Otherwise a press starts it looping from where it stopped (from the beginning if it has
	 * never played) and shows the pause image.
	 */
	class PlayButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			if (mp.isPlaying()) {
				mp.pause();
				play.setBackgroundResource(R.drawable.playbutton_ui);
				ispaused = true;

			} else {

				ispaused = true;
				ispaused = false;
				mp.start();
				songnameview.setText(songnamelist[currenttrack]);
				mp.setLooping(true);
				play.setBackgroundResource(R.drawable.pausebutton_ui);
			}
		}
	}

}
