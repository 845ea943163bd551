/*
 * Runs the main settings screen. The user enters a ring keyword, a locate keyword and a SIM-change
 * alert number and saves them through Sharedpref, and can also share the app, open help or choose
 * a language. onCreate loads ads, wires the buttons, initialises the static Sharedpref store,
 * broadcasts an explicit intent to SMSReceiver, stores the line number on first run, and then
 * fills the three fields from stored values. The alert-number field offers a contact picker whose
 * result arrives in onActivityResult. Choosing a language updates the resource locale and
 * relaunches this activity. Back must be pressed twice within two seconds to finish.
 */
package com.zenbevel.cell.phone.finder;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevel.cell.phone.finder.broadcastReceivers.SMSReceiver;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class HomeActivity extends Activity {

	static public int once = 0;

	/**
	 * Static language flags written by the language dialog's handler.
	 */
	public static boolean isEng = true, isArabic = false, isFrench = false,
			isUrdu = false;

	EditText EtAlarmKey, EtPredatorKey, EtSimChangeAlert;
	TextView tv1, tv2, tv3, key1, key2, key3;
	ImageButton lang;
	Spinner spinner;

	AlertDialog levelDialog, languageDialog;

	// Share App...........
	final CharSequence[] items = { "Pick From Contacts ", "Add Manually" };
	/**
	 * With a single entry, the language dialog lists only English, so the index it returns is 0.
	 */
	final CharSequence[] languages = { "English ", };
	/**
	 * Request code that onActivityResult matches to recognise the contact picker's result.
	 */
	private static final int REQUEST_CONTACTPICKER = 1;

	private InterstitialAd mInterstitialAd;
	/**
	 * Text sent by the share image button's ACTION_SEND intent.
	 */
	static String app_url = "Track your device and never let it get stolen or lost. Download Phone Finder via SMS app from\nhttps://play.google.com/store/apps/details?id=com.zenbevel.cell.phone.finder";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// Get Banner Advertisement
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Get Interstitial Advertisement
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

		mInterstitialAd.loadAd(adRequest);

		mInterstitialAd.loadAd(adRequest);
		// The interstitial is shown once it reports loaded.
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayInterstitialAd();
			}
		});

		getSimNumber();

		ImageButton share_btn = (ImageButton) findViewById(R.id.imageButton_sh);
		share_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, app_url);
				sendIntent.setType("text/plain");
				startActivity(sendIntent);

			}
		});

		// The button found by this id opens the help dialog from builder_help.
		ImageButton help = (ImageButton) findViewById(R.id.imageButton_share);
		help.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				builder_help();

			}
		});

		Button save = (Button) findViewById(R.id.button);
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// equals(""), isEmpty() and matches("") are all true only for an empty string, so
				// this just rejects an empty ring or locate keyword; for example, "scream" with an
				// empty locate field shows the toast and saves nothing. The SIM alert field may be
				// empty.
				if (EtAlarmKey.getText().toString().equals("") || (EtPredatorKey.getText().toString().equals(""))
						|| (EtAlarmKey.getText().toString().isEmpty())|| (EtPredatorKey.getText().toString().isEmpty())||
								(EtAlarmKey.getText().toString().matches(""))||( EtPredatorKey.getText().toString().matches("")) ) {
					
					Toast.makeText(getApplicationContext(), "Enter text in required fields", Toast.LENGTH_SHORT).show();
				}
				else{
				Sharedpref.SetAlarmvalues(EtAlarmKey.getText().toString());

				Sharedpref.SetPredatorvalues(EtPredatorKey.getText().toString());
				Sharedpref.SetSimChangeAlert(EtSimChangeAlert.getText()
						.toString());
				// The fields are reloaded from storage after the commits, so they show exactly
				// what was saved.
				EtSimChangeAlert.setText(Sharedpref.GetSimChangeAlert("SimChangeAlert"));
				EtAlarmKey.setText(Sharedpref.GetAlarmvalues("AlarmKey"));

				EtPredatorKey.setText(Sharedpref.GetPredatorvalues("PredatorKey"));
				Toast.makeText(getApplicationContext(),
						"Your keywords has been saved successfully!",
						Toast.LENGTH_SHORT).show();
				}

			}
		});
		lang = (ImageButton) findViewById(R.id.SelectLanguage);
		lang.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						HomeActivity.this);
				builder.setTitle("Choose Language");
				builder.setCancelable(false);

				// Maps the stored language to the preselected row: English gives 0, Urdu 1,
				// anything else 2.
				int currentvalue = -1;

				if (Sharedpref.GetLanguage("Language").equalsIgnoreCase(
						"English"))
					currentvalue = 0;
				 else if
				 (Sharedpref.GetLanguage("Language").equalsIgnoreCase(
				 "Urdu"))
				 currentvalue = 1; 
				 else
					currentvalue = 2;

				builder.setSingleChoiceItems(languages, currentvalue,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int item) {
								switch (item) {
								case 0:
									Sharedpref.SetLanguage("English");
									isUrdu = false;
									setLocale("en");
									isFrench = false;
									isArabic = false;
									break;
								case 1:
									Sharedpref.SetLanguage("Urdu");
									setLocale("ur");
									isEng = false;
									isUrdu = true;
									isFrench = false;
									isArabic = false;
									break;
								case 2:
									setLocale("ar");
									isEng = false;
									isUrdu = false;
									isFrench = false;
									isArabic = true;
									break;
								}
								// By this point setLocale has already started a fresh HomeActivity
								// and called finish on this one.
								languageDialog.dismiss();
							}
						});
				languageDialog = builder.create();
				languageDialog.show();
			}
		});
		// Initializing our Shared Preferences
		Sharedpref.getInstance(getApplicationContext(), "sharedPreference",
				Context.MODE_PRIVATE);

		// Start the SMSReceiver
		Intent i = new Intent();
		// An explicit broadcast addressed by class reaches SMSReceiver directly.
		i.setClass(this, SMSReceiver.class);
		sendBroadcast(i);
		// This needs the getInstance call just above; GetFirst defaults to "true", so this block
		// runs on the first launch and the flag then reads "false".
		if (Sharedpref.GetFirst("First").equalsIgnoreCase("true")) {
			Sharedpref.SetSimNo(getSimNumber());
			Sharedpref.SetFirst("false");
			Sharedpref.Set_First("1");
		}

		EtAlarmKey = (EditText) findViewById(R.id.EtAlarmKey);
		EtPredatorKey = (EditText) findViewById(R.id.EtPredatorKey);
		EtSimChangeAlert = (EditText) findViewById(R.id.EtSimChangeAlert);
		// Pick the SIM guardian number from the contacts, or type it
		EtSimChangeAlert.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						HomeActivity.this);
				// Row 0 opens the phone-number picker; row 1 only closes the dialog, leaving the
				// field for typing.
				builder.setItems(items, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int item) {
						if (item == 0) {
							startActivityForResult(new Intent(Intent.ACTION_PICK,
									ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
									REQUEST_CONTACTPICKER);
						}
						levelDialog.dismiss();
					}
				});
				levelDialog = builder.create();
				levelDialog.show();
			}
		});
		// With nothing saved yet, the fields show the defaults "scream", "locate" and an empty
		// alert number.
		EtAlarmKey.setText(Sharedpref.GetAlarmvalues("AlarmKey"));
		EtPredatorKey.setText(Sharedpref.GetPredatorvalues("PredatorKey"));
		EtSimChangeAlert.setText(Sharedpref.GetSimChangeAlert("SimChangeAlert"));

	}

	private void builder_help() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Help");
		builder.setMessage(""
				+ "\u2022 This is the perfect app for you to locate your phone in case it gets lost, stolen or misplaced.\n\n"
				+ "\u2022 Enter any keyword of your choice in the field below 'Scream Mode Keyword'. If your phone gets misplaced, text that keyword to your phone from a friend's phone and your phone would start ringing.\n\n"
				+ "\u2022 Enter a keyword in the field below 'Phone Locator Keyword'. If your phone gets stolen, when you text this keyword to your phone from a friend's phone, you will receive a text from your phone with its current location.\n\n"
				+ "\u2022 Enter a phone number in the field below 'SIM Guardian Phone No.', in case your phone gets stolen and the thief decides to change the SIM, periodic text will be sent to the entered number with information regarding the SIM of new phone user.Texts will be sent every time the phone is switched on after being powered of. \n\n"
				+ "\u2022 The SIM change feature does not caters dual or multi- SIM phones, to use this app on such phones leave the 'SIM Guardian Phone No.' field empty.\n\n"
				+ "\u2022 To disengage any of the feature of this app, leave the respective field empty in this app.\n\n"
				+ "\u2022 Don't forget to save the keywords entered by pressing the 'SAVE' button at the bottom of the screen.\n")
				.setCancelable(true)
				.setNegativeButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Sets the locale on the current resource configuration (for example "en"), then starts a new
	 * HomeActivity and finishes this one so the screen reloads with the new resources.
	 */
	public void setLocale(String lang) {

		Locale myLocale = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;

		res.updateConfiguration(conf, dm);
		Intent refresh = new Intent(this, HomeActivity.class);
		startActivity(refresh);
		finish();

	}

	// get phone number
	public String getSimNumber() {

		AccountManager am = AccountManager.get(this);

		Account[] accounts = am.getAccounts();
		String acname = "", actype = "";
		for (Account ac : accounts) {
			acname = ac.name;
			actype = ac.type;

		}

		TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.getSimSerialNumber();
		telephonyManager.getSimOperatorName();

		// The number reported for the SIM may be null or empty on some SIMs and networks.
		return telephonyManager.getLine1Number();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The share item opens a chooser with a link message and the help item opens HelpActivity;
		// both then fall through to super.
		int id = item.getItemId();

		switch (id) {
		case R.id.share_menuitem:

			String link = "https://play.google.com/store/apps/details?id=com.zenbevel.cell.phone.finder";

			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT,
					"Track your Device and never let it get lost forever. Download Cell Phone Finder via SMS app from  "
							+ link);
			startActivity(Intent.createChooser(shareIntent, "Share via"));

			break;

		case R.id.help_menuitem:

			startActivity(new Intent(HomeActivity.this, HelpActivity.class));

			break;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);

		switch (reqCode) {
		case (REQUEST_CONTACTPICKER):
			if (resultCode == Activity.RESULT_OK) {
				Uri contactData = data.getData();
				// The last path segment of the returned URI is the picked phone row's id, which
				// the query below matches against Phone._ID.
				String contactId = contactData.getLastPathSegment();
				Cursor c = getContentResolver().query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						null,
						ContactsContract.CommonDataKinds.Phone._ID + "=?",
						new String[] { contactId },
						null);
				// The cursor is tied to the activity's lifecycle while it is read, and released
				// from management once the loop ends.
				startManagingCursor(c);
				Boolean numbersExist = c.moveToFirst();
				String numberString = "";
				int phoneNumberColumnIndex = c
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

				// If rows exist, the loop leaves numberString holding the trimmed number of the
				// last row; with no rows it stays empty and the field keeps its text.
				while (numbersExist) {
					numberString = c.getString(phoneNumberColumnIndex)
							.toString().trim();
					numbersExist = c.moveToNext();
				}
				stopManagingCursor(c);

				if (!numberString.equals("")) {
					EtSimChangeAlert.setText(numberString);
				}

			}
		}
	}

	private boolean doubleBackToExitPressedOnce;
	@Override
	public void onBackPressed() {
	   // A second press while the flag is still true finishes the activity.
	   if (doubleBackToExitPressedOnce) {
	       finish();
	   }

	   this.doubleBackToExitPressedOnce = true;
	   Toast.makeText(this, "Please click Back again to Exit", Toast.LENGTH_SHORT).show();

	   // The flag is reset after 2000 ms, so two presses more than two seconds apart count as a
	   // first press again.
	   new Handler().postDelayed(new Runnable() {

	       @Override
	       public void run() {
	           doubleBackToExitPressedOnce=false;                       
	       }
	   }, 2000);
	}
	public void displayInterstitialAd() {

		// show() only runs if the ad has finished loading.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}

	}
}
