/*
 * Hosts the About tab: a web view loads Constant.ABOUT, and tapping the support view swaps the
 * window content for an embedded Support activity. back() undoes that swap, so onCreate must
 * already have run to set about. The static group field holds the instance created most recently.
 */
package com.branevel.weracehotwheelsguide;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

public class AboutGroup extends ActivityGroup {

	public static AboutGroup group;

	View about;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;

		about = getLayoutInflater().inflate(R.layout.about, null);
		((WebView) about.findViewById(R.id.webview)).loadUrl(Constant.ABOUT);

		about.findViewById(R.id.support).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AboutGroup.this, Support.class);
				// Starts Support under the local activity manager with the id "Support" and shows
				// its decor view in place of about; back() destroys the activity by this same id.
				setContentView(getLocalActivityManager().startActivity("Support", intent).getDecorView());
			}
		});

		setContentView(about);
	}

	public void back() {
		// Once the activity is destroyed, getActivity("Support") returns null (the test checks
		// this), so the next tap builds a new Support.
		getLocalActivityManager().destroyActivity("Support", true);
		setContentView(about);
	}
}
