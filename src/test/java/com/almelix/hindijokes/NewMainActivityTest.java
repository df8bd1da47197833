/*
 * Drives NewMainActivity through its drawer, toolbar, tabs, rotation, menu actions and back
 * dialog. After each step it checks the header text, the fragment in content_view and the list
 * rows against the database copy. Every test calls start first, because the harness setup leaves
 * no file and the copy must come from that launch.
 */
package com.almelix.hindijokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.factory.FragmentFactory;
import com.pribevik.fragment.CategoryFragment2;
import com.pribevik.fragment.JokeListFragment2;
import com.pribevik.fragment.MoreAppsFragment;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest extends AppHarness {

	@Test
	public void startCopiesTheAssetAndShowsBarSharabi() {
		// The harness setup deleted the file, so the copy must come from this launch.
		assertFalse(DATABASE.exists());
		start();
		assertTrue(DATABASE.exists());
		assertEquals("Bar Sharabi", header());
		assertTrue(shownFragment() instanceof CategoryFragment2);
		assertEquals(jokes(0), shownRows(R.id.listpreparation));
		assertEquals("Favourite", ((TextView) activity.findViewById(R.id.txt_A)).getText().toString());
	}

	@Test
	public void menuButtonAndOnLeftOpenTheDrawerAndARowClosesIt() {
		start();
		NewMainActivity.toolbarView.getMenuButton().performClick();
		// The drawer slides over frames; until settled, isDrawerOpen still reports the state from
		// before the slide.
		settleDrawer();
		assertTrue(drawerOpen());
		click(R.id.c_newmainmenulayout);
		settleDrawer();
		assertFalse(drawerOpen());
		assertEquals("Child", header());

		click(R.id.toolbar_title); // the view whose android:onClick is onLeft
		settleDrawer();
		assertTrue(drawerOpen());
	}

	@Test
	public void pickingTheScreenAlreadyShownChangesNothing() {
		start();
		Fragment first = shownFragment();
		click(R.id.bar_beer_newmainmenulayout);
		// The same instance means no new fragment replaced the shown one.
		assertSame(first, shownFragment());
		click(R.id.a_newmainmenulayout);
		Fragment favourites = shownFragment();
		click(R.id.a_newmainmenulayout);
		assertSame(favourites, shownFragment());
	}

	@Test
	public void eachDrawerRowShowsItsCategory() {
		start();
		// Counting down from 11 makes every click change the screen, including the last one back
		// to position 0, which start already showed.
		for (int position = 11; position >= 0; position--) {
			click(ROWS[position]);
			assertEquals(HEADERS[position], header());
			// Classes, not instances, are compared with what FragmentFactory returns for the
			// position.
			assertEquals(FragmentFactory.createFragment(position).getClass(), shownFragment().getClass());
			assertEquals(TABLES[position], jokes(position), shownRows(R.id.listpreparation));
		}
		click(R.id.a_newmainmenulayout);
		assertEquals("Favourite", header());
		assertTrue(shownFragment() instanceof JokeListFragment2);
	}

	@Test
	public void rotatingWhileATabLoadsKeepsOneScreenWithItsJokes() {
		start();
		// No idle here, so the load result the tab posts is still pending when the activity is
		// rebuilt.
		activity.findViewById(TABS[1]).performClick();
		activity.getSupportFragmentManager().executePendingTransactions(); // its load has begun
		// Destroys and rebuilds the activity with its saved state, as a rotation does.
		controller.recreate();
		idle();
		// The old field still points at the destroyed activity; get now returns the new one.
		activity = controller.get();
		// Exactly one child: the rebuilt activity must not stack a second screen on the restored
		// one.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.content_view)).getChildCount());
		assertEquals("Boyfriend-Girlfriend", header());
		assertEquals(jokes(1), shownRows(R.id.listpreparation));
	}

	@Test
	public void shareRateUsAndReportStartTheirIntents() {
		start();
		click(R.id.share_newmainmenulayout);
		// Share goes through a chooser, and the send intent is wrapped in its EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("About Hindi Jokes", share.getStringExtra(Intent.EXTRA_SUBJECT));

		click(R.id.rateus_newmainmenulayout);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.hindijokes", rate.getDataString());

		click(R.id.report_newmainmenulayout);
		// Report also uses a chooser, so the email intent is unwrapped from it before checking.
		Intent report = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", report.getType());
		assertEquals("feedback@mail.example", report.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Hindi Jokes Report", report.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void moreAppsShowsItsScreenAndOpensTheStoreSearch() {
		start();
		click(R.id.moreapps_newmainmenulayout);
		assertEquals("More Apps", header());
		assertTrue(shownFragment() instanceof MoreAppsFragment);
		click(R.id.btn_more_apps);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("https://play.google.com/store/search?"));
	}

	@Test
	public void backAsksBeforeExitNoStaysAndYesGoesHomeAndEnds() {
		start();
		// Called directly so the activity's own back handling runs and shows its confirm dialog.
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Are you sure to exit?", shadowOf(dialog).getMessage().toString());
		// No closes the dialog and leaves the activity running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The catcher is installed only around the Yes click, because a real System.exit would end
		// the test JVM; finally restores the previous manager even if something else is thrown.
		SecurityManager previous = System.getSecurityManager();
		ExitCatcher exits = new ExitCatcher();
		System.setSecurityManager(exits);
		try {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
		} catch (SecurityException expected) {
			// System.exit(0) was called and stopped here, so the test run goes on.
		} finally {
			System.setSecurityManager(previous);
		}
		// exit threw, so nothing after it in the handler ran; the home intent and finish checked
		// next must therefore have happened before the exit call.
		assertEquals(Integer.valueOf(0), exits.status);
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(activity.isFinishing());
	}

	/** Stops System.exit so that the exit path can be seen. */
	static class ExitCatcher extends SecurityManager {
		Integer status;

		/**
		 * Allows every other permission, including putting the previous manager back; only exit is
		 * refused.
		 */
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			// The status is kept before throwing so the test can read it after the catch.
			this.status = status;
			throw new SecurityException("exit " + status);
		}
	}
}
