/*
 * Robolectric tests of the About tab. They cover the web view's URL, Support opening inside
 * AboutGroup's window, the email chooser that Support's send button builds, and how the answer to
 * the Save Data dialog on back keeps or clears the form. The helpers open Support through the real
 * click, answer the back dialog and check one send. Each test builds a fresh AboutGroup.
 */
package com.branevel.weracehotwheelsguide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AboutGroupTest.ShadowSdkSandboxActivityAuthority.class)
public class AboutGroupTest {

	// The host's part that Robolectric lacks: it has no system context to ask whether an activity is the SDK sandbox's.
	@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
	public static class ShadowSdkSandboxActivityAuthority {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Answers false for every intent, so no started activity is treated as the sandbox's.
			return false;
		}
	}

	static Support openSupport(AboutGroup group) {
		group.findViewById(R.id.support).performClick();
		// Fetches the activity by the same "Support" id that AboutGroup uses. setParent then links
		// it to group in Robolectric, as a real embedded child would be linked.
		Support support = (Support) group.getLocalActivityManager().getActivity("Support");
		shadowOf(support).setParent(group);
		return support;
	}

	static void answerBack(Support support, int button) {
		// Only the key-down of back is sent; the test expects that alone to raise the Save Data
		// dialog.
		support.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Save Data", shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		// Idling the main looper runs the work the button click posted, so its effects are visible
		// before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void send(Support support, String subject, String text) {
		support.send.performClick();
		// Send is expected to start a chooser that wraps an ACTION_SEND intent addressed only to
		// Constant.EMAIL.
		Intent chooser = shadowOf(support).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertArrayEquals(new String[] {Constant.EMAIL}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(subject, email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(text, email.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutShowsAboutTextAndOpensSupportInsideTheTab() {
		AboutGroup group = Robolectric.buildActivity(AboutGroup.class).setup().get();
		assertSame(group, AboutGroup.group);
		assertEquals(Constant.ABOUT, shadowOf((WebView) group.findViewById(R.id.webview)).getLastLoadedUrl());
		Support support = openSupport(group);
		// The test checks that group's content frame parents Support's decor view, which shows
		// Support is drawn inside the tab and not as a separate window.
		assertSame(group.findViewById(android.R.id.content), support.getWindow().getDecorView().getParent());
	}

	@Test
	public void sendOpensAnEmailChooserTaggedWithTheSubject() {
		Support support = openSupport(Robolectric.buildActivity(AboutGroup.class).setup().get());
		support.body.setText("Add more cars");
		// With no kind checked, the subject is the plain app name, and the body gets two newlines
		// and a sign-off appended.
		send(support, "Ebook Template App for Android", "Add more cars\n\n Sent from my Android");

		support.suggestion.setChecked(true);
		// Checking suggestion prefixes the subject with "Suggestion : " and leaves the body the
		// same.
		send(support, "Suggestion : Ebook Template App for Android", "Add more cars\n\n Sent from my Android");
	}

	@Test
	public void backKeepsOrDiscardsTheFormAndReturnsToAbout() {
		AboutGroup group = Robolectric.buildActivity(AboutGroup.class).setup().get();
		Support support = openSupport(group);
		support.question.setChecked(true);
		support.body.setText("Where is the shop?");

		// The positive answer saves. Support is destroyed on back, yet the reopened Support
		// restores both the question choice and the body text.
		answerBack(support, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Info Saved", ShadowToast.getTextOfLatestToast());
		assertNull(group.getLocalActivityManager().getActivity("Support"));
		support = openSupport(group);
		assertTrue(support.question.isChecked());
		assertEquals("Where is the shop?", support.body.getText().toString());

		// The negative answer discards. The next Support shows problem checked and an empty body.
		answerBack(support, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Info Discarded", ShadowToast.getTextOfLatestToast());
		support = openSupport(group);
		assertTrue(support.problem.isChecked());
		assertEquals("", support.body.getText().toString());
	}
}
