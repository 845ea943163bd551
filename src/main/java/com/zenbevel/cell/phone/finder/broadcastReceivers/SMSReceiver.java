package com.zenbevel.cell.phone.finder.broadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SMSReceiver extends BroadcastReceiver {

	// sender of the last scream keyword SMS, texted back by DialogActivity
	public static String msg_from;

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
