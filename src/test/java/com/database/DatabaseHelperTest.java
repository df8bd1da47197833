/*
 * Uses DatabaseHelper directly on the application context and compares what it returns with the
 * harness's raw reads of the copied file. Entities carry the row id in image, so ids turns a list
 * into row ids for comparison.
 */
package com.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.almelix.hindijokes.AppHarness;
import com.entity.ShowDataEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest extends AppHarness {

	static DatabaseHelper open() throws Exception {
		// Created and opened in the same order SmsDetail uses.
		DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
		helper.createDatabase();
		helper.openDatabase();
		return helper;
	}

	static List<String> ids(ArrayList<ShowDataEntity> entities) {
		List<String> ids = new ArrayList<String>();
		for (ShowDataEntity entity : entities) {
			ids.add(entity.getImage());
		}
		return ids;
	}

	@Test
	public void getJokesReadsEachPositionsTableAndBarsharabiOutsideZeroToEleven() throws Exception {
		DatabaseHelper helper = open();
		for (int position = 0; position < 12; position++) {
			String table = TABLES[position];
			ArrayList<ShowDataEntity> jokes = helper.getJokes(position);
			// Matching a plain SELECT's order shows that getJokes returns every row in table
			// order.
			assertEquals(table, column(table, "id"), ids(jokes));
			// The first returned joke must be the row with id 1.
			assertEquals(table, column(table, "description", "1").get(0), jokes.get(0).getDescription());
			assertEquals(table, column(table, "date", "1").get(0), jokes.get(0).getDate());
			assertEquals(table, column(table, "title", "1").get(0), jokes.get(0).getTitle());
		}
		List<String> barsharabi = column("barsharabi", "id");
		// Positions outside 0..11, such as -1 and 12, fall back to barsharabi.
		assertEquals(barsharabi, ids(helper.getJokes(-1)));
		assertEquals(barsharabi, ids(helper.getJokes(12)));
	}

	@Test
	public void addAndRemoveFavouriteMarkOnlyThatRowOfThatTable() throws Exception {
		DatabaseHelper helper = open();
		helper.addFavourite("2", 6);
		assertEquals(Arrays.asList("2"), ids(helper.getFavourites(6)));
		assertEquals(Collections.emptyList(), ids(helper.getFavourites(5)));
		// The flag reads "1" after add and "0" after remove, and position 5 stays empty, so only
		// that row of table 6 changes.
		assertEquals(Arrays.asList("1"), column("marriedlife", "favourite", "2"));
		helper.removeFavourite("2", 6);
		assertEquals(Collections.emptyList(), ids(helper.getFavourites(6)));
		assertEquals(Arrays.asList("0"), column("marriedlife", "favourite", "2"));
	}

	@Test
	public void assetIsCopiedOnlyWhenTheFileIsMissing() throws Exception {
		assertFalse(DATABASE.exists());
		// The helper that copies the asset can read it at once.
		DatabaseHelper first = new DatabaseHelper(RuntimeEnvironment.getApplication());
		// This helper was never created or opened by the test, yet getJokes already reads the
		// copied rows.
		assertEquals(column("other", "id"), ids(first.getJokes(11)));
		open().addFavourite("1", 11);
		// A second helper still sees the mark, so createDatabase leaves an existing file in place.
		assertEquals(Arrays.asList("1"), ids(open().getFavourites(11)));
		DATABASE.delete();
		// With the file gone, the next open copies the asset again, which drops the mark.
		assertEquals(Collections.emptyList(), ids(open().getFavourites(11)));
		assertTrue(DATABASE.exists());
	}
}
