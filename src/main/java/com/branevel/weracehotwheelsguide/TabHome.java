/*
 * Hosts three tabs, Articles, About and Bookmark, each showing its own activity through an intent,
 * and opens on the first. Each tab spec pairs a tag, a label with an icon and the intent that
 * fills the tab.
 */
package com.branevel.weracehotwheelsguide;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.TabHost;

public class TabHome extends TabActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab);

		TabHost tabHost = getTabHost(); 
		Resources res = getResources(); 

		Intent intent = new Intent().setClass(this, ArticleGroup.class);
		TabHost.TabSpec spec = tabHost.newTabSpec("Articles")
				.setIndicator("Articles", res.getDrawable(R.drawable.articles))
				.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, AboutGroup.class);
		spec = tabHost.newTabSpec("About")
				.setIndicator("About", res.getDrawable(R.drawable.about))
				.setContent(intent);
		tabHost.addTab(spec);

		// Only the Bookmark tab's intent carries FLAG_ACTIVITY_CLEAR_TOP.
		intent = new Intent().setClass(this, Bookmark.class).addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
		spec = tabHost.newTabSpec("Bookmark")
				.setIndicator("Bookmark", res.getDrawable(R.drawable.bookmark))
				.setContent(intent);
		tabHost.addTab(spec);

		Log.d("Start", "Setting tab 0 as default"); 
		// Tab indices follow the order of the addTab calls, so index 0 is Articles.
		tabHost.setCurrentTab(0);
	}
}
