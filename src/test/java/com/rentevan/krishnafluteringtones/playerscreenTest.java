/*
 * Runs each test on all six player screens, reached the way a user reaches them: the launcher is
 * built, a list row is clicked, and the activity named by the recorded Intent is built from that
 * same Intent. Each parameter pair is a row and the clip index its screen opens on, which indexes
 * NAMES and CLIPS. Helpers read the screen's private player by reflection and check the saved file
 * against the media rows and the ringtone setting. The After step deletes that file so that each
 * test starts without it.
 */
package com.rentevan.krishnafluteringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** Every job of a player screen, on each of the six, opened from the launcher's list. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class playerscreenTest {

	/**
	 * NAMES and CLIPS are parallel over all twelve clips in label order, so index 7 pairs "8.Flute
	 * 8" with R.raw.eight; the list offers only six of them, but swipes step through all twelve.
	 */
	static final String[] NAMES = {"1.Flute 1", "2.Flute 2", "3.Flute 3", "4.Flute 4", "5.Flute 5", "6.Flute 6",
			"7.Flute 7", "8.Flute 8", "9.Flute 9", "10.Flute 10", "11.Flute 11", "12.Flute 12"};
	static final int[] CLIPS = {R.raw.one, R.raw.two, R.raw.three, R.raw.four, R.raw.five, R.raw.six,
			R.raw.seven, R.raw.eight, R.raw.nine, R.raw.ten, R.raw.eleven, R.raw.twelve};
	/**
	 * The file a screen writes when saving or setting a ringtone; one test makes it a directory so
	 * that the write fails.
	 */
	static final File SAVED = new File("/sdcard/sounds/media/balajiringtones-1.mp3");

	@ParameterizedRobolectricTestRunner.Parameters(name = "list entry {0} opens on clip {1}")
	public static Collection<Object[]> screens() {
		// Each pair is a list row and the clip index that row's screen opens on, which is the
		// label's number less one: row 2, "8.Flute 8", gives clip 7.
		return Arrays.asList(new Object[][] {{0, 1}, {1, 5}, {2, 7}, {3, 8}, {4, 9}, {5, 11}});
	}

	private final int entry;
	private final int clip;
	private ActivityController<? extends AppCompatActivity> controller;
	private AppCompatActivity screen;

	public playerscreenTest(int entry, int clip) {
		this.entry = entry;
		this.clip = clip;
	}

	@Before
	public void openFromTheLauncher() throws Exception {
		// The host's part: media info for its MediaPlayer, the device's media provider, and a
		// phone on which a clip plays.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		ringtonelist start = Robolectric.buildActivity(ringtonelist.class).setup().get();
		shadowOf((AudioManager) start.getSystemService(AudioManager.class)).setIsMusicActive(true);
		ListView list = (ListView) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
		// Passes a null view; onItemClick reads only the position, which indexes the launcher's
		// class array.
		list.performItemClick(null, entry, entry);
		// Robolectric records the Intent instead of starting it, and the screen is built from that
		// Intent's class, so no test names one of the six classes.
		Intent opened = shadowOf(start).getNextStartedActivity();
		Class<?> type = Class.forName(opened.getComponent().getClassName());
		controller = Robolectric.buildActivity(type.asSubclass(AppCompatActivity.class), opened).setup();
		screen = controller.get();
	}

	@After
	public void removeWhatTheScreenWrote() {
		// Walks up from the file through its parent folders and stops before the root; File.delete
		// fails on a folder that still holds anything, so only what is left empty goes.
		for (File f = SAVED; f != null && !f.getPath().equals("/"); f = f.getParentFile()) {
			f.delete();
		}
	}

	@Test
	public void opensOnItsOwnClipPreparedAndHoldsTheScreenOn() throws Exception {
		assertEquals(NAMES[clip], shownName());
		// On the screen, not below the banner: a user sees the name and can press the button.
		assertTrue(screen.findViewById(R.id.audioclipname).getGlobalVisibleRect(new Rect())
				&& screen.findViewById(R.id.play).getGlobalVisibleRect(new Rect()));
		ShadowMediaPlayer mp = shadowOf(player());
		// setup ran the screen through onResume, so the clip is prepared but not started, at half
		// volume on both channels.
		assertEquals(ShadowMediaPlayer.State.PREPARED, mp.getState());
		assertEquals(0.5f, mp.getLeftVolume(), 0f);
		assertEquals(0.5f, mp.getRightVolume(), 0f);
		assertButtonShows(R.drawable.playbutton_ui);
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		// Left for another screen, the display may sleep; back on it, the lock is held again.
		controller.pause();
		assertFalse(lock.isHeld());
		controller.resume();
		assertTrue(lock.isHeld());
		controller.pause().stop().destroy();
		assertFalse(lock.isHeld());
		// END is the state ShadowMediaPlayer enters on release().
		assertEquals(ShadowMediaPlayer.State.END, mp.getState());
	}

	@Test
	public void playButtonPlaysPausesAndResumes() throws Exception {
		View play = screen.findViewById(R.id.play);
		// The first press starts the clip looping and swaps the image to pause, the second pauses
		// it, and the third resumes it.
		play.performClick();
		assertTrue(player().isPlaying());
		assertTrue(player().isLooping());
		assertButtonShows(R.drawable.pausebutton_ui);
		play.performClick();
		assertFalse(player().isPlaying());
		assertButtonShows(R.drawable.playbutton_ui);
		play.performClick();
		assertTrue(player().isPlaying());
	}

	@Test
	public void swipeMovesToTheNeighbouringClipAndWraps() throws Exception {
		MediaPlayer first = player();
		// An equal start and end x is no swipe: the same player object stays and the name does not
		// change.
		swipe(100, 100);
		assertSame(first, player());
		assertEquals(NAMES[clip], shownName());
		// Finger left: the next clip, from the last back to the first.
		for (int next = clip + 1; next <= CLIPS.length; next++) {
			MediaPlayer before = player();
			swipe(200, 100);
			assertPlaysClip(next % CLIPS.length);
			// Released, whether it played (later swipes) or not (the first).
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
		}
		// Finger right: the previous clip, from the first to the last.
		swipe(100, 200);
		assertPlaysClip(CLIPS.length - 1);
	}

	@Test
	public void saveCopiesTheClipAndMakesItTheOnlyRowAndTheRingtone() throws Exception {
		shadowOf(screen).clickMenuItem(R.id.save);
		assertEquals("Saved to /sounds/media/ ", ShadowToast.getTextOfLatestToast());
		assertRingtoneIs(clip);
		// Saving the next clip over the same file must still leave a single media row, now naming
		// the new clip.
		swipe(200, 100);
		shadowOf(screen).clickMenuItem(R.id.save);
		assertRingtoneIs((clip + 1) % CLIPS.length);
	}

	@Test
	public void setRingtoneCopiesTheClipAndMakesItTheRingtone() throws Exception {
		// Item 0 of the Set As dialog is the ringtone choice, and item 1 is the share choice.
		shadowOf(openSetAs()).clickOnItem(0);
		assertEquals("Ringtone Set", ShadowToast.getTextOfLatestToast());
		assertRingtoneIs(clip);
	}

	@Test
	public void setRingtoneSaysSoWhenTheFileCannotBeWritten() {
		// A directory at the file's path makes writing the clip fail, and assertTrue shows that
		// nothing was there before; with the write failed, no ringtone Uri is stored.
		assertTrue(SAVED.mkdirs());
		shadowOf(openSetAs()).clickOnItem(0);
		assertEquals("No Ringtone Set", ShadowToast.getTextOfLatestToast());
		assertNull(Settings.System.getString(screen.getContentResolver(), Settings.System.RINGTONE));
	}

	@Test
	public void shareViaSendsTheClipThroughAChooser() throws Exception {
		shadowOf(openSetAs()).clickOnItem(1);
		// Item 1 opens a second dialog, whose first item sends the clip.
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Share:", shadowOf(share).getTitle().toString());
		shadowOf(share).clickOnItem(0);
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share ringtone via:", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("audio/ogg", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The shared Uri's path is read as a file and must hold exactly the clip's raw bytes.
		assertArrayEquals(bytesOf(clip), Files.readAllBytes(new File(stream.getPath()).toPath()));
	}

	@Test
	public void backFinishesTheScreenAndStopsTheClip() throws Exception {
		screen.findViewById(R.id.play).performClick();
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		assertFalse(player().isPlaying());
	}

	private MediaPlayer player() throws Exception {
		// getDeclaredField searches only the exact class, so each screen class must declare its
		// own field named mp; it holds the current player, which swipes replace.
		Field mp = screen.getClass().getDeclaredField("mp");
		mp.setAccessible(true);
		return (MediaPlayer) mp.get(screen);
	}

	private String shownName() {
		return ((TextView) screen.findViewById(R.id.audioclipname)).getText().toString();
	}

	private byte[] bytesOf(int index) throws Exception {
		try (InputStream in = screen.getResources().openRawResource(CLIPS[index])) {
			return in.readAllBytes();
		}
	}

	private void assertButtonShows(int image) {
		assertEquals(image, shadowOf(screen.findViewById(R.id.play).getBackground()).getCreatedFromResId());
	}

	private void assertPlaysClip(int index) throws Exception {
		assertEquals(NAMES[index], shownName());
		MediaPlayer mp = player();
		assertTrue(mp.isPlaying());
		assertTrue(mp.isLooping());
		assertEquals(0.5f, shadowOf(mp).getLeftVolume(), 0f);
		assertButtonShows(R.drawable.pausebutton_ui);
	}

	private void swipe(float fromX, float toX) {
		View layout = screen.findViewById(R.id.mainlayout);
		// Down at fromX and up at toX at mid-height, with no move between; going from 200 to 100
		// is a finger moving left.
		float y = layout.getHeight() / 2f;
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, y, 0));
	}

	private AlertDialog openSetAs() {
		shadowOf(screen).clickMenuItem(R.id.share);
		AlertDialog setAs = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Set As ", shadowOf(setAs).getTitle().toString());
		return setAs;
	}

	/** The saved file holds the clip, one media row names it, and the ringtone is that row. */
	private void assertRingtoneIs(int index) throws Exception {
		assertArrayEquals(bytesOf(index), Files.readAllBytes(SAVED.toPath()));
		ContentResolver resolver = screen.getContentResolver();
		// The ringtone setting holds a media Uri ending in the row's _id, which parseId reads
		// back.
		Uri ringtone = Uri.parse(Settings.System.getString(resolver, Settings.System.RINGTONE));
		Uri table = MediaStore.Audio.Media.getContentUriForPath(SAVED.getPath());
		// With no selection, every row in the provider's one table comes back, so a count of 1
		// proves that no earlier row survives.
		try (Cursor rows = resolver.query(table, new String[] {"_id", "_data"}, null, null, null)) {
			assertEquals(1, rows.getCount());
			rows.moveToFirst();
			assertEquals(ContentUris.parseId(ringtone), rows.getLong(0));
			assertEquals(SAVED.getPath(), rows.getString(1));
		}
	}
}
