/*
 * Checks through Robolectric that the package's launch intent names ringtonelist, that its list
 * shows the six labels in order, and that tapping the third row starts ringtone8. The opened
 * screen must show the Up arrow and have ringtonelist as its parent. The media-info provider gives
 * every data source an empty MediaInfo, which ShadowMediaPlayer needs once the player screen sets
 * its clip.
 */
package com.rentevan.krishnafluteringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ringtonelistTest {

	@Before
	public void hostKnowsTheClips() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	@Test
	public void launcherListsTheSixScreensAndOpensTheOneChosen() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.rentevan.krishnafluteringtones");
		ringtonelist start = Robolectric.buildActivity(ringtonelist.class, launch).setup().get();
		assertEquals(ringtonelist.class.getName(), launch.getComponent().getClassName());

		ListView list = (ListView) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
		String[] names = {"2.Flute 2", "6.Flute 6", "8.Flute 8", "9.Flute 9", "10.Flute 10", "12.Flute 12"};
		assertEquals(names.length, list.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], list.getAdapter().getItem(i));
		}

		// Goes through the listener into onItemClick with position 2; Robolectric records the
		// Intent instead of launching it.
		list.performItemClick(null, 2, 2);
		Intent opened = shadowOf(start).getNextStartedActivity();
		assertEquals(ringtone8.class.getName(), opened.getComponent().getClassName());

		ringtone8 screen = Robolectric.buildActivity(ringtone8.class, opened).setup().get();
		// DISPLAY_HOME_AS_UP is one bit among the display options, so it is tested by mask rather
		// than by equality.
		assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		assertEquals(ringtonelist.class.getName(), screen.getSupportParentActivityIntent().getComponent().getClassName());
	}
}
