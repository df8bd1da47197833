/*
 * Prints the menu button's label and the header, every text in the tab row, the first category's
 * list rows and every text in the drawer, so the start screen can be read in the console.
 */
package com.almelix.hindijokes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the app as a user does (NewMainActivity in Robolectric, the
 * host that stands for the phone) and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppHarness {

	@Test
	public void showStartScreen() {
		start();
		System.out.println("== Hindi Jokes: NewMainActivity ==");
		// The cast needs toolbar_menu to be a TextView or a subclass.
		System.out.println("Toolbar: [" + ((TextView) NewMainActivity.toolbarView.getMenuButton()).getText() + "] " + header());
		System.out.println("Tabs:" + texts(activity.findViewById(R.id.btnA).getParent(), new StringBuilder()));
		System.out.println("List:");
		for (String row : shownRows(R.id.listpreparation)) {
			System.out.println("  " + row);
		}
		System.out.println("Drawer:" + texts(NewMainActivity.leftDrawerContainer, new StringBuilder()));
	}

	/**
	 * Walks the tree depth first and appends each TextView's text after a separator; buttons
	 * count, as they extend TextView, other views add nothing, and a TextView's own children are
	 * never visited.
	 */
	static StringBuilder texts(Object view, StringBuilder out) {
		if (view instanceof TextView) {
			out.append(" | ").append(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}
}
