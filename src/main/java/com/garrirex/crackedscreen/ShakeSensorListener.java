/*
 * Turns accelerometer readings into crack and repair actions on ScratchService, storing the latest
 * values and timing in the service's fields. While the screen is cracked, a strong enough shake
 * repairs it and may return home and stop the service. Otherwise, a shake past the crack threshold
 * cracks the screen.
 */
package com.garrirex.crackedscreen;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;
import android.util.Log;

final class ShakeSensorListener implements SensorEventListener {
	final ScratchService service;
	ShakeSensorListener(ScratchService scratchService) {
		service = scratchService;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
		Log.i("ScratchService", "onAccuracyChanged =" + accuracy);
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			service.currentTime = SystemClock.uptimeMillis();
			// Handle at most one reading every 500 ms
			if (service.currentTime - service.lastUpdateTime > 500L) {
				service.lastUpdateTime = 0L;
				

				// Readings are made absolute, so the z check subtracts gravity from the magnitude:
				// with a threshold of 12, a z of -22 gives 22 - 9.8 = 12.2 and triggers, while a z
				// of 9.8 at rest gives 0.
				service.heading = Math.abs(event.values[0]);
				service.pitch = Math.abs(event.values[1]);
				service.roll = Math.abs(event.values[2]);
				
				
				if (service.isCracked) {
					if (service.heading > service.repairThreshold 
							|| service.pitch > service.repairThreshold 
							|| Math.abs(service.roll - 9.8) > service.repairThreshold) {
						service.repairScreen();
						if(service.backToHome || service.stopAfterRepair){
							if(service.backToHome){
								Intent i = new Intent(service, MainActivity.class);
								i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								// A service context needs FLAG_ACTIVITY_NEW_TASK to start an
								// activity.
								service.startActivity(i);
							}
							service.stopSelf();		
						}

					}
				
					
				} else {

					// While stopAfterRepair is set, no new crack starts.
					if ((service.heading > service.crackThreshold 
							|| service.pitch > service.crackThreshold
							|| Math.abs(service.roll - 9.8) > service.crackThreshold) 
							&& !service.stopAfterRepair) {
						ScratchService.crack(service);
					} 
				}


				service.lastUpdateTime = service.currentTime;
				
				
				
				
				Log.i("ScratchService", "\n heading " + service.heading);
				Log.i("ScratchService", "\n pitch " + service.pitch);
				Log.i("ScratchService", "\n roll " + service.roll);
			}
		}
	}
}
