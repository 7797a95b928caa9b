/*
 * Plays twelve bundled raw audio clips one at a time and lets the user save or share whichever
 * clip is selected. The index currenttrack is shared by every part of the screen: it picks the
 * resource from songidlist, the label from songnamelist, and the clip that the save and share
 * paths copy, so both arrays must stay the same length and in the same order. Horizontal swipes on
 * the main layout release the single MediaPlayer in mp and build a new one for the neighbouring
 * index, while the play button pauses and resumes that same player. onCreate creates mp, manager
 * and mainlock, which the touch, lifecycle and menu code then use directly.
 */
package com.rentevan.krishnafluteringtones;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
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
 * Player screen for the twelve raw clips: a swipe moves to the neighbouring track, the button
 * toggles play and pause, and a dim wake lock is held while the screen is shown.
 */
public class ringtone12 extends AppCompatActivity implements View.OnTouchListener 
{
	/**
	 * Set true by onCreate and cleared by the first onResume, which tells that resume apart from
	 * later ones.
	 */
	boolean hasoncreatebeencalled=false;
	/**
	 * currenttrack indexes songidlist and songnamelist, from 0 to 11; currentposition is the
	 * offset onResume passes to seekTo when it rebuilds the player.
	 */
	int currenttrack,currentposition,volumevalue,screenheight,screenwidth;
	/**
	 * Left and right volume for every new player; set to 0.5 in onCreate and reused on each swipe
	 * and resume.
	 */
	float finalvolumevalue;
	MediaPlayer mp;
	TextView songnameview;
	AudioManager manager;
	PowerManager powermanager;
	PowerManager.WakeLock mainlock;
	/**
	 * songidlist holds raw resource ids; it is declared as Integer, so each use unboxes the id.
	 */
	Integer[] ImageList,songidlist;
	Button play;
	ImageView iv;
	ViewFlipper flipper;
	String[] songnamelist;
	/**
	 * pausedone decides whether onResume rebuilds the player; ispaused is written by the play
	 * button.
	 */
	boolean ispaused,pausedone;
	/**
	 * X coordinate from the last ACTION_DOWN, compared with the ACTION_UP X in onTouch to choose
	 * the swipe direction.
	 */
	private float downXValue;
	
	private AdView mAdView;
	/**
	 * Full-screen ad loaded in onCreate and shown by showInterstitial as soon as its load
	 * completes.
	 */
	private InterstitialAd mInterstitialAd;
	
	@Override
	@SuppressWarnings("deprecation")
	@SuppressLint({ "NewApi", "WrongConstant" })
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which return null without
		// it.
		setContentView(R.layout.activity_main);
		
		// banner ads
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		mInterstitialAd = new InterstitialAd(this);	    
	    mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
	    AdRequest adRequest1 = new AdRequest.Builder().build();  
		mInterstitialAd.loadAd(adRequest1);
	    	    
	    // The ad is shown from onAdLoaded, so it appears as soon as loading finishes.
	    mInterstitialAd.setAdListener(new AdListener() 
		{	    	
			@Override
			public void onAdLoaded() 
			{	                       
	            showInterstitial();  //invoking some code when ad is ready
	        }
	    });
	    
	    
		iv=null;
		iv=new ImageView(ringtone12.this);
		
		// The screen size is read through the deprecated getHeight and getWidth, which the
		// deprecation suppression on this method covers.
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
	    screenheight=display.getHeight();
	    screenwidth=display.getWidth();
		
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    // songs       
		songidlist = new Integer[] {
				R.raw.one,R.raw.two,R.raw.three,R.raw.four,R.raw.five,
				R.raw.six,R.raw.seven,R.raw.eight,R.raw.nine,R.raw.ten,
				R.raw.eleven,R.raw.twelve
				
		};
					
		
		// song names
		songnamelist = new String[] {
				
				"1.Flute 1","2.Flute 2","3.Flute 3","4.Flute 4","5.Flute 5",
				"6.Flute 6","7.Flute 7","8.Flute 8","9.Flute 9","10.Flute 10",
				"11.Flute 11","12.Flute 12",
				
				 
		};
		
		// Both start at 11, the last index, so the screen opens on "12.Flute 12"; currentposition
		// is a playback offset, not an index.
		currentposition=11;
		currenttrack=11;
		// audio manager created
		manager=(AudioManager)getSystemService(AUDIO_SERVICE);
		hasoncreatebeencalled=true;
		ispaused=false;
		
		flipper=(ViewFlipper)findViewById(R.id.viewflipper);	  	
		LinearLayout mainlayout=(LinearLayout)findViewById(R.id.mainlayout);	
		mainlayout.setOnTouchListener(this);
		songnameview=(TextView)findViewById(R.id.audioclipname);
		play=(Button)findViewById(R.id.play);
		powermanager=(PowerManager)getSystemService(POWER_SERVICE);
		// This lock keeps the screen on but dimmed while the screen is shown: onPause releases it
		// and onResume takes it again. It is not reference counted, so a repeated acquire or
		// release does nothing.
		mainlock=powermanager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,"mylock");		
		mainlock.setReferenceCounted(false);
		
		// current track
		mainlock.acquire();
		// The player is prepared here but not started; the first tap on the play button starts it.
		mp=MediaPlayer.create(this, songidlist[currenttrack]);
		mp.setVolume(0.5f, 0.5f);
		finalvolumevalue=0.5f;
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		// The flipper holds one ImageView; each swipe replaces it the same way.
		flipper.removeAllViews();
		flipper.addView(iv);							
		// songnamelist
		songnameview.setText(songnamelist[currenttrack]);		
		
		play.setOnClickListener(new PlayClickListener());
		
		
	}
	
	/**
	 * Shows the ad only if loading has completed; since onAdLoaded calls it, the check passes in
	 * that path.
	 */
	private void showInterstitial() 
	{
	    if (mInterstitialAd.isLoaded()) 
	    {
	        mInterstitialAd.show();
	    }
	}
	
	
	/**
	 * Copies the current track's raw resource into a file in the app's external cache directory
	 * and offers it through an ACTION_SEND chooser with a file URI. Any exception is printed and
	 * the chooser is then not shown.
	 */
	private void shareRingtone()
    {
		try
	      {
	          //send audioclip intent as attachment
			  File newSoundFile = new File(getExternalCacheDir(), "/balajiringtones.ogg");
	           
	           byte[] readData = new byte[1024];
	           
	           // The resource is addressed by an android.resource URI built from the package name
	           // and the numeric id in songidlist[currenttrack].
	           FileInputStream fis =getContentResolver().openAssetFileDescriptor( 
	                        Uri.parse("android.resource://com.rentevan.krishnafluteringtones/"+songidlist[currenttrack]),"r").createInputStream();
	           
	           FileOutputStream fos = new FileOutputStream(newSoundFile);
	           // Each chunk is written until read returns -1. For example, 2500 bytes are written
	           // as 1024, 1024 and 452.
	           for(int r = fis.read(readData); r != -1; r = fis.read(readData))
	              fos.write(readData, 0, r);

	           fos.close();        
	           fis.close();
	        Intent share = new Intent( Intent.ACTION_SEND );
	        share.setType( "audio/ogg" );
	        
	        share.putExtra( Intent.EXTRA_STREAM, Uri.fromFile(newSoundFile) );
	        
	        startActivity(Intent.createChooser(share, "Share ringtone via:"));
	          }
	        
	          catch( Exception e )
	          { e.printStackTrace();
	          }
	}
	
	/**
	 * Copies the current track into a fixed file under /sdcard/sounds/media, registers it with
	 * MediaStore as a ringtone and makes it the default ringtone. The clip comes from
	 * songidlist[currenttrack]. Returns true once every step has run, false on
	 * FileNotFoundException or IOException; other exceptions reach the caller.
	 */
	public boolean saveas(int ressound)
	{
		boolean saved = false;
		InputStream fIn = this.getBaseContext().getResources().openRawResource(songidlist[currenttrack]);
		byte[] buff;
		try
		{
		    // The whole clip is read into one array, sized by available(), before anything is
		    // written.
		    buff = new byte[fIn.available()];
		    fIn.read(buff);
		    fIn.close();

		    // set the sdcard path 
		    String sdPath = "/sdcard/sounds/media/";
		    // Every save uses this same name, so the file on disk always holds the most recently
		    // saved clip.
		    String fileName = "balajiringtones-1.mp3";
		    File dir = new File(sdPath); 
		       if(!dir.exists()) {
		          /* build the directory */
		          dir.mkdirs();
		       }

		    FileOutputStream save = new FileOutputStream(sdPath+fileName); 
		    save.write(buff);
		    save.flush();
		    save.close();

		    // tell the media scanner about the new file so that it is
		    // immediately available to the user.
		        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + sdPath +fileName)));

		     File mysound = new File(sdPath, fileName);

		        ContentValues values = new ContentValues();
		        values.put(MediaStore.MediaColumns.DATA, mysound.getAbsolutePath());
		        values.put(MediaStore.MediaColumns.TITLE, "balajiringtones");
		        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		        values.put(MediaStore.Audio.Media.ARTIST, "Example Studio");
		        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		        values.put(MediaStore.Audio.Media.IS_ALARM, false);
		        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		        //Insert it into the database
		        Uri uri = MediaStore.Audio.Media.getContentUriForPath(mysound.getAbsolutePath());
		        // Any MediaStore row for the same path is deleted first, so the insert below
		        // leaves a single entry for the file instead of adding one per save.
		        getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + mysound.getAbsolutePath() + "\"", null);
		        
		        Uri newUri = getContentResolver().insert(uri, values);
		        // The URI returned by insert becomes the system default ringtone.
		        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
		        
		    
		    
		    // Reached only when no IOException was thrown above.
		    saved =  true;
		}
		catch (FileNotFoundException e) {
		    saved =  false;
		} catch (IOException e) {
		    saved =  false;
		}
		return saved;
	}
	
	/**
	 * Runs the same steps as saveas and then shows a long toast; the save menu item calls it and
	 * ignores the result.
	 */
	@SuppressLint("WrongConstant")
	public boolean save(int ressound)
	{
		boolean saved = false;
		InputStream fIn = this.getBaseContext().getResources().openRawResource(songidlist[currenttrack]);
		byte[] buff;
		try
		{
		    buff = new byte[fIn.available()];
		    fIn.read(buff);
		    fIn.close();

		    // set the sdcard path 
		    String sdPath = "/sdcard/sounds/media/";
		    String fileName = "balajiringtones-1.mp3";
		    File dir = new File(sdPath); 
		       if(!dir.exists()) {
		          /* build the directory */
		          dir.mkdirs();
		       }

		    FileOutputStream save = new FileOutputStream(sdPath+fileName); 
		    save.write(buff);
		    save.flush();
		    save.close();

		    // tell the media scanner about the new file so that it is
		    // immediately available to the user.
		        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + sdPath +fileName)));

		     File mysound = new File(sdPath, fileName);

		        ContentValues values = new ContentValues();
		        values.put(MediaStore.MediaColumns.DATA, mysound.getAbsolutePath());
		        values.put(MediaStore.MediaColumns.TITLE, "balajiringtones");
		        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		        values.put(MediaStore.Audio.Media.ARTIST, "Example Studio");
		        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		        values.put(MediaStore.Audio.Media.IS_ALARM, false);
		        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		        //Insert it into the database
		        Uri uri = MediaStore.Audio.Media.getContentUriForPath(mysound.getAbsolutePath());
		        getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + mysound.getAbsolutePath() + "\"", null);
		        
		        Uri newUri = getContentResolver().insert(uri, values);
			       
		        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
		      
		    Toast.makeText(this, 
		        "Saved to /sounds/media/ ", 
		        Toast.LENGTH_LONG).show();
		    saved =  true;
		}
		catch (FileNotFoundException e) {
		    saved =  false;
		} catch (IOException e) {
		    saved =  false;
		}
		return saved;
	}
	
	
	/**
	 * Detects horizontal swipes on the main layout from the X of the down and up events. Returning
	 * true for every event keeps the gesture's later events, including ACTION_UP, coming to this
	 * listener. When down and up share the same X, neither branch matches, so a plain tap changes
	 * nothing.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		
		
		switch( event.getAction() )
        {
        case MotionEvent.ACTION_DOWN:
                downXValue = event.getX();         
             break;
                     
        case MotionEvent.ACTION_UP:
                float currentX = event.getX();

                if ( downXValue < currentX ) //swipe to the right: previous track
                {  
                	// A player that is currently playing is stopped first; the old player is
                	// released in either case before mp is replaced below.
                	if(manager.isMusicActive() )//music is running
    				{
                    	
    					if(mp.isPlaying() )
    					{
    						
    						mp.stop();  
    						mp.reset();
    					}
    					
                        	
    					
    				}
                	mp.release();
                	
                	// Moving back from the first index wraps to the last: from 0 the track becomes
                	// 11.
                	if (currenttrack==0) {					
						currenttrack=songidlist.length-1;					
					}
					else {
						currenttrack=currenttrack-1;
					}

					
					// create media player here
					mp=MediaPlayer.create(this, songidlist[currenttrack]);
					// The new track starts at once at the stored volume and loops, even if the
					// previous one was paused, so the button shows the pause image.
					mp.setVolume(finalvolumevalue, finalvolumevalue);
					mp.start();
	    			mp.setLooping(true);
	    			
	    			// songnamelist
					songnameview.setText(songnamelist[currenttrack]);
					play.setBackgroundResource(R.drawable.pausebutton_ui);			

					iv=null;
	    			iv=new ImageView(this);
	    			iv.setScaleType(ImageView.ScaleType.FIT_XY);
					flipper.removeAllViews();
					flipper.addView(iv);
							
	    			flipper.setInAnimation(this,R.anim.push_right_in);
					flipper.setOutAnimation(this, R.anim.push_right_out);
					flipper.showPrevious();
                }
                // A leftward swipe advances; this is a separate test rather than an else, but both
                // conditions cannot hold for the same event.
                if ( downXValue > currentX )//swipe to the left: next track
                {
                	
                	if (manager.isMusicActive() )//music is running
    				{
                    	
    					if(mp.isPlaying() )
    					{
    						
    						mp.stop();  
    						mp.reset();
    					}
    					
                        	
    					
    				}
                	mp.release();
                	
                	
                	// Moving forward from the last index wraps to the first: from 11 the track
                	// becomes 0.
                	if (currenttrack==songidlist.length-1) {					
						currenttrack=0;
					}
					else {
						currenttrack=currenttrack+1;
					}

					// create media player here
					mp=MediaPlayer.create(this, songidlist[currenttrack]);
					mp.setVolume(finalvolumevalue, finalvolumevalue);
					mp.start();
	    			mp.setLooping(true);
	    			
					// songnamelist
					songnameview.setText(songnamelist[currenttrack]);

					play.setBackgroundResource(R.drawable.pausebutton_ui);
				
					iv=null;
	    			iv= new ImageView(this);
	    			iv.setScaleType(ImageView.ScaleType.FIT_XY);
					flipper.removeAllViews();
					flipper.addView(iv);
						
					
					flipper.setInAnimation(this,R.anim.push_left_in);
					flipper.setOutAnimation(this, R.anim.push_left_out);
					flipper.showNext();
                }
                break;
        }
		// Every event is consumed, whatever its action.
		return true;
	}
	
	
	/**
	 * Releases the dim lock whenever the screen leaves the foreground; mp is not touched here, so
	 * playback continues.
	 */
	@Override
	public void onPause()
	{
		super.onPause();	
		mainlock.release();

		
	}
	

	/**
	 * Reacquires the lock on every resume, including the first one after onCreate.
	 */
	@Override
	protected void onResume() 
	{
		
		super.onResume();
		mainlock.acquire();
		
		// The resume that follows onCreate only clears the flag, because onCreate has already
		// built the player.
		if (hasoncreatebeencalled) 
		{
			hasoncreatebeencalled=false;
		}
		else 
		{
			// On later resumes a new player is created only when pausedone is set; it starts,
			// loops and seeks to currentposition, and the flag is cleared so the next resume does
			// not rebuild again.
			if (pausedone) 
			{
				mp=MediaPlayer.create(this, songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				mp.seekTo(currentposition);
				pausedone=false;
			}
		}
	}
	
	
	/**
	 * The default back handling runs first; afterwards the player is stopped only if audio is
	 * active and mp itself is playing.
	 */
	@Override
	public void onBackPressed() 
	{	
		super.onBackPressed();
		if (manager.isMusicActive() ) 
		{
			
			if (mp.isPlaying()) 
			{
				
				mp.stop();
				
			}
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// Releases the player. onPause has already released the lock; this release does nothing.
		mainlock.release();		
		mp.release();
		super.onDestroy();
	}
	
	
	/**
	 * Inflates the menu whose save and share items onOptionsItemSelected handles.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{	
		getMenuInflater().inflate(R.menu.optionsmenu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * The save item writes the current track and sets it as ringtone; the share item opens a
	 * two-choice dialog. Returns false in every case.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
			case R.id.save:
				save(7);
				break;
							
			case R.id.share:						
				// The position in this array is the which value SetAsClickListener receives: 0
				// sets the ringtone, 1 opens the share list.
				String[] arrayfordialog ={"Set Ringtone","Share Via"};			 
		       	AlertDialog.Builder builder=new AlertDialog.Builder(this); 
		       	builder.setIcon(R.drawable.options);
		       	builder.setTitle("Set As ")
		       	.setItems(arrayfordialog, new SetAsClickListener());	      
		       	builder.create();
		   		builder.show();	
				break;
	
				
			default:
				break;
		}
		return false;
	}
	
		/**
		 * Handles the "Set As" dialog choice; as an inner class it can call saveas and show toasts
		 * on the activity.
		 */
		class SetAsClickListener implements DialogInterface.OnClickListener
		{
			@Override
			@SuppressLint("WrongConstant")
			public void onClick(DialogInterface dialog, int which) 
			{				
				
				if (which==0) 
				{
					
					
					// The calls are tried in order until one returns true; each attempt works on
					// the current track, and "No Ringtone Set" appears only after all twelve
					// report failure.
					if (saveas(R.raw.one)) 
					{
						Toast.makeText(ringtone12.this, "Ringtone Set", 
								Toast.LENGTH_LONG).show();
					}
					else if(saveas(R.raw.two) ) 
					{
						Toast.makeText(ringtone12.this, "Ringtone Set", 
								Toast.LENGTH_LONG).show();
					}				
					else if(saveas(R.raw.three)) 
					{
						Toast.makeText(ringtone12.this, "Ringtone Set", 
								Toast.LENGTH_LONG).show();
					}
					else if(saveas(R.raw.four)) 
					{
						Toast.makeText(ringtone12.this, "Ringtone Set", 
								Toast.LENGTH_LONG).show();
					}
					else if(saveas(R.raw.five)) 
					{
						Toast.makeText(ringtone12.this, "Ringtone Set", 
								Toast.LENGTH_LONG).show();
					}
					else if (saveas(R.raw.six)) 
					{
						Toast.makeText(ringtone12.this, "Ringtone Set", 
								Toast.LENGTH_LONG).show();
					}
					else if(saveas(R.raw.seven)) 
					{
						Toast.makeText(ringtone12.this, "Ringtone Set", 
								Toast.LENGTH_LONG).show();
					}
					else if(saveas(R.raw.eight)) 
					{
						Toast.makeText(ringtone12.this, "Ringtone Set", 
								Toast.LENGTH_LONG).show();
					}
					else if(saveas(R.raw.nine)) 
					{
						Toast.makeText(ringtone12.this, "Ringtone Set", 
								Toast.LENGTH_LONG).show();
					}
					else if (saveas(R.raw.ten)) 
					{
						Toast.makeText(ringtone12.this, "Ringtone Set", 
								Toast.LENGTH_LONG).show();
					}
					else if(saveas(R.raw.eleven)) 
					{
						Toast.makeText(ringtone12.this, "Ringtone Set", 
								Toast.LENGTH_LONG).show();
					}
					else if(saveas(R.raw.twelve)) 
					{
						Toast.makeText(ringtone12.this, "Ringtone Set", 
								Toast.LENGTH_LONG).show();
					}
					else  
					{
						Toast.makeText(ringtone12.this, "No Ringtone Set", 
								Toast.LENGTH_LONG).show();
					}
					
				}
				// Opens a second dialog listing the entries of the share string array.
				if (which==1) 
				{
					
					AlertDialog.Builder builder1=new AlertDialog.Builder(ringtone12.this);
			       	builder1.setIcon(R.drawable.options);
			       	builder1.setTitle("Share:")
			       	.setItems(R.array.array_share_action, new ShareClickListener());	      
			       	builder1.create().show();
					
					
				}
			}
			
			/**
			 * Every entry in the share list leads to the same shareRingtone call; which is not
			 * examined.
			 */
			class ShareClickListener implements DialogInterface.OnClickListener
			{

				@Override
				public void onClick(DialogInterface dialog, int which) 
				{					
					shareRingtone();
				}
				
			}		
		}	
	
	
	
	/**
	 * Toggles playback on the same player without recreating it; pause keeps the position, so
	 * start continues from there.
	 */
	class PlayClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v) 
		{
			// The player's own playing state decides the branch; the button image then shows the
			// action the next tap will take.
			if (mp.isPlaying()) 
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
				// songnamelist
				songnameview.setText(songnamelist[currenttrack]);
				
				mp.setLooping(true);
				play.setBackgroundResource(R.drawable.pausebutton_ui);
			}
		}
	}
	

	
}
