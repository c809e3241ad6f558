/*
 * Runs ScratchService under Robolectric, sending accelerometer events and reading the overlay
 * views the window manager holds. The tests cover a shake that cracks and a later shake that
 * repairs, auto-crack mode waiting for its time, and the selected pictures showing in turn.
 */
package com.garrirex.crackedscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ScratchServiceTest {

	private Context context = RuntimeEnvironment.getApplication();
	private PreferencesWrapper prefs = new PreferencesWrapper(context);
	private ScratchService service;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// Without an accelerometer in the shadow sensor manager, the service would get no default
		// sensor to register for.
		shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	private void startService() {
		service = Robolectric.buildService(ScratchService.class).create().get();
	}

	private void shakeAfter(long millis) {
		// Time is advanced before each event so the service sees the spacing between shakes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		SensorManager sensors = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 20f, 0f, 9.8f }).build());
	}

	private List<View> overlays() {
		return ((ShadowWindowManagerImpl) shadowOf((WindowManager) service.getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	private int shownPicture() {
		return shadowOf(((ImageView) overlays().get(0)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void shakeCracksAndNextShakeRepairsAndGoesHome() {
		startService();
		shakeAfter(1000);
		assertTrue(service.isCracked);
		assertEquals(R.drawable.crack4, shownPicture());
		shakeAfter(100);
		// A shake only 100 ms after the crack leaves the overlay in place; the shake a second
		// later repairs it.
		assertEquals(1, overlays().size());
		shakeAfter(1000);
		assertTrue(overlays().isEmpty());
		// With settings_shake_back_to_home at its default, repairing opens MainActivity, and the
		// service stops itself.
		assertEquals(MainActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void autoCrackWaitsForItsTimeAndRepairStops() {
		prefs.setBoolean("settings_auto_crack", true);
		prefs.setBoolean("settings_shake_back_to_home", false);
		startService();
		shakeAfter(1000);
		// In auto-crack mode a shake does not crack; the picture appears once 1 s plus 4 s, the 5
		// s default delay, has passed.
		assertTrue(overlays().isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(1, overlays().size());
		shakeAfter(1000);
		assertTrue(overlays().isEmpty());
		// With back to home off, the repair opens nothing, but the service still stops itself.
		assertNull(shadowOf(service).getNextStartedActivity());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void selectedPicturesAreShownInTurn() {
		prefs.setString("settings_show_cracked_screens", R.drawable.crack1 + "," + R.drawable.crack2);
		startService();
		int[] shown = new int[3];
		for (int i = 0; i < 3; i++) {
			ScratchService.crack(service);
			shown[i] = shownPicture();
			service.repairScreen();
		}
		// With two pictures the stored index wraps, so the third crack shows crack1 again.
		assertArrayEquals(new int[] { R.drawable.crack1, R.drawable.crack2, R.drawable.crack1 }, shown);
	}
}
