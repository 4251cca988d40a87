/*
 * Checks that TabHome builds three tabs, Articles, About and Bookmark, each launching its own
 * activity, with Articles selected at start.
 */
package com.branevel.weracehotwheelsguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class TabHomeTest {

	@Test
	public void startShowsArticlesAboutAndBookmarkTabsWithArticlesFirst() {
		TabHost tabHost = Robolectric.buildActivity(TabHome.class).setup().get().getTabHost();
		ShadowTabHost tabs = shadowOf(tabHost);
		Class<?>[] activities = {ArticleGroup.class, AboutGroup.class, Bookmark.class};
		String[] tags = {"Articles", "About", "Bookmark"};
		for (int i = 0; i < tags.length; i++) {
			// Each tab's indicator label must equal its tag, and its content must be an intent
			// naming that tab's activity class.
			ShadowTabHost.ShadowTabSpec spec = shadowOf(tabs.getSpecByTag(tags[i]));
			assertEquals(tags[i], spec.getIndicatorLabel());
			assertEquals(activities[i].getName(), spec.getContentAsIntent().getComponent().getClassName());
		}
		assertEquals(0, tabHost.getCurrentTab());
	}
}
