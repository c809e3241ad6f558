/*
 * Plays crack feedback. Each play picks one of four bundled sounds, then vibrates, plays the
 * sound, or both, depending on the ringer mode and on the audio and vibrate toggles read once at
 * construction. refreshSettings must run before play, because play reads the ringer mode and
 * vibrator that it caches. The MediaPlayer is created lazily, prepared asynchronously and started
 * from onPrepared. Completion and error both release it, so the next play builds a new one.
 */
package com.garrirex.crackedscreen;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Random;

public final class CrackFeedback implements MediaPlayer.OnCompletionListener,
MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {


	private AssetFileDescriptor soundFd;


	private String soundPath;

	private int soundIndex;

	private String tag = "DialingFeedback";


	private Context context; 
	private FileDescriptor fileDescriptor;
	private long startOffset;
	private long length;

	private long vibrateDuration = 1000;

	private Object lock = new Object();

	private Vibrator vibrator = null;
	private Random random;

	private boolean audioEnabled = false;
	private boolean vibrateEnabled = false;

	private int ringerMode;

	private MediaPlayer player = null;
	private PreferencesWrapper prefs;

	public CrackFeedback(Context context) {
		this.context = context;
		prefs = new PreferencesWrapper(context);
		audioEnabled = prefs.getBoolean("enable_audio");
		vibrateEnabled = prefs.getBoolean("enable_vibrate");
		random = new Random();
	}

	private void releasePlayer() {
		if (player != null) {
			player.reset();
			player.release();
			player = null;
		}
	}

	/**
	 * Caches the vibrator only while vibration is enabled and takes a snapshot of the ringer mode,
	 * so a later ringer change is seen only after another call.
	 */
	public final void refreshSettings() {
		if (vibrateEnabled) {
			if (vibrator == null) {
				vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			}
		} else {
			vibrator = null;
		}

		ringerMode = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
	}

	public final void stop() {

		releasePlayer();

	}

	public final void play() {

		Log.i(tag,"ringerMode=" + ringerMode);
		try {
			// Pick one of the four crack sounds at random
			soundIndex = random.nextInt(4); 
			// nextInt(4) yields 0 to 3, and index 0 falls through to the else branch, so each of
			// the four files has the same chance.
			if(soundIndex == 1){
				soundPath = "sound/cracking.mp3";
			}else if(soundIndex == 2){
				soundPath= "sound/crash0.mp3";
			}else if(soundIndex == 3){
				soundPath="sound/glass.mp3";
			}else{

				soundPath = "sound/bullet.mp3";
			}
			// The player copies the descriptor in setDataSource, so the previous one is closed here.
			// If opening the asset fails, the descriptor fields keep their values from the
			// previous call (its descriptor now closed), or null and 0 on the first call.
			if (soundFd != null) {
				soundFd.close();
			}
			soundFd = context.getResources().getAssets().openFd(soundPath);
			fileDescriptor= soundFd.getFileDescriptor();
			startOffset=soundFd.getStartOffset();
			length = soundFd.getLength();

		} catch (IOException e) {
			e.printStackTrace();
			Log.i(tag,"e= "+e);

		}

		// Silent mode gives no feedback, vibrate mode only vibrates, and normal mode vibrates and
		// plays sound; any other mode value does nothing.
		switch (ringerMode) { 
		case AudioManager.RINGER_MODE_SILENT: 
			break; 

		case AudioManager.RINGER_MODE_VIBRATE: 
			if (vibrateEnabled) {
				vibrator.vibrate(vibrateDuration);
			}
			break; 
		case AudioManager.RINGER_MODE_NORMAL: 

			if (vibrateEnabled) {
				vibrator.vibrate(vibrateDuration);
			}

			if (audioEnabled) {


				try {
					if (player == null) {
						player = new MediaPlayer();
						player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
						player.setAudioStreamType(AudioManager.STREAM_MUSIC);
						player.setOnPreparedListener(this);
						player.setOnCompletionListener(this);
						player.setOnErrorListener(this);
					} else {
						// A reused player must be reset before setDataSource, since MediaPlayer
						// accepts a new data source only in the idle state.
						player.reset();
					}
					player.setDataSource(fileDescriptor,startOffset,  length);
					player.prepareAsync();

				} catch (IOException e) {
					e.printStackTrace();
					Log.i(tag,"e= "+e);

				}

			}
			break; 
		} 

	}


	@Override
	public final void onCompletion(MediaPlayer mp) {

		releasePlayer();

	}


	/**
	 * Returning true marks the error as handled, so MediaPlayer does not also call onCompletion;
	 * the player is already released here.
	 */
	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {


		releasePlayer();


		return true;
	}

	/**
	 * Runs after prepareAsync finishes; the isPlaying check avoids a second start on the same
	 * player.
	 */
	@Override
	public final void onPrepared(MediaPlayer mp) {

		if (!player.isPlaying()) {
			player.start();
		}

	}


}
