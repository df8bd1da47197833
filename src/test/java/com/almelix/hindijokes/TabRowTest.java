/*
 * Visits each of the 12 category screens and presses each of its 12 tabs. The pressed tab must be
 * coloured at once, and after the looper runs, the header, fragment class and list must match the
 * tab's category.
 */
package com.almelix.hindijokes;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.factory.FragmentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabRowTest extends AppHarness {

	@Test
	public void everyTabOfEveryCategoryScreenHighlightsItselfAndOpensItsCategory() {
		start();
		for (int screen = 0; screen < 12; screen++) {
			for (int tab = 0; tab < 12; tab++) {
				// Reopened before every tab, because the previous tab press moved to another
				// category.
				click(ROWS[screen]);
				String where = HEADERS[screen] + " screen, tab " + tab;
				TextView button = (TextView) activity.findViewById(TABS[tab]);
				button.performClick();
				// Checked before idle, so the highlight must be set inside the click handler
				// itself.
				assertEquals(where, 0xFFAA0000, ((ColorDrawable) button.getBackground()).getColor());
				assertEquals(where, 0xFFFFFFE1, button.getCurrentTextColor());
				idle();
				assertEquals(where, HEADERS[tab], header());
				assertEquals(where, FragmentFactory.createFragment(tab).getClass(), shownFragment().getClass());
				assertEquals(where, jokes(tab), shownRows(R.id.listpreparation));
			}
		}
	}
}
