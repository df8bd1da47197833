/*
 * Opens jokes from category and favourite lists and checks what SmsDetail shows, how its buttons
 * move through the list, and how favourite marks show up under the favourites tabs. Expected texts
 * always come from the database copy through jokes, so these tests do not depend on particular
 * joke wording.
 */
package com.almelix.hindijokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pribevik.fragment.ProgramStart;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmsDetailTest extends AppHarness {

	static String shown(SmsDetail detail) {
		return ((TextView) detail.findViewById(R.id.txt_joke)).getText().toString();
	}

	@Test
	public void tappedJokeShowsAndStepsThroughItsListStayingAtTheEnds() {
		start();
		click(R.id.c_newmainmenulayout);
		List<String> child = jokes(2);
		// Row 1 leaves room both ways; the steps below expect the child table to hold exactly
		// three jokes.
		SmsDetail detail = tapRow(R.id.listpreparation, 1);
		assertEquals(child.get(1), shown(detail));
		// No size has been saved, so SmsDetail's default of 16 applies.
		assertEquals(16f, ((TextView) detail.findViewById(R.id.txt_joke)).getTextSize(), 0.01f);
		detail.findViewById(R.id.btn_next).performClick();
		assertEquals(child.get(2), shown(detail));
		detail.findViewById(R.id.btn_next).performClick();
		// Still the third joke: with three rows, next will not pass index 2.
		assertEquals(child.get(2), shown(detail));
		detail.findViewById(R.id.btn_previous).performClick();
		detail.findViewById(R.id.btn_previous).performClick();
		assertEquals(child.get(0), shown(detail));
		detail.findViewById(R.id.btn_previous).performClick();
		// Previous at index 0 does nothing.
		assertEquals(child.get(0), shown(detail));
	}

	@Test
	public void favouritesOfTwoCategoriesListUnderTheirTabsAndUnmarkingRemovesOne() {
		start();
		click(R.id.g_newmainmenulayout);
		// Marks row 1 of married life, position 6; each tapped SmsDetail has its own helper on the
		// same file.
		tapRow(R.id.listpreparation, 1).findViewById(R.id.btn_favourite).performClick();
		assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
		click(R.id.other_newmainmenulayout);
		tapRow(R.id.listpreparation, 0).findViewById(R.id.btn_favourite).performClick();

		click(R.id.a_newmainmenulayout);
		assertEquals("Favourite", header());
		// The favourites screen lists nothing until a tab with marks is chosen.
		assertEquals(Collections.emptyList(), shownRows(R.id.listViewhome));
		// btnF is kanjoos, position 5, where nothing was marked.
		click(R.id.btnF);
		assertEquals(Collections.emptyList(), shownRows(R.id.listViewhome));
		click(R.id.btnG);
		assertEquals(Arrays.asList(jokes(6).get(1)), shownRows(R.id.listViewhome));
		click(R.id.btnother);
		assertEquals(Arrays.asList(jokes(11).get(0)), shownRows(R.id.listViewhome));

		// The favourites list sends an intent SmsDetail accepts too, here with its single row.
		SmsDetail detail = tapRow(R.id.listViewhome, 0);
		assertEquals(jokes(11).get(0), shown(detail));
		detail.findViewById(R.id.btn_unfavourite).performClick();
		assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
		click(R.id.btnother);
		assertEquals(Collections.emptyList(), shownRows(R.id.listViewhome));
		click(R.id.btnG);
		// Unmarking in other leaves the married life mark in place.
		assertEquals(Arrays.asList(jokes(6).get(1)), shownRows(R.id.listViewhome));
	}

	@Test
	public void programStartShowsTheJokeScreenLayout() {
		// Started bare, with no extras, only to check that its layout holds the joke views.
		ProgramStart screen = Robolectric.buildActivity(ProgramStart.class).setup().get();
		assertNotNull(screen.findViewById(R.id.txt_joke));
		assertTrue(screen.findViewById(R.id.btn_next).isShown());
	}
}
