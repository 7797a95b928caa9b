/*
 * Plays a fixed list of twelve raw audio clips one at a time, lets the user move between them by
 * swiping, and can copy the current clip out as a ringtone or share it. currenttrack is the shared
 * state: it indexes the parallel arrays songidlist and songnamelist, and it picks the clip that
 * playback, saving and sharing all use. onCreate builds the first player, unstarted, on index 1.
 * Horizontal swipes in onTouch release that player and build a new looping one for the
 * neighbouring index, and the play button toggles pause on whichever player mp holds. The options
 * menu leads either to save or to a dialog whose choices go to saveas or shareRingtone, while ads
 * load at start and a screen wake lock is held between onCreate or onResume and onPause.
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
import android.os.PowerManager.WakeLock;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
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
 * Registers itself as the touch listener of the main layout, so onTouch sees press and release
 * events anywhere on it.
 */
public class ringtone2 extends AppCompatActivity implements OnTouchListener{


	/**
	 * Holds the one live player; each swipe releases it and assigns a new one, so other methods
	 * read the field afresh each time instead of keeping their own reference.
	 */
	MediaPlayer mp;
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	
	
	int 		screenheight;
	boolean 	pausedone;
	int 		screenwidth;
	int 		currentposition;
	ViewFlipper flipper;
	ImageView  	iv;
	/**
	 * Raw resource ids of the twelve clips, parallel to songnamelist: the same index gives a clip
	 * and its label, so both arrays must keep the same length and order.
	 */
	Integer[]  	songidlist;
	String[]	songnamelist;
	/**
	 * Index into songidlist and songnamelist; starts at 1 and wraps at both ends when swiping.
	 */
	int 		currenttrack;
	boolean 	ispaused;
	PowerManager powermanager;
	WakeLock 	mainlock;
	/**
	 * X coordinate of the latest ACTION_DOWN, compared with the ACTION_UP position to pick the
	 * swipe direction.
	 */
	private 	float downXValue;
	TextView 	songnameview;
	Button 		play;
	Integer[] 	ImageList;
	AudioManager manager;
	/**
	 * True from onCreate until the first onResume, which clears it so only later resumes try to
	 * rebuild the player.
	 */
	boolean 	hasoncreatebeencalled=false;
	int 		volumevalue;
	/**
	 * Volume given to both channels of every new player, so swiping keeps the same level; onCreate
	 * sets it to 0.5.
	 */
	float 		finalvolumevalue;
	@SuppressLint({ "NewApi", "WrongConstant" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mInterstitialAd =new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest1 =new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);

        // Shows the interstitial as soon as it finishes loading rather than waiting for a user
        // action.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
		
		iv =null;
		iv =new ImageView(this);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display=wm.getDefaultDisplay();
		screenheight=display.getHeight();
		screenwidth=display.getWidth();
		
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		songidlist=new Integer[]{R.raw.one,R.raw.two,R.raw.three,R.raw.four,R.raw.five,R.raw.six,R.raw.seven,R.raw.eight,R.raw.nine,R.raw.ten,R.raw.eleven,R.raw.twelve};
		songnamelist=new String[]{"1.Flute 1","2.Flute 2","3.Flute 3","4.Flute 4","5.Flute 5","6.Flute 6","7.Flute 7","8.Flute 8","9.Flute 9","10.Flute 10","11.Flute 11","12.Flute 12"};
		// Index 1 makes "2.Flute 2" the first clip shown; index 0 is reached only by swiping right
		// from here.
		currentposition=1;currenttrack=1;
		manager=(AudioManager)getSystemService(AUDIO_SERVICE);
		
		
		
		
		hasoncreatebeencalled=true;
		ispaused=false;
		flipper=(ViewFlipper) findViewById(R.id.viewflipper);
		LinearLayout mainlayout=(LinearLayout) findViewById(R.id.mainlayout);
		mainlayout.setOnTouchListener(this);
		songnameview=(TextView) findViewById(R.id.audioclipname);
		play=(Button) findViewById(R.id.play);
		
		powermanager=(PowerManager) getSystemService(POWER_SERVICE);
		// SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, while this activity is shown: onPause
		// releases it and onResume takes it again. It is not reference counted, so a repeated
		// acquire or release does nothing.
		mainlock=powermanager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "mylock");
		mainlock.setReferenceCounted(false);
		mainlock.acquire();
		
		// The player is created but not started; the first tap on play starts it and turns on
		// looping.
		mp=MediaPlayer.create(this, songidlist[currenttrack]);
		mp.setVolume(.5f, .5f);
	    finalvolumevalue=.5f;
		
		iv.setScaleType(ScaleType.FIT_XY);
		// The flipper holds only one blank ImageView at a time; each swipe swaps in a fresh one so
		// the slide animations have a child to run on.
		flipper.removeAllViews();
		flipper.addView(iv);
		
		songnameview.setText(songnamelist[currenttrack]);
		play.setOnClickListener(new PlayPauseClickListener());

        
	}
	 /**
	  * The isLoaded check makes a call made before loading finishes do nothing.
	  */
	 private void showInterstitial() {
	        // Show Interstitial Ads
	        if (mInterstitialAd.isLoaded()) {
	            mInterstitialAd.show();
	        }
	    }
	/**
	 * Copies the current clip through its android.resource URI into the app's external cache
	 * directory, 1024 bytes per read until read returns -1, then offers the file through an
	 * ACTION_SEND chooser. The file name is fixed, so each share overwrites the last copy. Any
	 * exception is printed and nothing is shared.
	 */
	private void shareRingtone() {
		 
			AssetFileDescriptor soundFile;
			File newSoundFile;
			FileOutputStream fos;
			FileInputStream fis;
			int len;
			try {
				newSoundFile = new File(getExternalCacheDir(),"/balajiringtones.ogg");
				byte buf[] = new byte[1024];
					soundFile = getContentResolver().openAssetFileDescriptor(Uri.parse("android.resource://com.rentevan.krishnafluteringtones/" + songidlist[currenttrack]), "r");
					fis = soundFile.createInputStream();
					fos = new FileOutputStream(newSoundFile);
					len = fis.read(buf);
					while (len != -1) {
						fos.write(buf, 0, len);
						len = fis.read(buf);
					}
					fos.close();
					fis.close();
					Intent share = new Intent(Intent.ACTION_SEND);
			        share.setType("audio/ogg");
			        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(newSoundFile));
			        startActivity(Intent.createChooser(share,
			                                      "Share ringtone via:"));
			} catch (Exception e) {
			e.printStackTrace();
			}

	
	}
	
	 
	 
	 
	/**
	 * Copies songidlist[currenttrack] to a fixed file under /sdcard/sounds/media/, registers it in
	 * MediaStore flagged only as a ringtone, and makes it the default ringtone. Returns false if
	 * reading the resource or writing the file throws an IOException, and true once the default
	 * has been set.
	 */
	public boolean saveas(int ressound) {
	    boolean result = false;
	    // Reading the MP3-data as a Resource File 
	    InputStream fIn = getBaseContext().getResources().openRawResource(songidlist[currenttrack]);
	    // just to check proper reading 
	    int size = 0;  
	    try { 
	        // The buffer is sized from available() and then filled by one read call, so the whole
	        // clip is held in memory before anything is written.
	        size = fIn.available();
	    } catch (IOException e1) {
	        return false;
	    }
	    // Read the entire resource into a local byte buffer. 
	    byte[] buffer = new byte[size]; 
	    try { 
	        fIn.read(buffer); 
	        fIn.close(); 
	    } catch (IOException e) { 
	        return false; 
	    }
	 
	    // Write the ByteArray to a File in a specific path. 
	    // Also create the missing directories in the path. 

	    String mSDCardPath = "/sdcard/sounds/media/";
	    String mFileName = "balajiringtones-1.mp3"; 
	      File mFolder=new File(mSDCardPath); 
	    // mkdirs creates every missing parent, and its result is not checked; if the folder still
	    // does not exist, the FileOutputStream below throws FileNotFoundException and the method
	    // returns false.
	    if(!mFolder.exists()){
	        mFolder.mkdirs(); 
	    }
	 
	    try { 
	        // Overwrites any earlier copy, since the file name does not depend on the track.
	        FileOutputStream save = new FileOutputStream(mSDCardPath+mFileName); 
	        save.write(buffer); 
	        save.flush(); 
	        save.close(); 
	        //Update de MediaScanner to recognise the new file 
	        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, 
	        Uri.parse("file://"+mSDCardPath+mFileName))); 
	 
	        // Now create  a Entry in the MediaStoreDB with a More MetaData 
	        // Filename 
	 
	        File k = new File(mSDCardPath, mFileName);     
	 
	       ContentValues values = new ContentValues(); 
	       values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath()); 
	       // Filetitle
	       values.put(MediaStore.MediaColumns.TITLE, "balajiringtones"); 
	       // Mime-Type ; should be differ for other files then music ! 
	       values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3"); 
	       // Artist-Data 
	       values.put(MediaStore.Audio.Media.ARTIST, "Example Artist"); 
	       // Mark the file as ringtone 
	       values.put(MediaStore.Audio.Media.IS_RINGTONE, true); 
	       // Mark file not as notification 
	       values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false); 
	       // Mark as Alarm
	       values.put(MediaStore.Audio.Media.IS_ALARM, false); 
	       // Mark file not as music 
	       values.put(MediaStore.Audio.Media.IS_MUSIC, false); 
	       Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath()); 
	       // Removes any MediaStore row already pointing at this path, so repeated saves leave one
	       // fresh row instead of piling up duplicates.
	       getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + k.getAbsolutePath() + "\"", null); 
	        Uri newUri = getContentResolver().insert(uri, values);
	    	    // newUri is the row just inserted; it becomes the device's default ringtone.
	    	    RingtoneManager.setActualDefaultRingtoneUri(ringtone2.this, RingtoneManager.TYPE_RINGTONE, newUri);
	        result=true;
	 
	        } catch (FileNotFoundException e) { 
				result=false; 
	        } catch (IOException e) { 
	        	result=false;
	        } 
	 
		return result;
}
	
	 /**
	  * Does the same copy, MediaStore insert and default-ringtone change as saveas, then shows a
	  * toast naming the folder; the menu's save item calls it.
	  */
	 @SuppressLint("WrongConstant")
	public boolean save(int ressound) {
		    
		    boolean result=false;
		  
		    // Reading the MP3-data as a Resource File 
		    InputStream fIn = getBaseContext().getResources().openRawResource(songidlist[currenttrack]);
		 
		    // just to check proper reading 
		    int size = 0; 
		    try { 
		        size = fIn.available(); 
		    } catch (IOException e1) { 
		        return false; 
		    }

		    // Read the entire resource into a local byte buffer. 
		    byte[] buffer = new byte[size]; 
		    try { 
		        fIn.read(buffer); 
		        fIn.close(); 
		    } catch (IOException e) { 
		        return false; 
		    }

		    // Write the ByteArray to a File in a specific path. 
		    // Also create the missing directories in the path. 

		    String mSDCardPath = "/sdcard/sounds/media/";
		    String mFileName = "balajiringtones-1.mp3"; 
		      File mFolder=new File(mSDCardPath); 
		    if(!mFolder.exists()){
		        mFolder.mkdirs(); 
		    }

		    try { 
		        FileOutputStream save = new FileOutputStream(mSDCardPath+mFileName); 
		        save.write(buffer); 
		        save.flush(); 
		        save.close(); 
		        //Update de MediaScanner to recognise the new file 
		        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, 
		        Uri.parse("file://"+mSDCardPath+mFileName))); 

		        // Now create  a Entry in the MediaStoreDB with a More MetaData 
		        // Filename 

		        File k = new File(mSDCardPath, mFileName);     

		       ContentValues values = new ContentValues(); 
		       values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath()); 
		       // Filetitle
		       values.put(MediaStore.MediaColumns.TITLE, "balajiringtones"); 
		       // Mime-Type ; should be differ for other files then music ! 
		       values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3"); 
		       // Artist-Data 
		       values.put(MediaStore.Audio.Media.ARTIST, "Example Artist"); 
		       // Mark the file as ringtone 
		       values.put(MediaStore.Audio.Media.IS_RINGTONE, true); 
		       // Mark file not as notification 
		       values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false); 
		       // Mark as Alarm
		       values.put(MediaStore.Audio.Media.IS_ALARM, false); 
		       // Mark file not as music 
		       values.put(MediaStore.Audio.Media.IS_MUSIC, false); 
		       Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath()); 
		       getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + k.getAbsolutePath() + "\"", null); 
		        Uri newUri = getContentResolver().insert(uri, values);
		    	    RingtoneManager.setActualDefaultRingtoneUri(ringtone2.this, RingtoneManager.TYPE_RINGTONE, newUri);
		             // The toast appears only when every step above finished without an
		             // IOException.
		             Toast.makeText(ringtone2.this, "Saved to /sounds/media/ ", Toast.LENGTH_LONG).show();
		             result=true;
		        } catch (FileNotFoundException e) { 
                     result=false;
		        } catch (IOException e) { 
		        	 result=false;
		        } 
			return result;

	 }
	/**
	 * Treats a press and release on the main layout as a swipe: moving right goes to the previous
	 * clip, moving left goes to the next, and an equal X does nothing. Returning true claims the
	 * gesture, so the ACTION_UP for the same touch also arrives here.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                downXValue = event.getX();
                break;
            }
            case MotionEvent.ACTION_UP:
            {
                float currentX = event.getX();
                if (downXValue < currentX)
                {
                	// The old player is stopped only while it is playing, and released in either
                	// case. The reference is then replaced by the new player.
                	if(manager.isMusicActive()){
            			if(mp.isPlaying()){
            				mp.stop();mp.reset();
            				}
            			}
                	mp.release();
                	// Wraps backward: a right swipe from index 0 goes to 11, the last clip.
                	if(currenttrack==0){currenttrack=songidlist.length-1;}else{currenttrack--;}
                	
                	// The new clip starts at once and loops even if the old one was paused, which
                	// is why the button switches to the pause image.
                	mp =MediaPlayer.create(ringtone2.this, songidlist[currenttrack]);
				    mp.setVolume(finalvolumevalue, finalvolumevalue);
				    mp.start();
                    mp.setLooping(true);
				    songnameview.setText(songnamelist[currenttrack]);
					play.setBackgroundResource(R.drawable.pausebutton_ui);
                	
                	iv=null;
            		iv= new ImageView(this);
            		iv.setScaleType(ScaleType.FIT_XY);
            		flipper.removeAllViews();
            		flipper.addView(iv);
            		flipper.setInAnimation(this, R.anim.push_right_in);
            		flipper.setOutAnimation(this, R.anim.push_right_out);
                    flipper.showPrevious();
                }
                if (downXValue > currentX)
                {
                	if(manager.isMusicActive()){
	        			if(mp.isPlaying()){
	        				mp.stop();mp.reset();
	        				}
	        			}
                	mp.release();
                	// Wraps forward: a left swipe from index 11 goes back to 0.
                	if(currenttrack==songidlist.length-1){currenttrack=0;}else{currenttrack++;}
                	mp =MediaPlayer.create(ringtone2.this, songidlist[currenttrack]);
				    mp.setVolume(finalvolumevalue, finalvolumevalue);
				    mp.start();
                    mp.setLooping(true);
				    songnameview.setText(songnamelist[currenttrack]);
					play.setBackgroundResource(R.drawable.pausebutton_ui);
                	  iv=null;
                		iv= new ImageView(this);
                		iv.setScaleType(ScaleType.FIT_XY);
                		flipper.removeAllViews();
                		flipper.addView(iv);
                		flipper.setInAnimation(this, R.anim.push_left_in);
                		flipper.setOutAnimation(this, R.anim.push_left_out);
                    flipper.showNext();
                }
            }
            default:
                break;
        }
		return true;
	}
	/**
	 * Toggles on mp's own state, not on ispaused. A player that is not playing is started with
	 * looping on, and a playing one is paused, keeping its position for the next start.
	 */
	class PlayPauseClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
					
			if(!mp.isPlaying()){
					
				ispaused=true;
					ispaused =false;
					mp.start();
					songnameview.setText(songnamelist[currenttrack]); 
					mp.setLooping(true);
					play.setBackgroundResource(R.drawable.pausebutton_ui);
			}
			else{ 
				mp.pause();
				play.setBackgroundResource(R.drawable.playbutton_ui);
				ispaused =true;
			}
			
			
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		mainlock.release();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mainlock.acquire();
		 
		// The resume that directly follows onCreate only clears the flag, since onCreate has
		// already built the player.
		if(hasoncreatebeencalled)
		{
		hasoncreatebeencalled=false;
		
		}
		else {
		// On a later resume, and only when pausedone is set, a new player for the current track is
		// built, started at the saved volume and moved to currentposition.
		if(pausedone){
			mp=MediaPlayer.create(this, songidlist[currenttrack]);
			mp.setVolume(finalvolumevalue, finalvolumevalue);
			mp.start();
			mp.setLooping(true);
			mp.seekTo(currentposition);
			pausedone=false;
		}
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// After the back navigation, stops the current player if it is playing; onDestroy then
		// releases it.
		if(manager.isMusicActive()){
			if(mp.isPlaying()){
				mp.stop();
				}
			}
			
	}
	@Override
	protected void onDestroy() {
		// Releases the player before the activity is torn down. onPause has already let the
		// lock go, so its release does nothing.
		mainlock.release();
		mp.release();
		super.onDestroy();
	}
	  @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
		 getMenuInflater().inflate(R.menu.optionsmenu, menu);
		  return super.onCreateOptionsMenu(menu);
	    }
	    /**
	     * Handles the Set As dialog: item 0 sets the ringtone, and item 1 opens a second dialog
	     * listing the share actions.
	     */
	    class RingtoneOptionsListener implements DialogInterface.OnClickListener{

			@SuppressLint("WrongConstant")
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				if(which==0){
					
					// The chain stops at the first saveas call that returns true and shows
					// Ringtone Set. Each call copies songidlist[currenttrack], so a later call
					// repeats the same copy, and No Ringtone Set appears only if all twelve calls
					// return false.
					if(	saveas(R.raw.one))
					{
						Toast.makeText(ringtone2.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					}
					else if(saveas(R.raw.two))
					{
						Toast.makeText(ringtone2.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					}
					else if(saveas(R.raw.three))
					{
						Toast.makeText(ringtone2.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					}
					else if(	saveas(R.raw.four))
					{
						Toast.makeText(ringtone2.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					}
					else if(saveas(R.raw.five))
					{
						Toast.makeText(ringtone2.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					}
					else if(saveas(R.raw.six))
					{
						Toast.makeText(ringtone2.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					}
					else if(	saveas(R.raw.seven))
					{
						Toast.makeText(ringtone2.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					}
					else if(saveas(R.raw.eight))
					{
						Toast.makeText(ringtone2.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					}
					else if(saveas(R.raw.nine))
					{
						Toast.makeText(ringtone2.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					}

					else if(	saveas(R.raw.ten))
					{
						Toast.makeText(ringtone2.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					}
					else if(saveas(R.raw.eleven))
					{
						Toast.makeText(ringtone2.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					}
					else if(saveas(R.raw.twelve))
					{
						Toast.makeText(ringtone2.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					}
					else{
						Toast.makeText(ringtone2.this, "No Ringtone Set", Toast.LENGTH_LONG).show();
					}

					
				}
				if(which==1){
				
					AlertDialog.Builder mAlertbuilder=new AlertDialog.Builder(ringtone2.this);
					mAlertbuilder.setIcon(R.drawable.options);
					mAlertbuilder.setTitle("Share:")
					.setItems(R.array.array_share_action, new ShareOptionsListener());
			AlertDialog mDialog=  mAlertbuilder.create();
			mDialog.show();
					
				}
			}
			
			/**
			 * Every entry of array_share_action leads to the same shareRingtone call for the
			 * current clip.
			 */
			class ShareOptionsListener implements DialogInterface.OnClickListener{

				@Override
				public void onClick(DialogInterface dialog, int listoptionnumber) {
				
					shareRingtone();
				}
				
			}

		}
		/**
		 * The save item writes the current clip. The share item opens the Set As dialog, whose two
		 * choices sit at the indexes 0 and 1 that RingtoneOptionsListener tests. The method
		 * returns false in every case, even after handling an item.
		 */
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Handle item selection
			switch (item.getItemId()) {
				
				case R.id.save:							//"saves" current ringtone to "sounds/media" folder
					save(1);
					break;
				case R.id.share:
					String[] arrayfordialog={"Set Ringtone","Share Via"};
					AlertDialog.Builder mAlertbuilder=new AlertDialog.Builder(ringtone2.this);
		            mAlertbuilder.setIcon(R.drawable.options);
		            mAlertbuilder.setTitle("Set As ")
					.setItems(arrayfordialog, new RingtoneOptionsListener());
		    mAlertbuilder.create();
			mAlertbuilder.show();

			        break;
				
				default:
					break;
			}
			return false;
		}

}
