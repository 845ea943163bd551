package com.zenbevel.cell.phone.finder.broadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

import com.zenbevel.cell.phone.finder.DialogActivity;
import com.zenbevel.cell.phone.finder.Sharedpref;

public class SMSReceiver extends BroadcastReceiver {

	// sender of the last scream keyword SMS, texted back by DialogActivity
	public static String msg_from;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The home screen may never have opened in this process
		Sharedpref.getInstance(context, "sharedPreference",
				Context.MODE_PRIVATE);

		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			checkSim(context);
			return;
		}

		SmsMessage[] messages = Telephony.Sms.Intents
				.getMessagesFromIntent(intent);
		if (messages == null) {
			return;
		}
		String from = messages[0].getOriginatingAddress();
		String text = "";
		for (SmsMessage part : messages) {
			text += part.getMessageBody();
		}
		text = text.trim();

		if (text.equalsIgnoreCase(Sharedpref.GetAlarmvalues("AlarmKey"))) {
			// Scream mode: DialogActivity rings and texts the sender
			msg_from = from;
			Intent ring = new Intent(context, DialogActivity.class);
			ring.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(ring);
		} else if (text.equalsIgnoreCase(Sharedpref
				.GetPredatorvalues("PredatorKey"))) {
			// Phone locator: text the last known location back
			sendSMS(from, getLocation(context));
		}
	}

	private String getLocation(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		Location location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location == null) {
			return "The location of your target phone is not known right now.";
		}
		return "Your target phone is here: https://maps.google.com/maps?q="
				+ location.getLatitude() + "," + location.getLongitude();
	}

	// SIM guardian: at start-up, text the guardian when the SIM has changed
	private void checkSim(Context context) {
		String guardian = Sharedpref.GetSimChangeAlert("SimChangeAlert");
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String simNo = telephonyManager.getLine1Number();
		if (!guardian.equals("")
				&& !Sharedpref.GetSimNo("SimNo").equals(simNo)) {
			sendSMS(guardian, "The SIM of your target phone has been changed. SIM No.: "
					+ simNo + ", Operator: " + telephonyManager.getSimOperatorName()
					+ ", Serial No.: " + telephonyManager.getSimSerialNumber());
		}
	}

	private void sendSMS(String phoneNumber, String message) {
		SmsManager smsManager = SmsManager.getDefault();
		smsManager.sendTextMessage(phoneNumber, null, message, null, null);
	}
}
