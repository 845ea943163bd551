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

	WebView tv2;
	WebView tv3;
	WebView tv4;
	WebView tv0;

	TextView key1, key2, key3;

	LinearLayout main;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		String htmlText = " %s ";
		Typeface.createFromAsset(getAssets(),
				"roboto-medium.ttf");
		Typeface key_font = Typeface.createFromAsset(getAssets(),
				"robotocondensed-bold.ttf");
		tv0 = (WebView) findViewById(R.id.webView1);
		tv0.setBackgroundColor(Color.TRANSPARENT);
		key1 = (TextView) findViewById(R.id.panicMode_help);
		key1.setTypeface(key_font);
		key2 = (TextView) findViewById(R.id.predatorMode_help);
		key2.setTypeface(key_font);
		key3 = (TextView) findViewById(R.id.simguardMode_help);
		key3.setTypeface(key_font);
		tv2 = (WebView) findViewById(R.id.panicModeDescr_help);
		tv3 = (WebView) findViewById(R.id.predatorModeDescr_help);
		tv4 = (WebView) findViewById(R.id.simguardDescr_help);
		tv2.setBackgroundColor(Color.TRANSPARENT);
		tv3.setBackgroundColor(Color.TRANSPARENT);
		tv4.setBackgroundColor(Color.TRANSPARENT);
		if (Sharedpref.GetLanguage("Language").equalsIgnoreCase("English")) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, // width
					LinearLayout.LayoutParams.MATCH_PARENT); // height
			// WIDTH AND HEIGHT MUST BE set for gravity

			getActionBar().setTitle(R.string.title_help);
			params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			key1.setLayoutParams(params);
			key2.setLayoutParams(params);
			key3.setLayoutParams(params);

			key1.setText(getResources().getText(R.string.panicMode));
			key2.setText(getResources().getText(R.string.predatorMode));
			key3.setText(getResources().getText(R.string.simguardMode));
			tv0.loadData(String.format(htmlText,
					String.valueOf(Html.fromHtml("<![CDATA[<body style=\"text-align:justify;"
							+ "color:#222222;"
							+ " font-family: MyFont; src: url(\"file:///android_asset/fonts/roboto-medium.ttf\")"
							+ "\">" + getResources().getString(R.string.appDescr) + "</body>]]>"))),
					"text/html", "utf-8");
			tv2.loadData(String.format(htmlText,
					String.valueOf(Html.fromHtml("<![CDATA[<body style=\"text-align:justify;"
							+ "color:#222222;"
							+ " font-family: MyFont; src: url(\"file:///android_asset/fonts/roboto-medium.ttf\")"
							+ "\">" + getResources().getString(R.string.panicModeDescr) + "</body>]]>"))),
					"text/html", "utf-8");
			tv3.loadData(String.format(htmlText,
					String.valueOf(Html.fromHtml("<![CDATA[<body style=\"text-align:justify;"
							+ "color:#222222;"
							+ " font-family: MyFont; src: url(\"file:///android_asset/fonts/roboto-medium.ttf\")"
							+ "\">" + getResources().getString(R.string.predatorModeDescr) + "</body>]]>"))),
					"text/html", "utf-8");
			tv4.loadData(String.format(htmlText,
					String.valueOf(Html.fromHtml("<![CDATA[<body style=\"text-align:justify;"
							+ "color:#222222;"
							+ " font-family: MyFont; src: url(\"file:///android_asset/fonts/roboto-medium.ttf\")"
							+ "\">" + getResources().getString(R.string.simguardModeDescr) + "</body>]]>"))),
					"text/html", "utf-8");

		}

		tv0.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		tv2.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		tv3.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		tv4.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		

	}

}
