package com.zenbevel.cell.phone.finder.broadcastReceivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.GsmAlphabet;
import com.zenbevel.cell.phone.finder.DialogActivity;
import com.zenbevel.cell.phone.finder.R;
import com.zenbevel.cell.phone.finder.Sharedpref;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SMSReceiverTest {

	static final String SENDER = "15550123";

	Application app = RuntimeEnvironment.getApplication();

	// A GSM SMS-DELIVER PDU: no service centre, the sender, 7-bit text
	static byte[] pdu(String text) throws Exception {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(HexFormat.of().parseHex("0004088151551032000062211161000000"));
		pdu.write(GsmAlphabet.stringToGsm7BitPacked(text));
		return pdu.toByteArray();
	}

	void receive(Intent intent) {
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	void receiveSms(String text) throws Exception {
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		sms.putExtra("pdus", new Object[] { pdu(text) });
		sms.putExtra("format", "3gpp");
		receive(sms);
	}

	// SmsManager.getDefault() outlives a test, and so does its last text
	@Before
	public void forgetTexts() {
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
	}

	ShadowSmsManager.TextSmsParams lastText() {
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	DataSource ringtone() {
		return DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
	}

	@Test
	public void screamKeywordRingsUntilDismissed() throws Exception {
		ShadowMediaPlayer.addMediaInfo(ringtone(), new ShadowMediaPlayer.MediaInfo(1000, 0));
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(app.getSystemService(SensorManager.class)).addSensor(accelerometer);

		receiveSms(" Scream ");
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(DialogActivity.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals(SENDER, SMSReceiver.msg_from);

		ActivityController<DialogActivity> dialog = Robolectric.buildActivity(DialogActivity.class, started).setup();
		AudioManager audio = app.getSystemService(AudioManager.class);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));
		assertTrue(DialogActivity.isRinging);
		assertEquals(SENDER, lastText().getDestinationAddress());
		assertEquals("Your target phone is Ringing...", lastText().getText());

		// a recreated dialog rings anew, and the first player is released
		DialogActivity ringing = dialog.recreate().get();
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());

		ringing.onBackPressed();
		assertFalse(ringing.isFinishing());

		shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { 3, 0, 9.8f }).build());
		assertFalse(DialogActivity.isRinging);

		ringing.findViewById(R.id.dismiss).performClick();
		assertEquals(SENDER, lastText().getDestinationAddress());
		assertEquals("Dismiss button of your target phone has been pressed!", lastText().getText());
		assertTrue(ringing.isFinishing());
	}

	@Test
	public void dismissClosesTheDialogWhenTheRingtoneFails() {
		ShadowMediaPlayer.addException(ringtone(), new IOException());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.ASSERT));
		SMSReceiver.msg_from = SENDER;
		DialogActivity silent = Robolectric.buildActivity(DialogActivity.class).setup().get();
		silent.findViewById(R.id.dismiss).performClick();
		assertEquals("Dismiss button of your target phone has been pressed!", lastText().getText());
		assertTrue(silent.isFinishing());
	}

	static Location at(double latitude, double longitude) {
		Location location = new Location("");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	@Test
	public void locatorKeywordTextsTheLocationBack() throws Exception {
		LocationManager locationManager = app.getSystemService(LocationManager.class);
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(51.5, -0.125));
		shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, at(48.75, 2.25));
		receiveSms("locate");
		assertEquals(SENDER, lastText().getDestinationAddress());
		assertTrue(lastText().getText().endsWith("?q=51.5,-0.125"));

		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
		receiveSms("LOCATE");
		assertTrue(lastText().getText().endsWith("?q=48.75,2.25"));

		shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
		receiveSms("locate");
		assertEquals("The location of your target phone is not known right now.", lastText().getText());
	}

	@Test
	public void otherTextsAndBroadcastsWithoutPdusDoNothing() throws Exception {
		receiveSms("screaming");
		receive(new Intent("android.provider.Telephony.SMS_RECEIVED"));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertNull(lastText());
	}

	@Test
	public void startUpWithAnotherSimTextsTheGuardian() {
		Sharedpref.getInstance(app, "sharedPreference", Context.MODE_PRIVATE);
		Sharedpref.SetSimNo("+15550001");
		TelephonyManager telephonyManager = app.getSystemService(TelephonyManager.class);
		shadowOf(telephonyManager).setLine1Number("+15550001");
		shadowOf(telephonyManager).setSimOperatorName("Carrier");

		Sharedpref.SetSimChangeAlert("");
		shadowOf(telephonyManager).setLine1Number("+15550002");
		receive(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertNull(lastText());

		Sharedpref.SetSimChangeAlert("+15550999");
		shadowOf(telephonyManager).setLine1Number("+15550001");
		receive(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertNull(lastText());

		shadowOf(telephonyManager).setLine1Number("+15550002");
		receive(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals("+15550999", lastText().getDestinationAddress());
		assertTrue(lastText().getText().contains("+15550002"));
		assertTrue(lastText().getText().contains("Carrier"));
	}
}
