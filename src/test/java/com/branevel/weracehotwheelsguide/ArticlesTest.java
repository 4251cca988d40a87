/*
 * Robolectric tests of the article list, the Articles screen (title, page, share menu, link dialog
 * and bookmark star) and the Bookmark list built from starred articles. Helpers tap list rows and
 * return the started intent, click the star, and parse bookmark.json from the app's files dir,
 * which maps each article URL to its title. Every AsyncTask runs inline, so file work finishes
 * inside the click that queued it.
 */
package com.branevel.weracehotwheelsguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

	@Before
	public void runTasksInTurn() {
		// Running each task as soon as it is submitted makes work queued through AsyncTask finish
		// before the test's next assertion.
		ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
			public void execute(Runnable task) {
				task.run();
			}
		});
	}

	static Articles open(Intent extras) {
		return Robolectric.buildActivity(Articles.class, extras).setup().get();
	}

	static Intent tap(Activity list, int row) {
		ListView lv = (ListView) list.findViewById(R.id.mylist);
		// populateItems builds the row views, so performItemClick finds a child at the requested
		// position.
		shadowOf(lv).populateItems();
		shadowOf(lv).performItemClick(row);
		return shadowOf(list).getNextStartedActivity();
	}

	static int starIcon(Articles article) {
		// Reads which drawable resource the star image was created from, either fav or faved.
		return shadowOf(((ImageView) article.findViewById(R.id.imgbookmark)).getDrawable()).getCreatedFromResId();
	}

	static void star(Articles article) {
		article.findViewById(R.id.imgbookmark).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static JSONObject bookmarks(Activity activity) throws Exception {
		// The whole bookmark.json file in the app's files dir is parsed as one JSON object.
		return new JSONObject(new String(Files.readAllBytes(new File(activity.getFilesDir(), "bookmark.json").toPath())));
	}

	@Test
	public void articleListOpensTheTappedArticle() {
		ArticleGroup list = Robolectric.buildActivity(ArticleGroup.class).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.mylist);
		// There are five articles, and row 2 maps to the third title, "Tips and Guide 3".
		assertEquals(5, lv.getAdapter().getCount());
		assertEquals("Tips and Guide 5", lv.getAdapter().getItem(4));
		Intent intent = tap(list, 2);
		assertEquals(Articles.class.getName(), intent.getComponent().getClassName());
		assertEquals("Tips and Guide 3", intent.getStringExtra("title"));
		assertEquals(Constant.ARTICLE_URLS[2], intent.getStringExtra("url"));
	}

	@Test
	public void articleShowsItsPageAndSharesItsText() throws Exception {
		Intent intent = tap(Robolectric.buildActivity(ArticleGroup.class).setup().get(), 0);
		Articles article = open(intent);
		assertEquals("Tips and Guide 1", ((TextView) article.findViewById(R.id.title)).getText().toString());
		assertEquals(Constant.ARTICLE_URLS[0], shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl());

		article.findViewById(R.id.share).performClick();
		// The share button shows a popup whose content has three items. Their order in the clicks
		// below is 0 for Facebook, 1 for Twitter and 2 for SMS.
		ViewGroup menu = (ViewGroup) shadowOf(article.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(3, menu.getChildCount());

		menu.getChildAt(2).performClick();
		Intent sms = shadowOf(article).getNextStartedActivity();
		String text = sms.getStringExtra("sms_body");
		// The SMS body is the title, a blank line, and then the page text with its markup
		// stripped.
		assertTrue(text.startsWith("Tips and Guide 1\n\nHold the brake"));
		assertFalse(text.contains("<"));
		assertEquals("vnd.android-dir/mms-sms", sms.getType());

		// Twitter and Facebook carry the same text, URL-encoded as UTF-8; spaces become plus
		// signs, as in Tips+and+Guide+1.
		String encoded = URLEncoder.encode(text, "UTF-8");
		menu.getChildAt(1).performClick();
		Intent twitter = shadowOf(article).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, twitter.getAction());
		assertEquals("https://twitter.com/intent/tweet?url=&text=" + encoded, twitter.getDataString());

		menu.getChildAt(0).performClick();
		assertTrue(shadowOf(article).getNextStartedActivity().getDataString().startsWith(
				"https://www.facebook.com/sharer/sharer.php?s=100&p%5Btitle%5D=Tips+and+Guide+1&p%5Bsummary%5D=" + encoded + "&"));
	}

	@Test
	public void linkAsksBeforeTheBrowserOpensIt() {
		Articles article = open(tap(Robolectric.buildActivity(ArticleGroup.class).setup().get(), 0));
		WebView webview = (WebView) article.findViewById(R.id.webview);
		String link = "file:///android_asset/www.hotwheels.com";

		// Returning true means the web view does not load the link itself; the dialog decides what
		// happens.
		assertTrue(shadowOf(webview).getWebViewClient().shouldOverrideUrlLoading(webview, link));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Open Link", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Cancelling closes the dialog and starts no activity.
		assertNull(shadowOf(article).getNextStartedActivity());

		shadowOf(webview).getWebViewClient().shouldOverrideUrlLoading(webview, link);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent browser = shadowOf(article).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.hotwheels.com", browser.getDataString());

		// http and https links open unchanged.
		for (String web : new String[] {"http://hw.com", "https://www.hotwheels.com/cars"}) {
			shadowOf(webview).getWebViewClient().shouldOverrideUrlLoading(webview, web);
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(web, shadowOf(article).getNextStartedActivity().getDataString());
		}
	}

	@Test
	public void starTogglesTheBookmarkAndItsIcon() throws Exception {
		Intent intent = tap(Robolectric.buildActivity(ArticleGroup.class).setup().get(), 1);
		Articles article = open(intent);
		// Row 1 starts unstarred. The first click stores its URL with its title and switches the
		// icon to faved.
		assertEquals(R.drawable.fav, starIcon(article));

		star(article);
		assertEquals(R.drawable.faved, starIcon(article));
		assertEquals("Tips and Guide 2", bookmarks(article).getString(Constant.ARTICLE_URLS[1]));

		// A new Articles reads the stored state and shows faved. A second click removes the key
		// and sets the icon back to fav.
		article = open(intent);
		assertEquals(R.drawable.faved, starIcon(article));
		star(article);
		assertEquals(R.drawable.fav, starIcon(article));
		assertFalse(bookmarks(article).has(Constant.ARTICLE_URLS[1]));
		assertEquals(R.drawable.fav, starIcon(open(intent)));
	}

	@Test
	public void bookmarksListTheStarredArticlesAndOpenTheTappedOne() {
		// Nothing has been starred yet, so the list has no rows.
		Bookmark empty = Robolectric.buildActivity(Bookmark.class).setup().get();
		assertEquals(0, ((ListView) empty.findViewById(R.id.mylist)).getAdapter().getCount());

		ArticleGroup list = Robolectric.buildActivity(ArticleGroup.class).setup().get();
		star(open(tap(list, 3)));
		star(open(tap(list, 1)));

		Bookmark bookmark = Robolectric.buildActivity(Bookmark.class).setup().get();
		ListView lv = (ListView) bookmark.findViewById(R.id.mylist);
		// The list follows the order in which articles were starred (row 3, then row 1), not the
		// article order.
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("Tips and Guide 4", lv.getAdapter().getItem(0));
		assertEquals("Tips and Guide 2", lv.getAdapter().getItem(1));

		Intent intent = tap(bookmark, 1);
		assertEquals(Articles.class.getName(), intent.getComponent().getClassName());
		assertEquals("Tips and Guide 2", intent.getStringExtra("title"));
		assertEquals(Constant.ARTICLE_URLS[1], intent.getStringExtra("url"));

		// Pressing back finishes the Bookmark activity.
		bookmark.onBackPressed();
		assertTrue(bookmark.isFinishing());
	}
}
