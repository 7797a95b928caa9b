/*
 * Plays twelve looping flute clips on one screen, lets the user swipe between them, and copies the
 * clip shown to a file so it can be shared or made the device ringtone. onCreate fills the
 * parallel arrays of raw resource ids and display names, opens a player on index 8 at half volume,
 * and holds a screen wake lock. currenttrack is the shared index that swipes, play/pause, saving
 * and sharing all read. Each swipe releases the player and builds a new one for the neighbouring
 * index, wrapping at both ends. The options menu either saves the clip directly or opens a dialog
 * that sets it as ringtone or shares it through a chooser.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ringtone9 extends AppCompatActivity implements View.OnTouchListener {

	Button play;
	/**
	 * Index into songidlist and songnamelist, kept in 0..11 by the wrap-around in onTouch.
	 */
	int currenttrack;
	MediaPlayer mp;
	TextView songnameview;
	/**
	 * songidlist[i] and songnamelist[i] describe the same clip, so both arrays must keep the same
	 * length and order.
	 */
	Integer[] ImageList, songidlist;
	String[] songnamelist;
	ImageView iv;
	AudioManager manager;
	PowerManager powermanager;
	PowerManager.WakeLock mainlock;
	private AdView mAdView;
	ViewFlipper flipper;
	int screenheight, screenwidth, currentposition;
	/**
	 * X of the last ACTION_DOWN, compared with the X of the following ACTION_UP to choose the
	 * swipe direction.
	 */
	private float downXValue;
	/**
	 * Volume for both channels, set to 0.5 in onCreate and applied to every player created after a
	 * swipe or a resume.
	 */
	float finalvolumevalue;
	int volumevalue;
	boolean ispaused;
	/**
	 * hasoncreatebeencalled lets onResume skip the resume that directly follows onCreate, because
	 * onCreate has already built the player.
	 */
	boolean hasoncreatebeencalled = false , pausedone;


	@SuppressWarnings("deprecation")
	@SuppressLint({"NewApi", "WrongConstant"})
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		iv = null;
		iv = new ImageView(this);

		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenheight = display.getHeight();
		screenwidth = display.getWidth();

		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		songidlist = new Integer[]{
				R.raw.one,
				R.raw.two ,
				R.raw.three,
				R.raw.four,
				R.raw.five,
				R.raw.six,
				R.raw.seven,
				R.raw.eight,
				R.raw.nine,
				R.raw.ten,
				R.raw.eleven,
				R.raw.twelve,
		};

		songnamelist = new String[]{
				"1.Flute 1",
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
				"12.Flute 12",
		};
		// Starts on index 8, which is R.raw.nine shown as "9.Flute 9"; currentposition is later
		// passed to seekTo as milliseconds.
		currentposition = 8;
		currenttrack = 8;
		manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		hasoncreatebeencalled = true;		
		ispaused = false;

		flipper = (ViewFlipper)findViewById(R.id.viewflipper);
		LinearLayout mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
		mainlayout.setOnTouchListener(this);
		songnameview = (TextView)findViewById(R.id.audioclipname);
		play = (Button)findViewById(R.id.play);

		powermanager = (PowerManager)getSystemService(Context.POWER_SERVICE);
		// The screen stays on, dimmed, while this activity is shown: onPause releases this lock and
		// onResume takes it again. It is not reference counted, so a repeated acquire or release
		// does nothing.
		mainlock = powermanager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "mylock");
		mainlock.setReferenceCounted(false);
		mainlock.acquire();

		// The player is prepared here but not started, so the first press of play is what starts
		// it.
		mp = MediaPlayer.create(ringtone9.this, songidlist[currenttrack]);
		mp.setVolume(0.5f, 0.5f);
		finalvolumevalue = 0.5f;
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		// The flipper holds a single blank ImageView, which is replaced rather than added to, so
		// it never grows.
		flipper.removeAllViews();
		flipper.addView(iv);
		songnameview.setText(songnamelist[currenttrack]);
		play.setOnClickListener(new PlayPauseClickListener());
	}

	/**
	 * Copies the current clip into the app's external cache directory and offers it through a
	 * share chooser as an audio/ogg stream.
	 */
	private void shareRingtone() {
		try {
			File newSoundFile = new File(getExternalCacheDir(), "/balajiringtones.ogg");
			byte[] readData = new byte[1024];
			// Opens the raw clip through an android.resource URI built from the package name and
			// the resource id, then copies it in 1024-byte chunks until read returns -1.
			FileInputStream fis = getContentResolver().openAssetFileDescriptor(Uri.parse("android.resource://com.rentevan.krishnafluteringtones/" + songidlist[currenttrack]), "r").createInputStream();
			FileOutputStream fos = new FileOutputStream(newSoundFile);
			int i = fis.read(readData);

			while (i != -1) {
				fos.write(readData, 0, i);
				i = fis.read(readData);
			}
			fos.close();
			fis.close();
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("audio/ogg");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(newSoundFile));
			startActivity(Intent.createChooser(intent, "Share ringtone via:"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the current clip to a fixed path, registers it in MediaStore as a ringtone, and makes
	 * it the default ringtone. It returns true only if every step finishes without an IOException;
	 * other runtime exceptions propagate to the caller.
	 */
	public boolean saveas(int ressound) {
		InputStream fIn = getBaseContext().getResources().openRawResource(songidlist[currenttrack]);
		byte[] buffer = null;
		boolean setorno = false;
		String path = "/sdcard/sounds/media/";
		String filename = "balajiringtones-1.mp3";
		try {
			// The buffer is sized from available() and filled with one read call.
			int size = fIn.available();
			buffer = new byte[size];
			fIn.read(buffer);
			fIn.close();

			File check = new File(path);
			if (!check.exists()) {
				check.mkdirs();
			}

			try {
				// Every track is written to the same file name, so each save overwrites the one
				// before.
				FileOutputStream save = new FileOutputStream(path + filename);
				save.write(buffer);
				save.flush();
				save.close();

				// Asks the media scanner to index the new file.
				sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
						+ path + filename)));

				File k = new File(path, filename);

				ContentValues values = new ContentValues();
				values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
				values.put(MediaStore.MediaColumns.TITLE, "balajiringtones");
				values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
				values.put(MediaStore.Audio.Media.ARTIST, "mantra");
				values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
				values.put(MediaStore.Audio.Media.IS_ALARM, false);
				values.put(MediaStore.Audio.Media.IS_MUSIC, false);

				Uri uri = MediaStore.Audio.Media.getContentUriForPath(k
						.getAbsolutePath());
	

				// Deletes any MediaStore row already pointing at this path, so the insert below
				// does not leave two rows for one file.
				getContentResolver().delete(
						uri,
						MediaStore.MediaColumns.DATA + "=\""
								+ k.getAbsolutePath() + "\"", null);
				Uri newUri = getContentResolver().insert(uri, values);

				// newUri is the row just inserted; the system default ringtone is pointed at it.
				RingtoneManager.setActualDefaultRingtoneUri(this,
						RingtoneManager.TYPE_RINGTONE, newUri);
				setorno = true;    
			} catch (FileNotFoundException e) {
				setorno = false;
			}
		} catch (IOException e1) {
			setorno = false;
		}
		return setorno;
	}

	

	@SuppressLint("WrongConstant")
	public boolean save(int ressound) {
		InputStream fIn = getBaseContext().getResources().openRawResource(songidlist[currenttrack]);
		byte[] buffer = null;
		boolean setorno = false;
		String path = "/sdcard/sounds/media/";
		String filename = "balajiringtones-1.mp3";
		try {
			int size = fIn.available();
			buffer = new byte[size];
			fIn.read(buffer);
			fIn.close();

			File check = new File(path);
			if (!check.exists()) {
				check.mkdirs(); // this dir will be created when someone push
				// the button Save.
			}

			try {
				FileOutputStream save = new FileOutputStream(path + filename);
				save.write(buffer);
				save.flush();
				save.close();

				sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
						+ path + filename)));

				File k = new File(path, filename);

				ContentValues values = new ContentValues();
				values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
				values.put(MediaStore.MediaColumns.TITLE, "balajiringtones");
				values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
				values.put(MediaStore.Audio.Media.ARTIST, "mantra");
				values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
				values.put(MediaStore.Audio.Media.IS_ALARM, false);
				values.put(MediaStore.Audio.Media.IS_MUSIC, false);

				Uri uri = MediaStore.Audio.Media.getContentUriForPath(k
						.getAbsolutePath());

				getContentResolver().delete(
						uri,
						MediaStore.MediaColumns.DATA + "=\""
								+ k.getAbsolutePath() + "\"", null);
				Uri newUri = getContentResolver().insert(uri, values);

				RingtoneManager.setActualDefaultRingtoneUri(this,
						RingtoneManager.TYPE_RINGTONE, newUri);
				Toast.makeText(this, "Saved to /sounds/media/ ",Toast.LENGTH_LONG).show();
				setorno = true;    
			} catch (FileNotFoundException e) {
				setorno = false;
			}
		} catch (IOException e1) {
			setorno = false;
		}
		return setorno;
	}


	/**
	 * Returns true for every event so the layout keeps receiving the ACTION_UP that follows an
	 * ACTION_DOWN. A tap with equal X values matches neither branch and changes nothing.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN: 
		{
			downXValue = event.getX();
			break; 
		}
		case MotionEvent.ACTION_UP:
		{
			float currentX = event.getX();
			// Finger moved right, so step back to the previous clip.
			if (downXValue < currentX)
			{
				// The old player is stopped only while it is playing, and released either way; a
				// new player is created on every swipe.
				if(manager.isMusicActive())
				{
					if(mp.isPlaying())
					{
						mp.stop();
						mp.reset();
					}
				}
				mp.release();
				// Wraps backwards: from index 0 the next index is 11, shown as "12.Flute 12".
				if(currenttrack == 0)
				{
					currenttrack = songidlist.length - 1;
				}
				else
				{
					currenttrack--;
				}
				// The new clip always starts playing and loops, even if the old one was paused, so
				// the button switches to its pause image.
				mp = MediaPlayer.create(ringtone9.this, songidlist[currenttrack]);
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
				// Right-side animations match the rightward swipe.
				flipper.setInAnimation(ringtone9.this, R.anim.push_right_in);
				flipper.setOutAnimation(ringtone9.this, R.anim.push_right_out);
				flipper.showPrevious();
			}

			// Finger moved left, so advance to the next clip.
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
				// Wraps forwards: from index 11 the next index is 0, shown as "1.Flute 1".
				if(currenttrack == songidlist.length - 1)
				{
					currenttrack = 0;
				}
				else
				{
					currenttrack++;
				}
				mp = MediaPlayer.create(ringtone9.this, songidlist[currenttrack]);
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
				flipper.setInAnimation(ringtone9.this, R.anim.push_left_in);
				flipper.setOutAnimation(ringtone9.this, R.anim.push_left_out);
				flipper.showNext();
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: 
		{
			break;
		}
		}
		return true;
	}

	/**
	 * Drops the screen lock while the activity is hidden; playback itself is left running.
	 */
	public void onPause()
	{
		super.onPause();
		mainlock.release();
	}
	/**
	 * Takes the lock again on every resume.
	 */
	protected void onResume()
	{
		super.onResume();
		mainlock.acquire();
		if(hasoncreatebeencalled == true)
		{
			hasoncreatebeencalled = false;
		}
		else
		{
			// When pausedone is set, a fresh player for the current clip is built at the saved
			// volume and started.
			if(pausedone == true)
			{
				mp = MediaPlayer.create(this,songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				// Seeks after start, so playback jumps to currentposition milliseconds once it is
				// already running.
				mp.seekTo(currentposition);
				pausedone = false;
			}
		}
	}
	/**
	 * Stops playback only when the audio system reports music active and this player is the one
	 * playing.
	 */
	public void onBackPressed()
	{
		super.onBackPressed();
		if(manager.isMusicActive())
		{
			if(mp.isPlaying()){mp.stop();}
		}
	}

	protected void onDestroy()
	{
		// Releases the player. onPause has already released the lock; this release does nothing.
		mainlock.release();
		mp.release();
		super.onDestroy();
	}

	/**
	 * Inflates the menu that holds the save and share items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.optionsmenu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
		case R.id.save:
		{
			// The argument is passed through; save reads the clip from currenttrack.
			this.save(7);
			break;
		}

		case R.id.share:
		{
			// Item 0 sets the ringtone and item 1 opens the share list; SetAsDialogListener
			// depends on this order.
			String[] arrayfordialog = {"Set Ringtone" , "Share Via"};

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.options);
			builder.setTitle("Set As ").setItems(arrayfordialog,
					new SetAsDialogListener());
			builder.create();
			builder.show();
			break;
		}
		}
		// Returns false after handling, including for items not listed here.
		return false;
	}

	/**
	 * Handles the choice made in the "Set As" dialog.
	 */
	class SetAsDialogListener implements DialogInterface.OnClickListener 
	{

		@SuppressLint("WrongConstant")
		public void onClick(DialogInterface dialog, int which) {
			// The chain stops at the first saveas call that returns true and shows "Ringtone Set".
			// Only when all twelve calls return false does it show "No Ringtone Set".
			if (which == 0) {
				if(saveas(R.raw.one)){
					Toast.makeText(ringtone9.this,"Ringtone Set", Toast.LENGTH_LONG).show();}
				else if(saveas(R.raw.two)) {
					Toast.makeText(ringtone9.this,"Ringtone Set", Toast.LENGTH_LONG).show();}
				else if(saveas(R.raw.three)) {
					Toast.makeText(ringtone9.this,"Ringtone Set", Toast.LENGTH_LONG).show();}
				else if(saveas(R.raw.four)) {
					Toast.makeText(ringtone9.this,"Ringtone Set", Toast.LENGTH_LONG).show();}
				else if(saveas(R.raw.five)) {
					Toast.makeText(ringtone9.this,"Ringtone Set", Toast.LENGTH_LONG).show();}
				else if(saveas(R.raw.six)) {
					Toast.makeText(ringtone9.this,"Ringtone Set", Toast.LENGTH_LONG).show();}
				else if(saveas(R.raw.seven)) {
					Toast.makeText(ringtone9.this,"Ringtone Set", Toast.LENGTH_LONG).show();}
				else if(saveas(R.raw.eight)) {
					Toast.makeText(ringtone9.this,"Ringtone Set", Toast.LENGTH_LONG).show();}
				else if(saveas(R.raw.nine)) {
					Toast.makeText(ringtone9.this,"Ringtone Set", Toast.LENGTH_LONG).show();}
				else if(saveas(R.raw.ten)) {
					Toast.makeText(ringtone9.this,"Ringtone Set", Toast.LENGTH_LONG).show();}
				else if(saveas(R.raw.eleven)) {
					Toast.makeText(ringtone9.this,"Ringtone Set", Toast.LENGTH_LONG).show();}
				else if(saveas(R.raw.twelve)) {
					Toast.makeText(ringtone9.this,"Ringtone Set", Toast.LENGTH_LONG).show();}
				else {
					Toast.makeText(ringtone9.this,"No Ringtone Set", Toast.LENGTH_LONG).show();}
			}

			// Opens a second list from R.array.array_share_action; every entry in it leads to the
			// same share action.
			if (which == 1){
				AlertDialog.Builder builder = new AlertDialog.Builder(ringtone9.this);
				builder.setIcon(R.drawable.options);
				builder.setTitle("Share:").setItems(
						R.array.array_share_action,
						new ShareDialogListener());
				builder.create().show();
			}
		}

		/**
		 * Ignores which entry was picked and always calls shareRingtone.
		 */
		class ShareDialogListener implements
				DialogInterface.OnClickListener {

			public void onClick(DialogInterface dialog,
								int which) {
				shareRingtone();
			}
		}
	}

	/**
	 * Toggles the single player between paused and playing and swaps the button image to match.
	 */
	class PlayPauseClickListener implements View.OnClickListener{

		public void onClick(View v) {
			if(mp.isPlaying())
			{
				// pause keeps the playback position, so the start in the else branch resumes from
				// the same point.
				mp.pause();
				play.setBackgroundResource(R.drawable.playbutton_ui);
				ispaused = true;



			}
			else
			{
				ispaused = true;
				ispaused = false;
				// Restarts looping playback and shows the current clip's name again.
				mp.start();
				songnameview.setText(songnamelist[currenttrack]);
				mp.setLooping(true);
				play.setBackgroundResource(R.drawable.pausebutton_ui);
			}
		}
	}
}
