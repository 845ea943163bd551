/*
 * Shows a full-screen alarm that plays the device's default ringtone on a loop at maximum ring
 * volume, then texts the number stored in SMSReceiver.msg_from when ringing starts and again when
 * the dismiss image is tapped. onCreate loads banner and interstitial ads, registers for
 * accelerometer events, starts playback through play, and wires the dismiss handler. onResume and
 * onPause re-register and unregister the sensor listener. The static isRinging flag becomes true
 * once playback starts, and is cleared by dismissal or by an accelerometer reading above 2 on the
 * x or y axis. Back presses do nothing here.
 */
package com.zenbevel.cell.phone.finder;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.zenbevel.cell.phone.finder.broadcastReceivers.SMSReceiver;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class DialogActivity extends Activity implements SensorEventListener {

	ImageView dismissButton;
	MediaPlayer player;
	/**
	 * Static, so it is shared across the process; it turns true only after play has reached
	 * start().
	 */
	public static boolean isRinging = false;
	private InterstitialAd mInterstitialAd;

	// Declare Sensor and Sensor manager variables.
	private Sensor accelerometer;
	private SensorManager sensorManager;

	// Variables to store last recorded x,y and z axis values of accelerometer
	// sensor.
	private float deltaX = 0;
	private float deltaY = 0;
	private float deltaZ = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog);
		// Get Banner Advertisement
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		mInterstitialAd.loadAd(adRequest);

		mInterstitialAd.loadAd(adRequest);
		// The interstitial is shown as soon as it finishes loading, through displayInterstitialAd.
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayInterstitialAd();
			}
		});
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// The listener is registered only when the device reports an accelerometer; otherwise no
		// sensor events arrive.
		if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
			// success! we have an accelerometer
			accelerometer = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			sensorManager.registerListener(this, accelerometer,
					SensorManager.SENSOR_DELAY_NORMAL);
		}

		// Playback starts before the dismiss handler exists, so player is already assigned when a
		// tap can reach it.
		play(getApplicationContext(), getAlarmSound());
		dismissButton = (ImageView) findViewById(R.id.dismiss);
		dismissButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If play skipped prepare and start (zero ring volume or an IOException),
				// isPlaying is false and stop is not called.
				if (player.isPlaying())
					player.stop();
				isRinging = false;
				// The reply goes to whatever number SMSReceiver last stored in its static
				// msg_from.
				sendSMS(SMSReceiver.msg_from,
						"Dismiss button of your target phone has been pressed!");
				finish();
			}
		});

	}
	@Override
	public void onBackPressed() {

	}

	// Get the default ringtone sound.
	private Uri getAlarmSound() {
		// Find alarm sound/URI
		return RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
	}

	// Play alarm in a tight, seamless loop
	private void play(Context context, Uri alertsound) {
		// A new player is created on each call and kept in the field so dismissal and onDestroy
		// can reach it.
		player = new MediaPlayer();
		try {
			player.setDataSource(context, alertsound);
			// Force the ring volume to its maximum
			final AudioManager audio = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			// For example, if the ring stream's maximum is 7, setStreamVolume raises it to 7
			// regardless of its current level.
			int maxVol = audio.getStreamMaxVolume(AudioManager.STREAM_RING);
			audio.getStreamVolume(AudioManager.STREAM_RING);
			audio.setStreamVolume(AudioManager.STREAM_RING, maxVol,
					AudioManager.FLAG_ALLOW_RINGER_MODES | AudioManager.FLAG_PLAY_SOUND);
			// The volume is read back after the change; if it is still 0, nothing plays, no SMS is
			// sent and isRinging stays false.
			if (audio.getStreamVolume(AudioManager.STREAM_RING) != 0) {
				player.setAudioStreamType(AudioManager.STREAM_RING);
				player.prepare();
				player.start();
				sendSMS(SMSReceiver.msg_from, "Your target phone is Ringing...");
				// Looping is switched on after start, so the ringtone repeats until the dismiss
				// handler stops it.
				player.setLooping(true);
				isRinging = true;
			}

		} catch (IOException e) {
			// An IOException from setDataSource or prepare is only logged, leaving the player
			// unstarted.
			Log.e("Error....", "Check code...");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(this, accelerometer,
				SensorManager.SENSOR_DELAY_NORMAL);
		

	}


	@Override
	protected void onPause() {
		super.onPause();
		// stop listening to the sensor
		sensorManager.unregisterListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// player is always non-null here, because onCreate calls play, which assigns it before
		// anything else can fail.
		player.release();
	}

	private void sendSMS(String phoneNumber, String message) {
		SmsManager smsManager = SmsManager.getDefault();
		// No sent or delivery intents are passed, so nothing here learns whether the message went
		// out.
		smsManager.sendTextMessage(phoneNumber, null, message, null, null);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Get x,y and z values of the accelerometer
		deltaX = Math.abs(event.values[0]);
		deltaY = Math.abs(event.values[1]);
		deltaZ = Math.abs(event.values[2]);

		// If the values of x and y are greater than 2, it means the device is
		// moving. So we clear the ringing flag
		if (deltaX > 2 || deltaY > 2) {

			if (isRinging){
				isRinging = false;}

		}

	}

	public void displayInterstitialAd() {

		// show() is called only once the ad reports it has loaded.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}

	}

}
