/*
 * onCreate reads its thresholds and flags from PreferencesWrapper, registers ShakeSensorListener
 * on the accelerometer and, in auto-crack mode, schedules message 1 on ScratchHandler. crackScreen
 * adds the next selected picture as a full-screen overlay window, sets isCracked and plays
 * CrackFeedback; repairScreen removes the window and clears the flag. The static crack method lets
 * other classes in the package reach the private crackScreen. onDestroy undoes the registration,
 * the pending message and any overlay.
 */
package com.garrirex.crackedscreen;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Listens to the accelerometer and lays a cracked screen picture over everything, in an overlay
 * that lets touches through. With settings_auto_crack on, it cracks once after
 * settings_auto_crack_time seconds instead.
 */
public final class ScratchService extends Service {

	long currentTime;
	long lastUpdateTime;
	float heading;
	float pitch;
	float roll;
	boolean isCracked = false;
	boolean backToHome;
	boolean stopAfterRepair;
	/**
	 * These and the two flags above are read only in onCreate, so changed settings take effect on
	 * the next start of the service.
	 */
	int crackThreshold;
	int repairThreshold;

	private PreferencesWrapper prefs;
	private SensorManager sensorManager;
	private ShakeSensorListener listener;
	private ScratchHandler handler;
	private CrackFeedback feedback;
	private WindowManager windowManager;
	private ImageView crackView;

	static void crack(ScratchService service) {
		service.crackScreen();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		prefs = new PreferencesWrapper(this);
		crackThreshold = prefs.getInt("settings_shake_crack");
		repairThreshold = prefs.getInt("settings_shake_repair");
		backToHome = prefs.getBoolean("settings_shake_back_to_home");
		stopAfterRepair = prefs.getBoolean("settings_auto_crack");
		feedback = new CrackFeedback(this);
		handler = new ScratchHandler(this);
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		listener = new ShakeSensorListener(this);
		sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
		if (stopAfterRepair) {
			// The 1000L makes the product a long, so a setting of 5 gives a 5000 ms delay and
			// large values do not overflow an int.
			handler.sendEmptyMessageDelayed(1, prefs.getInt("settings_auto_crack_time") * 1000L);
		}
	}

	private void crackScreen() {
		// The selected pictures are shown in turn.
		String[] screens = prefs.getString("settings_show_cracked_screens").split(",");
		// The modulo keeps a stored index in range after the selection has shrunk: with two
		// pictures, a stored 3 reads as 1. The next index is written back before the picture is
		// shown.
		int index = prefs.getInt("settings_show_screen_index") % screens.length;
		prefs.setString("settings_show_screen_index", String.valueOf((index + 1) % screens.length));

		crackView = new ImageView(this);
		crackView.setImageResource(Integer.parseInt(screens[index]));
		crackView.setScaleType(ImageView.ScaleType.FIT_XY);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager.addView(crackView, params);
		isCracked = true;

		feedback.refreshSettings();
		feedback.play();
	}

	public void repairScreen() {
		// The null check lets onDestroy call this whether or not a picture is showing.
		if (crackView != null) {
			windowManager.removeView(crackView);
			crackView = null;
		}
		isCracked = false;
	}

	@Override
	public void onDestroy() {
		sensorManager.unregisterListener(listener);
		// Removing the pending message keeps an auto crack from adding an overlay after the
		// service is gone.
		handler.removeMessages(1);
		repairScreen();
		feedback.stop();
		super.onDestroy();
	}
}
