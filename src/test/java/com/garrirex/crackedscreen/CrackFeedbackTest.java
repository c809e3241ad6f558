/*
 * Checks that CrackFeedback vibrates and plays sound according to the ringer mode and the
 * enable_audio and enable_vibrate settings. The media info provider records each data source a
 * MediaPlayer is given, so a non-empty list means a sound was set up. The helper turns the
 * vibrator state and that list into a short string for each case.
 */
package com.garrirex.crackedscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CrackFeedbackTest {

	private Context context = RuntimeEnvironment.getApplication();
	private List<DataSource> sounds = new ArrayList<DataSource>();

	@Before
	public void setUp() {
		// Each source gets media info of 100 ms duration and no preparation delay, so the player
		// can be prepared.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> {
			sounds.add(source);
			return new ShadowMediaPlayer.MediaInfo(100, 0);
		});
	}

	/** Plays once in the given ringer mode and tells what came of it. */
	private String play(int ringerMode) {
		// Advancing the main looper two seconds lets work posted by the previous call run out
		// before the list is cleared and the next case starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		sounds.clear();
		((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(ringerMode);
		CrackFeedback feedback = new CrackFeedback(context);
		feedback.refreshSettings();
		feedback.play();
		boolean vibrating = shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
		// The result is "vibrate", " sound" with its leading space, both joined, or an empty
		// string when nothing happened.
		return (vibrating ? "vibrate" : "") + (sounds.isEmpty() ? "" : " sound");
	}

	@Test
	public void feedbackFollowsRingerModeAndSettings() {
		assertEquals("", play(AudioManager.RINGER_MODE_SILENT));
		assertEquals("vibrate", play(AudioManager.RINGER_MODE_VIBRATE));
		assertEquals("vibrate sound", play(AudioManager.RINGER_MODE_NORMAL));
		PreferencesWrapper prefs = new PreferencesWrapper(context);
		prefs.setBoolean("enable_audio", false);
		assertEquals("vibrate", play(AudioManager.RINGER_MODE_NORMAL));
		prefs.setBoolean("enable_audio", true);
		// enable_audio is turned back on first, because settings persist across calls, so this
		// case changes only vibration.
		prefs.setBoolean("enable_vibrate", false);
		assertEquals(" sound", play(AudioManager.RINGER_MODE_NORMAL));
	}
}
