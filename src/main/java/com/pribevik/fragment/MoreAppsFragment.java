/*
 * Inflates the more-apps layout, sets the shared header once the host activity exists, and wires
 * the layout's button to open the store search in whatever app handles a view intent.
 */
package com.pribevik.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.almelix.hindijokes.NewMainActivity;
import com.almelix.hindijokes.R;

/**
 * Shows one entry that opens the store's search for more jokes apps.
 */
public class MoreAppsFragment extends Fragment {

	public static MoreAppsFragment newInstance() {
		return new MoreAppsFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.more_apps, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Set here rather than in onCreateView, so the header changes only once the host activity
		// has finished its own creation.
		NewMainActivity.setHeaderText("More Apps");
		// Found through the activity's view tree, where this fragment's inflated layout sits
		// inside its container.
		getActivity().findViewById(R.id.btn_more_apps).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/search?q=hindi+jokes&c=apps"));
				// startActivity throws ActivityNotFoundException if no installed app can handle
				// the view intent.
				startActivity(intent);
			}
		});
	}
}
