/*
 * Fills the help screen: three heading text views get a condensed bold font from assets, and four
 * web views (the app description and one per mode) get transparent backgrounds. Headings and HTML
 * bodies are filled in only when the language stored through Sharedpref equals "English", ignoring
 * case. Otherwise the views keep what the layout gives them. Every web view's text size is set to
 * normal either way.
 */
package com.zenbevel.cell.phone.finder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HelpActivity extends Activity {

	WebView panicModeDescr;
	WebView predatorModeDescr;
	WebView simguardModeDescr;
	WebView appDescr;

	TextView key1, key2, key3;

	LinearLayout main;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		// String.format puts each body between a leading and a trailing space.
		String htmlText = " %s ";
		Typeface.createFromAsset(getAssets(),
				"roboto-medium.ttf");
		Typeface key_font = Typeface.createFromAsset(getAssets(),
				"robotocondensed-bold.ttf");
		appDescr = (WebView) findViewById(R.id.webView1);
		appDescr.setBackgroundColor(Color.TRANSPARENT);
		key1 = (TextView) findViewById(R.id.panicMode_help);
		key1.setTypeface(key_font);
		key2 = (TextView) findViewById(R.id.predatorMode_help);
		key2.setTypeface(key_font);
		key3 = (TextView) findViewById(R.id.simguardMode_help);
		key3.setTypeface(key_font);
		panicModeDescr = (WebView) findViewById(R.id.panicModeDescr_help);
		predatorModeDescr = (WebView) findViewById(R.id.predatorModeDescr_help);
		simguardModeDescr = (WebView) findViewById(R.id.simguardDescr_help);
		panicModeDescr.setBackgroundColor(Color.TRANSPARENT);
		predatorModeDescr.setBackgroundColor(Color.TRANSPARENT);
		simguardModeDescr.setBackgroundColor(Color.TRANSPARENT);
		// Sharedpref's static preferences must already be set (HomeActivity does this), and a
		// missing key reads as "English".
		if (Sharedpref.GetLanguage("Language").equalsIgnoreCase("English")) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, // width
					LinearLayout.LayoutParams.MATCH_PARENT); // height
			// WIDTH AND HEIGHT MUST BE set for gravity

			getActionBar().setTitle(R.string.title_help);
			params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			// All three headings share one params object, so each is left-aligned and vertically
			// centred in the same way.
			key1.setLayoutParams(params);
			key2.setLayoutParams(params);
			key3.setLayoutParams(params);

			key1.setText(getResources().getText(R.string.panicMode));
			key2.setText(getResources().getText(R.string.predatorMode));
			key3.setText(getResources().getText(R.string.simguardMode));
			// Each body is built as styled markup around a string resource, passed through
			// Html.fromHtml, turned back into a String, wrapped by htmlText and loaded as UTF-8
			// HTML; the other three web views repeat this with their own resources.
			appDescr.loadData(String.format(htmlText,
					String.valueOf(Html.fromHtml("<![CDATA[<body style=\"text-align:justify;"
							+ "color:#222222;"
							+ " font-family: MyFont; src: url(\"file:///android_asset/fonts/roboto-medium.ttf\")"
							+ "\">" + getResources().getString(R.string.appDescr) + "</body>]]>"))),
					"text/html", "utf-8");
			panicModeDescr.loadData(String.format(htmlText,
					String.valueOf(Html.fromHtml("<![CDATA[<body style=\"text-align:justify;"
							+ "color:#222222;"
							+ " font-family: MyFont; src: url(\"file:///android_asset/fonts/roboto-medium.ttf\")"
							+ "\">" + getResources().getString(R.string.panicModeDescr) + "</body>]]>"))),
					"text/html", "utf-8");
			predatorModeDescr.loadData(String.format(htmlText,
					String.valueOf(Html.fromHtml("<![CDATA[<body style=\"text-align:justify;"
							+ "color:#222222;"
							+ " font-family: MyFont; src: url(\"file:///android_asset/fonts/roboto-medium.ttf\")"
							+ "\">" + getResources().getString(R.string.predatorModeDescr) + "</body>]]>"))),
					"text/html", "utf-8");
			simguardModeDescr.loadData(String.format(htmlText,
					String.valueOf(Html.fromHtml("<![CDATA[<body style=\"text-align:justify;"
							+ "color:#222222;"
							+ " font-family: MyFont; src: url(\"file:///android_asset/fonts/roboto-medium.ttf\")"
							+ "\">" + getResources().getString(R.string.simguardModeDescr) + "</body>]]>"))),
					"text/html", "utf-8");

		}

		// This runs for every language, outside the English-only block.
		appDescr.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		panicModeDescr.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		predatorModeDescr.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		simguardModeDescr.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		

	}

}
