package com.rentevan.krishnafluteringtones;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ringtone2Test {

	@Before
	public void hostKnowsTheClips() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	@Test
	public void opensOnItsOwnClip() {
		ringtone2 screen = Robolectric.buildActivity(ringtone2.class).setup().get();
		assertEquals("2.Flute 2", ((TextView) screen.findViewById(R.id.audioclipname)).getText().toString());
	}
}
