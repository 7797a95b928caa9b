/*
 * Plays twelve looping flute clips bundled as raw resources and lets the user save, set or share
 * the current one. onCreate loads banner and interstitial ads, fills parallel arrays of clip ids
 * and titles, and prepares a MediaPlayer for the clip at index 9 without starting it. Horizontal
 * swipes on the main layout release that player and build a new one for the previous or next clip,
 * wrapping at both ends, while the play button pauses and resumes the same player. The options
 * menu copies the current clip to shared storage and makes it the default ringtone, or writes it
 * to the cache directory and offers it through a share chooser. The shared state is currenttrack,
 * the single mp player and the wake lock, which the lifecycle methods keep in step with the
 * activity.
 */
package com.rentevan.krishnafluteringtones;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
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
 * The activity is its own touch listener, registered on the main layout, so every press and
 * release on that layout reaches onTouch.
 */
public class ringtone10 extends AppCompatActivity implements View.OnTouchListener
{
	
	
	Button play;
	/**
	 * Player for the current clip; a track change releases it and assigns a fresh one created for
	 * songidlist[currenttrack].
	 */
	MediaPlayer mp;
	TextView songnameview;
	/**
	 * Titles for the clips; entry i names the clip at songidlist[i], so both arrays must keep the
	 * same length and order.
	 */
	String [] songnamelist;
	Integer [] songidlist;
	PowerManager.WakeLock mainlock;
	PowerManager powermanager;
	AudioManager manager;
	/**
	 * Offset in milliseconds handed to seekTo when onResume rebuilds the player.
	 */
	int currentposition;
	/**
	 * Index into songidlist and songnamelist, kept within 0 to length minus one by the wrap-around
	 * in onTouch.
	 */
	int currenttrack;
	/**
	 * X coordinate of the last ACTION_DOWN, compared with the ACTION_UP X to decide the swipe
	 * direction.
	 */
	private float downXValue;
	ViewFlipper flipper;
	int screenwidth;
	int screenheight;
	ImageView iv;
	/**
	 * Volume for both channels of each newly created player, so a track change keeps the level;
	 * starts at 0.5.
	 */
	float finalvolumevalue;
	/**
	 * When true, the next onResume rebuilds and restarts the player at currentposition, then
	 * clears this flag.
	 */
	boolean pausedone;
	boolean ispaused;
	/**
	 * Set by onCreate so the onResume that directly follows creation skips the rebuild branch.
	 */
	boolean hasoncreatebeencalled = false;
	int volumevalue;
	private InterstitialAd mInterstitialAd;
	private AdView mAdView;
	
	/**
	 * setContentView must run before every findViewById, and songidlist must be filled before the
	 * player is created from it.
	 */
	@SuppressLint({"NewApi","WrongConstant"})
	@Override
	
	protected void onCreate(Bundle savedInstanceState)
	{
		
		
		super.onCreate(savedInstanceState);
		setContentView (R.layout.activity_main);
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	
		// Create the interstitial.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string
				.interstitial_full_screen));

		// Create ad request.
		AdRequest adRequest1 = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		mInterstitialAd.loadAd(adRequest1);

		// Set the AdListener.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Shows the interstitial as soon as it finishes loading; showInterstitial still
				// rechecks isLoaded.
				showInterstitial();
			}
		});

	
		// The image view is built in code with no image set and becomes the flipper's only child;
		// each swipe removes and re-adds it before animating.
		iv = null;
		iv = new ImageView(this);
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenheight = display.getHeight();
		screenwidth = display.getWidth();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		songidlist = new Integer[]{R.raw.one,R.raw.two,R.raw.three,R.raw.four,R.raw.five,R.raw.six,R.raw.seven,R.raw.eight,R.raw.nine,R.raw.ten,R.raw.eleven,R.raw.twelve};
		 songnamelist = new String[]{"1.Flute 1","2.Flute 2","3.Flute 3","4.Flute 4","5.Flute 5","6.Flute 6","7.Flute 7","8.Flute 8","9.Flute 9","10.Flute 10", "11.Flute 11", "12.Flute 12"};
		// Index 9 picks the tenth entry, R.raw.ten titled "10.Flute 10", as the starting clip.
		currentposition = 9;
		currenttrack = 9;  
		manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		hasoncreatebeencalled = true;
		ispaused = false;
		flipper = (ViewFlipper) findViewById(R.id.viewflipper);
		LinearLayout layout = (LinearLayout) findViewById(R.id.mainlayout);
		layout.setOnTouchListener(this);
		songnameview = (TextView) findViewById(R.id.audioclipname);
		play = (Button) findViewById(R.id.play);
		powermanager = (PowerManager) getSystemService(POWER_SERVICE);
		// The wake lock is taken here and again in each onResume, and released in onPause, so the
		// screen stays dim-on while it is shown. It is not reference counted, so a repeated acquire
		// or release does nothing.
		mainlock = powermanager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK , "mylock");
		mainlock.setReferenceCounted(false);
		mainlock.acquire();
		// The player is created but not started; sound begins only on a play tap or when a swipe
		// builds a new player.
		mp = MediaPlayer.create(ringtone10.this, songidlist[currenttrack]);
		// finalvolumevalue mirrors this half volume so later players match it.
		mp.setVolume(0.5f,0.5f);
		finalvolumevalue = 0.5f;
   	    iv.setScaleType(ImageView.ScaleType.FIT_XY);
   	    flipper.removeAllViews();
   		flipper.addView(iv);
 		songnameview.setText(songnamelist[currenttrack]);
 		play.setOnClickListener(new PlayPauseClickListener());
  
}
	private void showInterstitial() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}
	/**
	 * Copies the current clip, addressed by an android.resource URI built from its numeric id,
	 * into one fixed file in the external cache directory, then offers that file through a chooser
	 * to apps accepting audio/ogg. Each call overwrites the same file. Any exception during the
	 * copy is printed and the chooser is then not shown.
	 */
	private void shareRingtone()

	
	{

		try
		
		{
			
			File newSoundFile = new File(getExternalCacheDir(),"/balajiringtones.ogg");
			Uri mSoundUri=Uri.parse("android.resource://com.rentevan.krishnafluteringtones/"+songidlist[currenttrack]);
			ContentResolver mCr = getContentResolver();
			AssetFileDescriptor soundFile = mCr.openAssetFileDescriptor(mSoundUri, "r");
			byte[] readData = new byte[1024];
			FileInputStream fis = soundFile.createInputStream();
			FileOutputStream fos = new FileOutputStream(newSoundFile);
			// read returns -1 at end of stream and only the i bytes actually read are written, so
			// a final 300-byte chunk writes 300 bytes, not 1024.
			int i = fis.read(readData);

			while (i != -1)
			{

				fos.write(readData, 0, i);
				i = fis.read(readData);
			}

			fos.close();
			fis.close();
			Intent share= new Intent(Intent.ACTION_SEND);
			share.setType("audio/ogg");
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(newSoundFile));
			startActivity(Intent.createChooser(share, "Share ringtone via:"));

			
		}

		catch(Exception e)
		
		{
			
			e.printStackTrace();
			
		}
		
		
		
	}
	
	
	/**
	 * Writes the clip at songidlist[currenttrack] to a fixed file under /sdcard/sounds/media/,
	 * asks the media scanner to index it, replaces its MediaStore audio row and makes the new row
	 * the default phone ringtone. Returns true only when every step completes without an
	 * IOException; an earlier failure leaves result false and skips the ringtone change.
	 */
	public boolean saveas(int ressound)
	  {
	      boolean result = false;
	      InputStream fIn = getBaseContext().getResources().openRawResource(songidlist[currenttrack]);

	      try
	      {
	          // The buffer is sized from available() and filled by one read, so the whole clip is
	          // held in memory at once.
	          byte[] buffer = new byte[fIn.available()];
	          fIn.read(buffer);
	          fIn.close();

	          String path = "/sdcard/sounds/media/";
	          String filename = "balajiringtones-1.mp3";

	          File folder = new File(path);

	          // mkdirs also creates missing parent folders; the file itself is overwritten on
	          // every call.
	          if(!folder.exists())
	          {
	              folder.mkdirs();
	          }

	          FileOutputStream save = new FileOutputStream(path+filename);
	          save.write(buffer);
	          save.flush();
	          save.close();

	          sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
	                        Uri.parse("file://" +  path + filename)));

	          File k = new File(path, filename);

	          ContentValues values = new ContentValues();
	          values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
	          values.put(MediaStore.MediaColumns.TITLE, "balajiringtones");
	          values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
	          values.put(MediaStore.Audio.Media.ARTIST, "Example Studio");
	          values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
	          values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
	          values.put( MediaStore.Audio.Media.IS_ALARM, false);
	          values.put( MediaStore.Audio.Media.IS_MUSIC, false);


	          //Insert it into the database
	          Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());

	          // Deleting any row whose DATA equals this path before inserting keeps repeated saves
	          // from leaving several rows for the same file.
	          this.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + k.getAbsolutePath() + "\"", null);
	          Uri newUri = this.getContentResolver().insert(uri, values);


	          // newUri is the row just inserted, so the system ringtone now points at the copied
	          // file.
	          RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
	          
	          result = true;
	      }
	      catch (FileNotFoundException e){}
	      catch (IOException e){}
	      
	      return result;
	  }
	
	/**
	 * Does the same copy, scan, MediaStore replacement and ringtone assignment as saveas, plus a
	 * toast naming the folder; the toast sits inside the try, so it appears only after every step
	 * succeeded.
	 */
	@SuppressLint("WrongConstant")

	
	public boolean save(int ressound)
	  {
	      boolean result = false;
	      InputStream fIn = getBaseContext().getResources().openRawResource(songidlist[currenttrack]);

	      try
	      {
	          byte[] buffer = new byte[fIn.available()];
	          fIn.read(buffer);
	          fIn.close();

	          String path = "/sdcard/sounds/media/";
	          String filename = "balajiringtones-1.mp3";

	          File folder = new File(path);

	          if(!folder.exists())
	          {
	              folder.mkdirs();
	          }

	          FileOutputStream save = new FileOutputStream(path+filename);
	          save.write(buffer);
	          save.flush();
	          save.close();

	          sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
	                        Uri.parse("file://" +  path + filename)));

			 File k = new File(path, filename);

	          ContentValues values = new ContentValues();
	          values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
	          values.put(MediaStore.MediaColumns.TITLE, "balajiringtones");
	          values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
	          values.put(MediaStore.Audio.Media.ARTIST, "Example Studio");
	          values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
	          values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
	          values.put( MediaStore.Audio.Media.IS_ALARM, false);
	          values.put( MediaStore.Audio.Media.IS_MUSIC, false);


	          //Insert it into the database
	          Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());

	          this.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + k.getAbsolutePath() + "\"", null);
	          Uri newUri = this.getContentResolver().insert(uri, values);


	          RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
	          result = true;
	         
	      Toast.makeText(this,"Saved to /sounds/media/ ",Toast.LENGTH_LONG).show();
	      
	      
	      }
	      catch (FileNotFoundException e){}
	      catch (IOException e){}
	      
	      return result;
	  }
	
	
	/**
	 * A release to the right of the press (downXValue less than the up X) steps back a track, one
	 * to the left steps forward, and an equal X changes nothing. Returning true claims the
	 * gesture, which lets ACTION_UP arrive after ACTION_DOWN.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		
		switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downXValue = event.getX();
            break;
        case MotionEvent.ACTION_UP:
            {  
                float currentX = event.getX();
                if (downXValue <  currentX) {
                    
                	  // The old player is stopped only while it is playing, but it is released in
                	  // every case before being replaced.
                	  if(manager.isMusicActive() == true && mp.isPlaying() == true)
                      {
                    	  
                    	  mp.stop();
                    	  mp.reset(); 
                    	  
                    	  
                      }
                	  mp.release();
                    // Wraps backward: from index 0 the previous track is the last, index 11 of the
                    // twelve clips.
                    if(currenttrack ==0)
                    {
                    	
                        currenttrack = songidlist.length - 1;
                    }
                    else
                    {
                    	
                    	currenttrack--;
                    	
                    	
                    }
                    
                    mp = MediaPlayer.create(ringtone10.this,songidlist[currenttrack]);  //re creates the mp object with the new audio clip
                    mp.setVolume(finalvolumevalue,finalvolumevalue);
					// A swipe always starts the new clip looping, even after a pause, so the
					// button switches to the pause image.
					mp.start();
                    mp.setLooping(true);
                    songnameview.setText(songnamelist[currenttrack]);
                    play.setBackgroundResource(R.drawable.pausebutton_ui);
                	flipper.removeAllViews();
             		flipper.addView(iv);
                  	flipper.setInAnimation(ringtone10.this, R.anim.push_right_in);
                	flipper.setOutAnimation(ringtone10.this, R.anim.push_right_out);					
                	// With a single child, showPrevious re-shows the same image using the
                	// right-push animation as the visual cue.
                	flipper.showPrevious();
                    
                }
                if (downXValue >  currentX) 
                {
                	
                	if(manager.isMusicActive() == true && mp.isPlaying() == true)
                    {
                  	  
                  	  mp.stop();
                  	  mp.reset(); 
                  	  
                    }
                	mp.release();
              
                    // Wraps forward: from the last index, 11, the next track is 0.
                    if(currenttrack ==songidlist.length - 1)
                    {
              
                    	currenttrack = 0;
                    }
                    else
                    {
                    	
                    	currenttrack++;
                    	
                    	
                    }
                
                    
                    mp = MediaPlayer.create(ringtone10.this,songidlist[currenttrack]);
                    mp.setVolume(finalvolumevalue,finalvolumevalue);
					mp.start();
                    mp.setLooping(true);
                    songnameview.setText(songnamelist[currenttrack]);
                    play.setBackgroundResource(R.drawable.pausebutton_ui);
                
                    	flipper.removeAllViews();
                 		flipper.addView(iv);
                 		flipper.setInAnimation(ringtone10.this, R.anim.push_left_in);
    					flipper.setOutAnimation(ringtone10.this, R.anim.push_left_out);					
    					flipper.showNext();
                    
                    
                	
                }

               
                break;            
            	}
        	}
        
        
        
        return true;
    }
	/**
	 * Only the wake lock is released here; the player is not paused, so a looping clip keeps
	 * playing while the activity is hidden.
	 */
	public void onPause(){
		
		super.onPause();
		mainlock.release();
		
		
		
		
	}
	
	
	


/**
 * The first resume after onCreate only clears hasoncreatebeencalled; later resumes rebuild the
 * player only when pausedone is set.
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

	 if(pausedone == true)
	 {
		 
		 // The rebuilt player gets the saved volume and looping, starts, then jumps to
		 // currentposition; clearing pausedone stops a later resume from rebuilding again.
		 mp = MediaPlayer.create(ringtone10.this, songidlist[currenttrack]); 
         mp.setVolume(finalvolumevalue,finalvolumevalue);
		 mp.start(); 
         mp.setLooping(true);
         mp.seekTo(currentposition);
         pausedone = false;
		 
	 }
	 
		
		
	}
	
	}





/**
 * Toggles the single player: pause keeps its position and start resumes from it. The button
 * background shows the action the next tap takes, the play image while paused and the pause image
 * while playing. ispaused ends true after a pause and false after a start.
 */
class PlayPauseClickListener implements View.OnClickListener

{
	
	@Override
	public void onClick(View v)
	{
		
		if(mp.isPlaying() == true)
		{
		mp.pause();
		play.setBackgroundResource(R.drawable.playbutton_ui);
		ispaused = true;
		
		
		}	
		
		else
		{
	
			ispaused = true;
    		ispaused = false;
			mp.start();
			songnameview.setText(songnamelist[currenttrack]);
			mp.setLooping(true);
			play.setBackgroundResource(R.drawable.pausebutton_ui);
		
		
		
		
		}
				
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
 * Handles the two-item "Set As" dialog: index 0 sets the ringtone, index 1 opens a second dialog
 * of share targets.
 */
class SetAsClickListener implements DialogInterface.OnClickListener

{
	
	@SuppressLint({ "NewApi", "WrongConstant" }) @Override
	public void onClick(DialogInterface dialog, int which)
	{
		
		//save ringtone
		if(which==0)
			
		{
			
			 // Each branch calls saveas again only when the previous call returned false, so a
			 // successful first call shows one toast and stops; if all twelve calls fail the final
			 // else reports that no ringtone was set.
			 if(saveas(R.raw.one))
			 {
				 
				 Toast.makeText(ringtone10.this,"Ringtone Set",Toast.LENGTH_LONG).show();
				 
				 
			 }
        	else if(saveas(R.raw.two))
        	{
        		
        		Toast.makeText(ringtone10.this,"Ringtone Set",Toast.LENGTH_LONG).show();
        		
        	}
        	
			else if(saveas(R.raw.three))
			{
				
				Toast.makeText(ringtone10.this,"Ringtone Set",Toast.LENGTH_LONG).show();
				
				
			}
			
			else if(saveas(R.raw.four) ) 	
			{
				
				Toast.makeText(ringtone10.this,"Ringtone Set",Toast.LENGTH_LONG).show();
				
				
			}
			
			
			else if(saveas(R.raw.five) )	
			{
				
				Toast.makeText(ringtone10.this,"Ringtone Set",Toast.LENGTH_LONG).show();
				
				
			}

			
			else if(saveas(R.raw.six)  )
			{
			
			Toast.makeText(ringtone10.this,"Ringtone Set",Toast.LENGTH_LONG).show();
			
			
			}
			else if(saveas(R.raw.seven) )
			{
			
				Toast.makeText(ringtone10.this,"Ringtone Set",Toast.LENGTH_LONG).show();
				
				
			}
			else if(saveas(R.raw.eight)  )
			{
			
				Toast.makeText(ringtone10.this,"Ringtone Set",Toast.LENGTH_LONG).show();
				
				
			}
			else if(saveas(R.raw.nine) )
			{
			
				Toast.makeText(ringtone10.this,"Ringtone Set",Toast.LENGTH_LONG).show();
				
				
			}
			else if(saveas(R.raw.ten)  )
			
			{
			
				Toast.makeText(ringtone10.this,"Ringtone Set",Toast.LENGTH_LONG).show();
				
				
			}
			else if(saveas(R.raw.eleven) )
			{
			
				Toast.makeText(ringtone10.this,"Ringtone Set",Toast.LENGTH_LONG).show();
				
				
				
			}
			else if(saveas(R.raw.twelve)  )
			
			{
			
				Toast.makeText(ringtone10.this,"Ringtone Set",Toast.LENGTH_LONG).show();
				
				
			}
			
			
			
			
			
			else
			{
				
				
				Toast.makeText(ringtone10.this,"No Ringtone Set",Toast.LENGTH_LONG).show();
				
				
				
			}
		}
		
		
		if(which ==1)
		{
			
			// Items come from the array resource array_share_action, and every choice leads to the
			// same shareRingtone call.
			AlertDialog.Builder sharedialog = new AlertDialog.Builder(ringtone10.this);
			sharedialog.setIcon(R.drawable.options);					
			sharedialog.setTitle("Share:").setItems(R.array.array_share_action,new ShareChoiceListener());
            AlertDialog alert = sharedialog.create();
            alert.show();
			 
			
			
		}
		
		
	}
	/**
	 * Ignores which item was picked and always shares the current clip.
	 */
	class ShareChoiceListener implements DialogInterface.OnClickListener


	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{


			shareRingtone();




		}
		
		
		
	}

}

@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflates the menu holding the save and share items handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.optionsmenu,menu);
		return super.onCreateOptionsMenu(menu);
		
		
	}



/**
 * Returns false for every item, including the ones handled here.
 */
@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
				{
			case R.id.save:
				
				save(7);
				
				break;
				
			case R.id.share:
			{
				
			   
		  		// The order matters: "Set Ringtone" arrives in SetAsClickListener as index 0 and
		  		// "Share Via" as index 1.
		  		String [] arrayfordialog = {"Set Ringtone","Share Via"};
		  		AlertDialog.Builder builder =new AlertDialog.Builder(this);
			  	builder.setIcon(R.drawable.options);
			  	builder.setTitle("Set As ").setItems(arrayfordialog,new SetAsClickListener());
					builder.create();  
					builder.show();  
								break;
				
			}
				
				
			
			
				}
				return false;
		
				
				
		
		
		
	}		
public void onBackPressed() 
{
    // super.onBackPressed finishes the activity first; the clip is then stopped only when the
    // audio system reports music active and mp itself is playing.
    super.onBackPressed();
    
    
    if(manager.isMusicActive() == true && mp.isPlaying() == true)
    {
    	
    	mp.stop();
  	  
  	  
  	  
    }
        
            
}



}
