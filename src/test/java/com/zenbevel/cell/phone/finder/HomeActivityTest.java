package com.zenbevel.cell.phone.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevel.cell.phone.finder.broadcastReceivers.SMSReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	HomeActivity home;

	@Before
	public void setUp() {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(context.getSystemService(TelephonyManager.class)).setLine1Number("+15550001");
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	EditText field(int id) {
		return (EditText) home.findViewById(id);
	}

	@Test
	public void opensWithDefaultKeywordsAndKeepsTheSimNumber() {
		assertEquals("scream", field(R.id.EtAlarmKey).getText().toString());
		assertEquals("locate", field(R.id.EtPredatorKey).getText().toString());
		assertEquals("", field(R.id.EtSimChangeAlert).getText().toString());
		assertEquals("+15550001", Sharedpref.GetSimNo("SimNo"));
		assertEquals("false", Sharedpref.GetFirst("First"));
		// the start reaches SMSReceiver without the protected SMS_RECEIVED action
		Intent start = shadowOf(home).getBroadcastIntents().get(0);
		assertNull(start.getAction());
		assertEquals(SMSReceiver.class.getName(), start.getComponent().getClassName());

		// a later start keeps the first SIM's number
		shadowOf(home.getSystemService(TelephonyManager.class)).setLine1Number("+15550002");
		Robolectric.buildActivity(HomeActivity.class).setup();
		assertEquals("+15550001", Sharedpref.GetSimNo("SimNo"));
	}

	@Test
	public void savesTheKeywordsAndRefusesAnEmptyOne() {
		field(R.id.EtAlarmKey).setText("ring");
		field(R.id.EtPredatorKey).setText("where");
		field(R.id.EtSimChangeAlert).setText("+15550002");
		home.findViewById(R.id.button).performClick();
		assertEquals("Your keywords has been saved successfully!", ShadowToast.getTextOfLatestToast());
		assertEquals("ring", Sharedpref.GetAlarmvalues("AlarmKey"));
		assertEquals("where", Sharedpref.GetPredatorvalues("PredatorKey"));
		assertEquals("+15550002", Sharedpref.GetSimChangeAlert("SimChangeAlert"));

		field(R.id.EtPredatorKey).setText("");
		home.findViewById(R.id.button).performClick();
		assertEquals("Enter text in required fields", ShadowToast.getTextOfLatestToast());
		assertEquals("where", Sharedpref.GetPredatorvalues("PredatorKey"));
	}

	@Test
	public void sharesTheAppAsText() {
		home.findViewById(R.id.imageButton_sh).performClick();
		Intent sent = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals(HomeActivity.app_url, sent.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(home).clickMenuItem(R.id.share_menuitem);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.zenbevel.cell.phone.finder"));
	}

	@Test
	public void showsTheHelpDialogAndTheHelpScreen() {
		home.findViewById(R.id.imageButton_share).performClick();
		assertEquals("Help", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		shadowOf(home).clickMenuItem(R.id.help_menuitem);
		Intent help = shadowOf(home).getNextStartedActivity();
		HelpActivity screen = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
		assertEquals("Help", screen.getActionBar().getTitle());
		assertEquals("Scream Mode", ((TextView) screen.findViewById(R.id.panicMode_help)).getText().toString());
		assertEquals("SIM Guardian", ((TextView) screen.findViewById(R.id.simguardMode_help)).getText().toString());
	}

	@Test
	public void choosesEnglishAndReopensTheHomeScreen() {
		home.findViewById(R.id.SelectLanguage).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Choose Language", shadowOf(dialog).getTitle());
		shadowOf(dialog).clickOnItem(0);
		assertEquals("English", Sharedpref.GetLanguage("Language"));
		assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	// The host's contacts: one phone, data row 7
	public static class Contacts extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor phones = new MatrixCursor(new String[] { Phone._ID, Phone.NUMBER });
			if (args[0].equals("7")) phones.addRow(new Object[] { 7, " +15550777 " });
			return phones;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void picksTheGuardianNumberFromTheContacts() {
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		home.findViewById(R.id.EtSimChangeAlert).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Pick From Contacts ", shadowOf(dialog).getItems()[0]);
		assertEquals("Add Manually", shadowOf(dialog).getItems()[1]);
		shadowOf(dialog).clickOnItem(0);
		ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(1, pick.requestCode);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(Phone.CONTENT_URI, pick.intent.getData());

		shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, 7)));
		assertEquals("+15550777", field(R.id.EtSimChangeAlert).getText().toString());
		home.findViewById(R.id.button).performClick();
		assertEquals("+15550777", Sharedpref.GetSimChangeAlert("SimChangeAlert"));
	}

	@Test
	public void leavesOnlyOnASecondBackWithinTwoSeconds() {
		home.onBackPressed();
		assertEquals("Please click Back again to Exit", ShadowToast.getTextOfLatestToast());
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		home.onBackPressed();
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
