/*
 * Shows a list of favourite jokes read from a local database, filtered by one of twelve letter
 * tabs. onActivityCreated finds the tab views and the list, opens the database, then selects the
 * first tab, which starts the first load. Each tab click highlights its own button, stores its
 * position in selectedIndex and runs a new LoadJokesTask. The task shows a blocking progress
 * dialog, queries dbHelper.getFavourites(selectedIndex) on a worker thread into the jokes field,
 * and then puts a fresh JokeAdapter on the ListView on the UI thread. onDestroyView cancels the
 * latest task, dismisses the dialog and closes the database helper.
 */
package com.pribevik.fragment;

import android.app.ProgressDialog;
import android.database.SQLException;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.JokeAdapter;
import com.database.DatabaseHelper;
import com.entity.ShowDataEntity;
import com.almelix.hindijokes.NewMainActivity;
import com.almelix.hindijokes.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The views are bound in onActivityCreated rather than onCreateView, and all later code assumes
 * bindViews, initDatabase and initClickListeners have run in that order.
 */
public class JokeListFragment2 extends Fragment {

	public static String TAG = JokeListFragment2.class.getName();
	TextView buttonA;
	TextView buttonB;
	TextView buttonC;
	TextView buttonD;
	TextView buttonE;
	TextView buttonF;
	TextView buttonG;
	TextView buttonH;
	TextView buttonI;
	TextView buttonJ;
	TextView buttonK;
	TextView buttonOther;
	ListView listView;
	JokeAdapter adapter;
	DatabaseHelper dbHelper;
	/**
	 * Tab position shared by the click handlers, loadJokes and updateList: A is 0, B to K are 1 to
	 * 10, and the other button is 11. The worker thread reads it in loadJokes, and the UI thread
	 * reads it again in updateList.
	 */
	int selectedIndex;
	int pageOffset = 0;
	/**
	 * Replaced by every load with the list returned for the current tab; updateList hands it to
	 * the new adapter.
	 */
	ArrayList<ShowDataEntity> jokes = new ArrayList<ShowDataEntity>();
	/**
	 * Collects the results of every load without being cleared here, so two loads returning 5 and
	 * 3 jokes leave 8 entries.
	 */
	ArrayList<ShowDataEntity> allJokes = new ArrayList<ShowDataEntity>();

	ProgressDialog progressDialog;

	/**
	 * Holds only the most recently started task. Earlier tasks are not tracked, so onDestroyView
	 * can cancel just the latest one.
	 */
	LoadJokesTask loadJokesTask;

	/**
	 * buttonA gets its listener here, while every other button gets one in bindViews.
	 * selectFirstButton starts a load at once, so dbHelper must already be open when this runs.
	 */
	private void initClickListeners() {
		selectFirstButton();
		buttonA.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// parseColor reads "#AA0000" as opaque RGB. The eight-digit "#00000000" is ARGB
				// with alpha 00, so it makes the other buttons' backgrounds fully transparent.
				buttonA.setBackgroundColor(Color.parseColor("#AA0000"));
				buttonB.setBackgroundColor(Color.parseColor("#00000000"));
				buttonC.setBackgroundColor(Color.parseColor("#00000000"));
				buttonD.setBackgroundColor(Color.parseColor("#00000000"));
				buttonE.setBackgroundColor(Color.parseColor("#00000000"));
				buttonG.setBackgroundColor(Color.parseColor("#00000000"));
				buttonH.setBackgroundColor(Color.parseColor("#00000000"));
				buttonF.setBackgroundColor(Color.parseColor("#00000000"));
				buttonI.setBackgroundColor(Color.parseColor("#00000000"));
				buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
				buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
				buttonK.setBackgroundColor(Color.parseColor("#00000000"));
				buttonA.setTextColor(Color.parseColor("#ffffe1"));
				// Tab A always queries with index 0.
				selectedIndex = 0;
				// An AsyncTask instance can be executed only once, so each click creates a new
				// task. The previous task is not cancelled and may still finish afterwards.
				loadJokesTask = new LoadJokesTask();
				loadJokesTask.execute();
			}
		});

	}

	/**
	 * Does the same work as a click on A: it highlights A, sets index 0 and starts the first load.
	 * This lets the list show the first tab as soon as the fragment is ready.
	 */
	private void selectFirstButton() {
		buttonA.setBackgroundColor(Color.parseColor("#AA0000"));
		buttonB.setBackgroundColor(Color.parseColor("#00000000"));
		buttonC.setBackgroundColor(Color.parseColor("#00000000"));
		buttonD.setBackgroundColor(Color.parseColor("#00000000"));
		buttonE.setBackgroundColor(Color.parseColor("#00000000"));
		buttonG.setBackgroundColor(Color.parseColor("#00000000"));
		buttonH.setBackgroundColor(Color.parseColor("#00000000"));
		buttonF.setBackgroundColor(Color.parseColor("#00000000"));
		buttonI.setBackgroundColor(Color.parseColor("#00000000"));
		buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
		buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
		buttonA.setTextColor(Color.parseColor("#ffffe1"));
		selectedIndex = 0;
		loadJokesTask = new LoadJokesTask();
		loadJokesTask.execute();

	}

	/**
	 * Looks the views up through the activity, so the ids must be reachable from the activity's
	 * view tree when onActivityCreated runs. Each handler registered here repeats the same pattern
	 * as A's: highlight itself, clear the others, set its index and start a load.
	 */
	private void bindViews() {
		// buttonA has to be assigned before initClickListeners attaches its listener and colours
		// it.
		buttonA = (TextView) getActivity().findViewById(R.id.btnA);
		// The list that updateList later fills with a new adapter after each load.
		listView = (ListView) getActivity().findViewById(R.id.listViewhome);
		buttonB = (TextView) getActivity().findViewById(R.id.btnB);
		buttonB.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonB.setBackgroundColor(Color.parseColor("#AA0000"));
				buttonA.setBackgroundColor(Color.parseColor("#00000000"));
				buttonC.setBackgroundColor(Color.parseColor("#00000000"));
				buttonD.setBackgroundColor(Color.parseColor("#00000000"));
				buttonE.setBackgroundColor(Color.parseColor("#00000000"));
				buttonG.setBackgroundColor(Color.parseColor("#00000000"));
				buttonH.setBackgroundColor(Color.parseColor("#00000000"));
				buttonF.setBackgroundColor(Color.parseColor("#00000000"));
				buttonI.setBackgroundColor(Color.parseColor("#00000000"));
				buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
				buttonK.setBackgroundColor(Color.parseColor("#00000000"));
				buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
				buttonB.setTextColor(Color.parseColor("#ffffe1"));
				// With B selected, the next load calls getFavourites(1).
				selectedIndex = 1;

				// A new task is needed for each click, for the same reason given for tab A.
				loadJokesTask = new LoadJokesTask();
				loadJokesTask.execute();

			}
		});

		buttonC = (TextView) getActivity().findViewById(R.id.btnC);
		buttonC.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				buttonC.setBackgroundColor(Color.parseColor("#AA0000"));
				buttonA.setBackgroundColor(Color.parseColor("#00000000"));
				buttonB.setBackgroundColor(Color.parseColor("#00000000"));
				buttonD.setBackgroundColor(Color.parseColor("#00000000"));
				buttonE.setBackgroundColor(Color.parseColor("#00000000"));
				buttonG.setBackgroundColor(Color.parseColor("#00000000"));
				buttonH.setBackgroundColor(Color.parseColor("#00000000"));
				buttonF.setBackgroundColor(Color.parseColor("#00000000"));
				buttonI.setBackgroundColor(Color.parseColor("#00000000"));
				buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
				buttonK.setBackgroundColor(Color.parseColor("#00000000"));
				buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
				buttonC.setTextColor(Color.parseColor("#ffffe1"));

				// With C selected, the next load calls getFavourites(2).
				selectedIndex = 2;
				loadJokesTask = new LoadJokesTask();
				loadJokesTask.execute();

			}
		});

		buttonD = (TextView) getActivity().findViewById(R.id.btnD);
		buttonD.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				buttonD.setBackgroundColor(Color.parseColor("#AA0000"));
				buttonA.setBackgroundColor(Color.parseColor("#00000000"));
				buttonC.setBackgroundColor(Color.parseColor("#00000000"));
				buttonB.setBackgroundColor(Color.parseColor("#00000000"));
				buttonE.setBackgroundColor(Color.parseColor("#00000000"));
				buttonG.setBackgroundColor(Color.parseColor("#00000000"));
				buttonH.setBackgroundColor(Color.parseColor("#00000000"));
				buttonF.setBackgroundColor(Color.parseColor("#00000000"));
				buttonI.setBackgroundColor(Color.parseColor("#00000000"));
				buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
				buttonK.setBackgroundColor(Color.parseColor("#00000000"));
				buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
				buttonD.setTextColor(Color.parseColor("#ffffe1"));

				selectedIndex = 3;
				loadJokesTask = new LoadJokesTask();
				loadJokesTask.execute();

			}
		});

		buttonE = (TextView) getActivity().findViewById(R.id.btnE);
		buttonE.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonE.setBackgroundColor(Color.parseColor("#AA0000"));
				buttonA.setBackgroundColor(Color.parseColor("#00000000"));
				buttonC.setBackgroundColor(Color.parseColor("#00000000"));
				buttonD.setBackgroundColor(Color.parseColor("#00000000"));
				buttonB.setBackgroundColor(Color.parseColor("#00000000"));
				buttonG.setBackgroundColor(Color.parseColor("#00000000"));
				buttonH.setBackgroundColor(Color.parseColor("#00000000"));
				buttonF.setBackgroundColor(Color.parseColor("#00000000"));
				buttonI.setBackgroundColor(Color.parseColor("#00000000"));
				buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
				buttonK.setBackgroundColor(Color.parseColor("#00000000"));
				buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
				buttonE.setTextColor(Color.parseColor("#ffffe1"));

				selectedIndex = 4;

				loadJokesTask = new LoadJokesTask();
				loadJokesTask.execute();

			}
		});

		buttonF = (TextView) getActivity().findViewById(R.id.btnF);
		buttonF.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The blue set here is replaced by the red on the next line before the view is
				// drawn, so F ends up highlighted red like every other tab.
				buttonF.setBackgroundColor(Color.BLUE);
				buttonF.setBackgroundColor(Color.parseColor("#AA0000"));
				buttonA.setBackgroundColor(Color.parseColor("#00000000"));
				buttonC.setBackgroundColor(Color.parseColor("#00000000"));
				buttonD.setBackgroundColor(Color.parseColor("#00000000"));
				buttonE.setBackgroundColor(Color.parseColor("#00000000"));
				buttonG.setBackgroundColor(Color.parseColor("#00000000"));
				buttonH.setBackgroundColor(Color.parseColor("#00000000"));
				buttonB.setBackgroundColor(Color.parseColor("#00000000"));
				buttonI.setBackgroundColor(Color.parseColor("#00000000"));
				buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
				buttonK.setBackgroundColor(Color.parseColor("#00000000"));
				buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
				buttonF.setTextColor(Color.parseColor("#ffffe1"));
				// F is position 5, so its load calls getFavourites(5).
				selectedIndex = 5;
				loadJokesTask = new LoadJokesTask();
				loadJokesTask.execute();
			}
		});

		buttonG = (TextView) getActivity().findViewById(R.id.btnG);
		buttonG.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonG.setBackgroundColor(Color.parseColor("#AA0000"));
				buttonA.setBackgroundColor(Color.parseColor("#00000000"));
				buttonC.setBackgroundColor(Color.parseColor("#00000000"));
				buttonD.setBackgroundColor(Color.parseColor("#00000000"));
				buttonE.setBackgroundColor(Color.parseColor("#00000000"));
				buttonB.setBackgroundColor(Color.parseColor("#00000000"));
				buttonF.setBackgroundColor(Color.parseColor("#00000000"));
				buttonH.setBackgroundColor(Color.parseColor("#00000000"));
				buttonI.setBackgroundColor(Color.parseColor("#00000000"));
				buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
				buttonK.setBackgroundColor(Color.parseColor("#00000000"));
				buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
				buttonG.setTextColor(Color.parseColor("#ffffe1"));
				selectedIndex = 6;
				loadJokesTask = new LoadJokesTask();
				loadJokesTask.execute();
			}
		});

		buttonH = (TextView) getActivity().findViewById(R.id.btnH);
		buttonH.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonH.setBackgroundColor(Color.parseColor("#AA0000"));
				buttonA.setBackgroundColor(Color.parseColor("#00000000"));
				buttonC.setBackgroundColor(Color.parseColor("#00000000"));
				buttonD.setBackgroundColor(Color.parseColor("#00000000"));
				buttonE.setBackgroundColor(Color.parseColor("#00000000"));
				buttonG.setBackgroundColor(Color.parseColor("#00000000"));
				buttonF.setBackgroundColor(Color.parseColor("#00000000"));
				buttonI.setBackgroundColor(Color.parseColor("#00000000"));
				buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
				buttonB.setBackgroundColor(Color.parseColor("#00000000"));
				buttonK.setBackgroundColor(Color.parseColor("#00000000"));
				buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
				buttonH.setTextColor(Color.parseColor("#ffffe1"));
				// H is position 7.
				selectedIndex = 7;
				loadJokesTask = new LoadJokesTask();
				loadJokesTask.execute();
			}
		});

		buttonI = (TextView) getActivity().findViewById(R.id.btnI);
		buttonI.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonI.setBackgroundColor(Color.parseColor("#AA0000"));
				buttonG.setBackgroundColor(Color.parseColor("#AA0000"));
				buttonA.setBackgroundColor(Color.parseColor("#00000000"));
				buttonC.setBackgroundColor(Color.parseColor("#00000000"));
				buttonD.setBackgroundColor(Color.parseColor("#00000000"));
				buttonE.setBackgroundColor(Color.parseColor("#00000000"));
				buttonG.setBackgroundColor(Color.parseColor("#00000000"));
				buttonF.setBackgroundColor(Color.parseColor("#00000000"));
				buttonH.setBackgroundColor(Color.parseColor("#00000000"));
				buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
				buttonB.setBackgroundColor(Color.parseColor("#00000000"));
				buttonK.setBackgroundColor(Color.parseColor("#00000000"));
				buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
				buttonI.setTextColor(Color.parseColor("#ffffe1"));
				selectedIndex = 8;
				loadJokesTask = new LoadJokesTask();
				loadJokesTask.execute();
			}
		});

		buttonJ = (TextView) getActivity().findViewById(R.id.btnJ);
		buttonJ.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonJ.setBackgroundColor(Color.parseColor("#AA0000"));
				buttonG.setBackgroundColor(Color.parseColor("#AA0000"));
				buttonA.setBackgroundColor(Color.parseColor("#00000000"));
				buttonC.setBackgroundColor(Color.parseColor("#00000000"));
				buttonD.setBackgroundColor(Color.parseColor("#00000000"));
				buttonE.setBackgroundColor(Color.parseColor("#00000000"));
				buttonG.setBackgroundColor(Color.parseColor("#00000000"));
				buttonF.setBackgroundColor(Color.parseColor("#00000000"));
				buttonI.setBackgroundColor(Color.parseColor("#00000000"));
				buttonH.setBackgroundColor(Color.parseColor("#00000000"));
				buttonB.setBackgroundColor(Color.parseColor("#00000000"));
				buttonK.setBackgroundColor(Color.parseColor("#00000000"));
				buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
				buttonJ.setTextColor(Color.parseColor("#ffffe1"));
				selectedIndex = 9;
				loadJokesTask = new LoadJokesTask();
				loadJokesTask.execute();
			}
		});

		buttonK = (TextView) getActivity().findViewById(R.id.btnK);
		buttonK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonK.setBackgroundColor(Color.parseColor("#AA0000"));
				buttonG.setBackgroundColor(Color.parseColor("#AA0000"));
				buttonA.setBackgroundColor(Color.parseColor("#00000000"));
				buttonC.setBackgroundColor(Color.parseColor("#00000000"));
				buttonD.setBackgroundColor(Color.parseColor("#00000000"));
				buttonE.setBackgroundColor(Color.parseColor("#00000000"));
				buttonG.setBackgroundColor(Color.parseColor("#00000000"));
				buttonF.setBackgroundColor(Color.parseColor("#00000000"));
				buttonI.setBackgroundColor(Color.parseColor("#00000000"));
				buttonH.setBackgroundColor(Color.parseColor("#00000000"));
				buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
				buttonB.setBackgroundColor(Color.parseColor("#00000000"));
				buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
				buttonK.setTextColor(Color.parseColor("#ffffe1"));
				// K is position 10.
				selectedIndex = 10;
				loadJokesTask = new LoadJokesTask();
				loadJokesTask.execute();
			}
		});

		buttonOther = (TextView) getActivity().findViewById(R.id.btnother);
		buttonOther.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonOther.setBackgroundColor(Color.parseColor("#AA0000"));
				buttonG.setBackgroundColor(Color.parseColor("#AA0000"));
				buttonA.setBackgroundColor(Color.parseColor("#00000000"));
				buttonC.setBackgroundColor(Color.parseColor("#00000000"));
				buttonD.setBackgroundColor(Color.parseColor("#00000000"));
				buttonE.setBackgroundColor(Color.parseColor("#00000000"));
				buttonG.setBackgroundColor(Color.parseColor("#00000000"));
				buttonF.setBackgroundColor(Color.parseColor("#00000000"));
				buttonI.setBackgroundColor(Color.parseColor("#00000000"));
				buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
				buttonB.setBackgroundColor(Color.parseColor("#00000000"));
				buttonH.setBackgroundColor(Color.parseColor("#00000000"));
				buttonK.setBackgroundColor(Color.parseColor("#00000000"));
				buttonOther.setTextColor(Color.parseColor("#ffffe1"));
				// The other button is the last tab, at position 11.
				selectedIndex = 11;
				loadJokesTask = new LoadJokesTask();
				loadJokesTask.execute();
			}
		});

	}

	/**
	 * Must finish before any load, because loadJokes queries dbHelper. Creating the database comes
	 * first, and opening it comes second.
	 */
	private void initDatabase() {
		try {
			dbHelper = new DatabaseHelper(getActivity());

			dbHelper.createDatabase();
		} catch (IOException ioe) {
			// The IOException is wrapped in an unchecked Error, so a failed create escapes
			// onActivityCreated and ends the fragment's setup instead of continuing without a
			// database.
			throw new Error("Unable to create database");
		}
		try {
			dbHelper.openDatabase();
		} catch (SQLException sqle) {
			// android.database.SQLException is unchecked, so rethrowing it passes an open failure
			// to the caller unchanged.
			throw sqle;
		}

	}

	/**
	 * This method is used to show progress.
	 */
	private void showProgress() {

		// Each call creates a new dialog and overwrites the field, so hideProgress can only
		// dismiss the most recently shown one.
		progressDialog = null;
		// The themed constructor is used only on Honeycomb and later. Older versions get the
		// default dialog.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Honeycomb and above
			progressDialog = new ProgressDialog(getActivity(),
					ProgressDialog.THEME_HOLO_LIGHT);
		} else {
			// Below Honeycomb
			progressDialog = new ProgressDialog(getActivity());
		}
		progressDialog.setMessage("Loading..");
		// Not cancelable, so the dialog stays until hideProgress dismisses it after the load or in
		// onDestroyView, and it stays in front of the letter buttons meanwhile.
		progressDialog.setCancelable(false);
		progressDialog.show();

	}

	private void hideProgress() {
		// The null check covers calls made before any load has shown a dialog. The isShowing check
		// skips a dialog that is already dismissed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * This method is used to instantiate fragment
	 */
	public static JokeListFragment2 newInstance() {
		// Creates the fragment with no argument bundle, because all its state comes from the tab
		// buttons and the database.
		return new JokeListFragment2();
	}

	/**
	 * String parameters are ignored, Boolean progress is never published, and the String result is
	 * always null. The work is split across threads: a dialog before the load, the query on a
	 * worker thread, and the adapter swap on the UI thread.
	 */
	class LoadJokesTask extends AsyncTask<String, Boolean, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before doInBackground starts, so the dialog is already up
			// before the query begins.
			showProgress();
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs on a worker thread, so loadJokes and dbHelper are used off the UI thread.
			return loadJokesInBackground(params);
		}

		protected String loadJokesInBackground(String... params) {
			// Writes the jokes and allJokes fields from the worker thread. AsyncTask makes these
			// writes visible to onPostExecute on the UI thread.
			loadJokes();
			// Only the side effect on the fields matters; the null result flows through to
			// updateList unused.
			return null;
		}

		@Override
		protected void onPostExecute(String unused) {
			// Called on the UI thread only if the task was not cancelled.
			updateList(unused);

		}

		protected void updateList(String s1) {
			// Calls the superclass's onPostExecute itself, because the override above passes
			// straight here without calling it.
			super.onPostExecute(s1);
			hideProgress();

			// selectedIndex is read when the load finishes, not when it started. It matches the
			// index loadJokes queried with unless a button changed it while the task ran.
			// A new adapter is built on every load instead of updating the old one, so the list
			// shows exactly the jokes list from the latest query.
			adapter = new JokeAdapter(getActivity(), jokes, 0, 0, "english",
					selectedIndex);
			// Replacing the adapter makes the ListView rebuild from the new list.
			listView.setAdapter(adapter);

		}
	}

	/**
	 * Public, but it must run after initDatabase. Inside the task it runs on the worker thread.
	 */
	public void loadJokes() {

		// The field gets a new list object rather than being cleared and refilled.
		jokes = dbHelper.getFavourites(selectedIndex);

		// Appends the new rows on every load, including repeats of the same tab, so the same jokes
		// can appear more than once.
		allJokes.addAll(jokes);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.home_layout, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// Must come first, since initClickListeners and updateList use the buttons and the
		// ListView found here.
		bindViews();

		// Sets the activity's header text through a static call on NewMainActivity.
		NewMainActivity.setHeaderText("Favourite");
		// Opens the database before initClickListeners triggers the first load through
		// selectFirstButton.
		initDatabase();
		initClickListeners();

	}

	@Override
	public void onDestroyView() {
		// A load still running must not reach this view or its dialog once they are gone.
		loadJokesTask.cancel(false);
		// A cancelled task never reaches updateList, so its dialog has to be dismissed here
		// instead.
		hideProgress();
		// Closed after the cancel request. cancel(false) does not interrupt a query that is
		// already running on the worker thread.
		dbHelper.close();
		super.onDestroyView();
	}
}
