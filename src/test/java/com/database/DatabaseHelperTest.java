package com.database;

import static com.almelix.hindijokes.AppHarness.DATABASE;
import static com.almelix.hindijokes.AppHarness.TABLES;
import static com.almelix.hindijokes.AppHarness.column;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.entity.ShowDataEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
	Context context;

	@Before
	public void freshDatabase() {
		DATABASE.getParentFile().mkdirs();
		DATABASE.delete();
		context = RuntimeEnvironment.getApplication();
	}

	static DatabaseHelper open(Context context) throws Exception {
		DatabaseHelper helper = new DatabaseHelper(context);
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
		DatabaseHelper helper = open(context);
		for (int position = 0; position < 12; position++) {
			String table = TABLES[position];
			ArrayList<ShowDataEntity> jokes = helper.getJokes(position);
			assertEquals(table, column(table, "id", "1"), ids(jokes));
			assertEquals(table, column(table, "description", "id=1").get(0), jokes.get(0).getDescription());
			assertEquals(table, column(table, "date", "id=1").get(0), jokes.get(0).getDate());
			assertEquals(table, column(table, "title", "id=1").get(0), jokes.get(0).getTitle());
		}
		List<String> barsharabi = column("barsharabi", "id", "1");
		assertEquals(barsharabi, ids(helper.getJokes(-1)));
		assertEquals(barsharabi, ids(helper.getJokes(12)));
	}

	@Test
	public void addAndRemoveFavouriteMarkOnlyThatRowOfThatTable() throws Exception {
		DatabaseHelper helper = open(context);
		helper.addFavourite("2", 6);
		assertEquals(Arrays.asList("2"), ids(helper.getFavourites(6)));
		assertEquals(Collections.emptyList(), ids(helper.getFavourites(5)));
		assertEquals(Arrays.asList("1"), column("marriedlife", "favourite", "id=2"));
		helper.removeFavourite("2", 6);
		assertEquals(Collections.emptyList(), ids(helper.getFavourites(6)));
		assertEquals(Arrays.asList("0"), column("marriedlife", "favourite", "id=2"));
	}

	@Test
	public void assetIsCopiedOnlyWhenTheFileIsMissing() throws Exception {
		assertFalse(DATABASE.exists());
		open(context).addFavourite("1", 11);
		assertEquals(Arrays.asList("1"), ids(open(context).getFavourites(11)));
		DATABASE.delete();
		assertEquals(Collections.emptyList(), ids(open(context).getFavourites(11)));
		assertTrue(DATABASE.exists());
	}
}
