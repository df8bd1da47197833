/*
 * Looks up the toolbar's title text and menu button once in the given activity and hands the same
 * view references to callers that set the header or attach a click handler.
 */
package com.almelix.hindijokes;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * The toolbar that new_main holds: binds its header text and its menu button, so it must be
 * created after setContentView.
 */
public class ToolbarView {
	private TextView titleView;
	private View menuButton;

	public ToolbarView(Activity activity) {
		titleView = (TextView) activity.findViewById(R.id.toolbar_title);
		menuButton = activity.findViewById(R.id.toolbar_menu);
	}

	public TextView getTitleView() {
		return titleView;
	}

	public View getMenuButton() {
		return menuButton;
	}
}
