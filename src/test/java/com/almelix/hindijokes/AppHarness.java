/*
 * Gives every test a clean start: no database file, and AsyncTask work run inline. Tests then
 * drive the app through start, click and tapRow, which idle the main looper after each step so
 * that assertions see settled state. The category arrays run in parallel, so index i in TABLES,
 * HEADERS, ROWS and TABS names the same category. column and jokes read the copied file directly
 * and give the expected values that screens are compared with.
 */
package com.almelix.hindijokes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as a user does: NewMainActivity in Robolectric, which stands for the phone. The
 * phone's fixed database folder is made here and the copy of an earlier run removed, so every
 * start copies the bundled asset afresh.
 */
public abstract class AppHarness {
	/**
	 * Fixed path the app's helper copies to under Robolectric; tests check this file to see
	 * whether a copy happened.
	 */
	public static final File DATABASE = new File("/data/data/com.almelix.hindijokes/databases/hindijokes.sqlite");
	/** Category positions 0..11: table, header, drawer row and tab. */
	public static final String[] TABLES = { "barsharabi", "boygirlfriend", "child", "doctorpatient", "husbandwife",
			"kanjoos", "marriedlife", "officework", "santabanta", "teacherstudent", "vakil", "other" };
	/**
	 * Spelt exactly as the app shows them, since headers are compared with these strings.
	 */
	static final String[] HEADERS = { "Bar Sharabi", "Boyfriend-Girlfriend", "Child", "Doctor", "Husband-Wife",
			"Kanjoos", "Married life", "Office Work", "Snata-Banta", "Teacher-Student", "Lowyer", "Other" };
	/**
	 * Drawer rows in TABLES order; the favourites row, a_newmainmenulayout, is not among them.
	 */
	static final int[] ROWS = { R.id.bar_beer_newmainmenulayout, R.id.B_newmainmenulayout, R.id.c_newmainmenulayout,
			R.id.d_newmainmenulayout, R.id.e_newmainmenulayout, R.id.f_newmainmenulayout, R.id.g_newmainmenulayout,
			R.id.h_newmainmenulayout, R.id.i_newmainmenulayout, R.id.j_newmainmenulayout, R.id.k_newmainmenulayout,
			R.id.other_newmainmenulayout };
	static final int[] TABS = { R.id.btnA, R.id.btnB, R.id.btnC, R.id.btnD, R.id.btnE, R.id.btnF, R.id.btnG,
			R.id.btnH, R.id.btnI, R.id.btnJ, R.id.btnK, R.id.btnother };

	/**
	 * Set by start; a test that recreates the activity must read activity again from here.
	 */
	ActivityController<NewMainActivity> controller;
	NewMainActivity activity;

	@Before
	public void freshDatabaseAndInlineTasks() {
		// mkdirs comes first so the folder exists for the copy; delete makes every test begin with
		// no file.
		DATABASE.getParentFile().mkdirs();
		DATABASE.delete();
		// Each AsyncTask's background part runs at once on the calling thread, and the next idle
		// delivers the result it posts to the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	NewMainActivity start() {
		// setup drives create, start, resume and visible in one call.
		controller = Robolectric.buildActivity(NewMainActivity.class).setup();
		activity = controller.get();
		// Delivers posted work, such as fragment transactions and task results, before the caller
		// asserts.
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Lets the drawer's slide run to its end, as frames would on the phone. */
	static void settleDrawer() {
		// 100 frames of 16 ms give 1.6 s of looper time, and computeScroll advances the drawer's
		// scroller each frame because nothing draws it here.
		for (int frame = 0; frame < 100; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			NewMainActivity.drawerLayout.computeScroll();
		}
	}

	static boolean drawerOpen() {
		return NewMainActivity.drawerLayout.isDrawerOpen(NewMainActivity.leftDrawerContainer);
	}

	static String header() {
		return NewMainActivity.toolbarView.getTitleView().getText().toString();
	}

	Fragment shownFragment() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_view);
	}

	/** The texts of the rows that the list with this id shows. */
	List<String> shownRows(int listId) {
		ListView list = (ListView) activity.findViewById(listId);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Every row is built from the adapter, so rows off screen are counted too.
			View row = adapter.getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.txtttmainitemm)).getText().toString());
		}
		return rows;
	}

	/** Taps row i of the list with this id and starts the joke screen with the intent the row sends. */
	SmsDetail tapRow(int listId, int i) {
		ListView list = (ListView) activity.findViewById(listId);
		// The row's own listener sends the intent; the shadow records it instead of launching
		// anything.
		list.getAdapter().getView(i, null, list).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Built from the recorded intent, so the joke screen gets the same extras the row sent.
		return Robolectric.buildActivity(SmsDetail.class, intent).setup().get();
	}

	/** Reads a column of a table, or of its row with the given id, straight from the phone's copy. */
	public static List<String> column(String table, String column, String... id) {
		// Opened read-only and closed on each call, so every call reads what the app has written
		// to the file by then.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(DATABASE.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		List<String> values = new ArrayList<String>();
		// With no id the whole column is read in table order; with one id it binds to the single
		// ?, e.g. column("marriedlife", "favourite", "2") reads the favourite of row 2.
		Cursor cursor = db.rawQuery("SELECT " + column + " FROM " + table + (id.length > 0 ? " WHERE id=?" : ""), id);
		while (cursor.moveToNext()) {
			// getString returns numbers as text too, so a favourite flag reads as "1" or "0".
			values.add(cursor.getString(0));
		}
		cursor.close();
		db.close();
		return values;
	}

	public static List<String> jokes(int position) {
		// Expected list for a category, e.g. position 2 reads child's descriptions.
		return column(TABLES[position], "description");
	}
}
