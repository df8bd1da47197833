/*
 * Shows a list of jokes read from a local database, together with a row of twelve category tabs
 * that each swap in another fragment. onActivityCreated wires the tabs and the list found in the
 * host activity, sets the header, opens the database and then starts LoadDataTask. The task shows
 * a modal progress dialog on the UI thread and calls loadData on a worker thread to fill
 * loadedItems and allItems. When it finishes, it hides the dialog and binds loadedItems to the
 * ListView through a JokeAdapter. onDestroyView cancels the task, dismisses the dialog and closes
 * the database, so task, progressDialog and database are shared state that must be set up before
 * this teardown runs.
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
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.JokeAdapter;
import com.database.DatabaseHelper;
import com.factory.FragmentFactory;
import com.entity.ShowDataEntity;
import com.almelix.hindijokes.NewMainActivity;
import com.almelix.hindijokes.R;

import java.io.IOException;
import java.util.ArrayList;

public class JokeCategoryFragment extends Fragment {

	public static String TAG = JokeCategoryFragment.class.getName();

	/**
	 * Created anew in showResults each time a load finishes, and null until the first load has
	 * completed.
	 */
	JokeAdapter adapter;
	/**
	 * One view per category tab. Each is assigned in setupTabButtons and read by every tab's click
	 * handler, so all twelve must have been found before any click arrives.
	 */
	TextView tabA;
	TextView tabB;
	TextView tabC;
	TextView tabD;
	TextView tabE;
	TextView tabF;
	TextView tabG;
	TextView tabH;
	TextView tabI;
	TextView tabJ;
	TextView tabK;

	TextView tabOther;

	int startIndex = 0;
	/**
	 * loadData replaces loadedItems with the batch it just read, while allItems keeps every batch
	 * appended in order. Only loadedItems ever reaches the adapter.
	 */
	ArrayList<ShowDataEntity> loadedItems = new ArrayList<ShowDataEntity>();
	ArrayList<ShowDataEntity> allItems = new ArrayList<ShowDataEntity>();

	/**
	 * Position of the last clicked tab: 0 for tabA through 10 for tabK, and 11 for tabOther. The
	 * same value is passed to FragmentFactory.createFragment.
	 */
	int selectedIndex;
	/**
	 * Opened by setupDatabase before the load task starts and closed in onDestroyView. loadData
	 * relies on it being open while the worker thread runs.
	 */
	DatabaseHelper database;

	ListView listView;
	ProgressDialog progressDialog;
	/**
	 * Kept so onDestroyView can cancel it. A fresh task is built on each onActivityCreated because
	 * an AsyncTask instance may be executed only once; a second execute throws
	 * IllegalStateException.
	 */
	LoadDataTask task;

	private void initExtras() {

	}

	// Each tab highlights itself, resets other tabs and opens the fragment for its category.
	private void setupTabButtons() {

		// Every view in this method is found through getActivity(), not through the view returned by onCreateView().
		// The ids must therefore be reachable from getActivity() by the time onActivityCreated() runs.
		listView = (ListView) getActivity().findViewById(R.id.listpreparation);

		// The handlers read the tab fields at click time, not now, so this listener can use tabB
		// through tabOther even though they are assigned further down. A null from findViewById
		// here would throw at setOnClickListener.
		tabA = (TextView) getActivity().findViewById(R.id.btnA);
		tabA.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// "#AA0000" has six hex digits, so it is an opaque RGB colour that marks the
				// selected tab. "#00000000" is ARGB with zero alpha, which makes the other eleven
				// tabs fully transparent.
				tabA.setBackgroundColor(Color.parseColor("#AA0000"));
				tabB.setBackgroundColor(Color.parseColor("#00000000"));
				tabC.setBackgroundColor(Color.parseColor("#00000000"));
				tabD.setBackgroundColor(Color.parseColor("#00000000"));
				tabE.setBackgroundColor(Color.parseColor("#00000000"));
				tabG.setBackgroundColor(Color.parseColor("#00000000"));
				tabH.setBackgroundColor(Color.parseColor("#00000000"));
				tabF.setBackgroundColor(Color.parseColor("#00000000"));
				tabI.setBackgroundColor(Color.parseColor("#00000000"));
				tabJ.setBackgroundColor(Color.parseColor("#00000000"));
				tabOther.setBackgroundColor(Color.parseColor("#00000000"));
				tabK.setBackgroundColor(Color.parseColor("#00000000"));

				// Only the clicked tab's text colour is set here. The other tabs keep whatever
				// text colour they already have.
				tabA.setTextColor(Color.parseColor("#ffffe1"));
				selectedIndex = 0;
				// The index chosen by the click drives both the highlight and the fragment built
				// by FragmentFactory.createFragment, which NewMainActivity.showFragment then
				// displays.
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});
		tabB = (TextView) getActivity().findViewById(R.id.btnB);
		tabB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				tabB.setBackgroundColor(Color.parseColor("#AA0000"));
				tabA.setBackgroundColor(Color.parseColor("#00000000"));
				tabC.setBackgroundColor(Color.parseColor("#00000000"));
				tabD.setBackgroundColor(Color.parseColor("#00000000"));
				tabE.setBackgroundColor(Color.parseColor("#00000000"));
				tabG.setBackgroundColor(Color.parseColor("#00000000"));
				tabH.setBackgroundColor(Color.parseColor("#00000000"));
				tabF.setBackgroundColor(Color.parseColor("#00000000"));
				tabI.setBackgroundColor(Color.parseColor("#00000000"));
				tabJ.setBackgroundColor(Color.parseColor("#00000000"));
				tabK.setBackgroundColor(Color.parseColor("#00000000"));
				tabOther.setBackgroundColor(Color.parseColor("#00000000"));
				tabB.setTextColor(Color.parseColor("#ffffe1"));
				// Tab B maps to index 1. The handlers below repeat the same pattern, each adding
				// one, up to tabK at 10.
				selectedIndex = 1;
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});

		tabC = (TextView) getActivity().findViewById(R.id.btnC);
		tabC.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				tabC.setBackgroundColor(Color.parseColor("#AA0000"));
				tabA.setBackgroundColor(Color.parseColor("#00000000"));
				tabB.setBackgroundColor(Color.parseColor("#00000000"));
				tabD.setBackgroundColor(Color.parseColor("#00000000"));
				tabE.setBackgroundColor(Color.parseColor("#00000000"));
				tabG.setBackgroundColor(Color.parseColor("#00000000"));
				tabH.setBackgroundColor(Color.parseColor("#00000000"));
				tabF.setBackgroundColor(Color.parseColor("#00000000"));
				tabI.setBackgroundColor(Color.parseColor("#00000000"));
				tabJ.setBackgroundColor(Color.parseColor("#00000000"));
				tabK.setBackgroundColor(Color.parseColor("#00000000"));
				tabOther.setBackgroundColor(Color.parseColor("#00000000"));

				tabC.setTextColor(Color.parseColor("#ffffe1"));
				selectedIndex = 2;
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});

		tabD = (TextView) getActivity().findViewById(R.id.btnD);
		tabD.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				tabD.setBackgroundColor(Color.parseColor("#AA0000"));
				tabA.setBackgroundColor(Color.parseColor("#00000000"));
				tabC.setBackgroundColor(Color.parseColor("#00000000"));
				tabB.setBackgroundColor(Color.parseColor("#00000000"));
				tabE.setBackgroundColor(Color.parseColor("#00000000"));
				tabG.setBackgroundColor(Color.parseColor("#00000000"));
				tabH.setBackgroundColor(Color.parseColor("#00000000"));
				tabF.setBackgroundColor(Color.parseColor("#00000000"));
				tabI.setBackgroundColor(Color.parseColor("#00000000"));
				tabJ.setBackgroundColor(Color.parseColor("#00000000"));
				tabK.setBackgroundColor(Color.parseColor("#00000000"));
				tabOther.setBackgroundColor(Color.parseColor("#00000000"));
				tabD.setTextColor(Color.parseColor("#ffffe1"));
				selectedIndex = 3;
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});

		tabE = (TextView) getActivity().findViewById(R.id.btnE);
		tabE.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				tabE.setBackgroundColor(Color.parseColor("#AA0000"));
				tabA.setBackgroundColor(Color.parseColor("#00000000"));
				tabC.setBackgroundColor(Color.parseColor("#00000000"));
				tabD.setBackgroundColor(Color.parseColor("#00000000"));
				tabB.setBackgroundColor(Color.parseColor("#00000000"));
				tabG.setBackgroundColor(Color.parseColor("#00000000"));
				tabH.setBackgroundColor(Color.parseColor("#00000000"));
				tabF.setBackgroundColor(Color.parseColor("#00000000"));
				tabI.setBackgroundColor(Color.parseColor("#00000000"));
				tabJ.setBackgroundColor(Color.parseColor("#00000000"));
				tabK.setBackgroundColor(Color.parseColor("#00000000"));
				tabOther.setBackgroundColor(Color.parseColor("#00000000"));
				tabE.setTextColor(Color.parseColor("#ffffe1"));
				selectedIndex = 4;
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));

			}
		});

		tabF = (TextView) getActivity().findViewById(R.id.btnF);
		tabF.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				tabF.setBackgroundColor(Color.BLUE);
				tabF.setBackgroundColor(Color.parseColor("#AA0000"));
				tabA.setBackgroundColor(Color.parseColor("#00000000"));
				tabC.setBackgroundColor(Color.parseColor("#00000000"));
				tabD.setBackgroundColor(Color.parseColor("#00000000"));
				tabE.setBackgroundColor(Color.parseColor("#00000000"));
				tabG.setBackgroundColor(Color.parseColor("#00000000"));
				tabH.setBackgroundColor(Color.parseColor("#00000000"));
				tabB.setBackgroundColor(Color.parseColor("#00000000"));
				tabI.setBackgroundColor(Color.parseColor("#00000000"));
				tabJ.setBackgroundColor(Color.parseColor("#00000000"));
				tabK.setBackgroundColor(Color.parseColor("#00000000"));
				tabOther.setBackgroundColor(Color.parseColor("#00000000"));
				tabF.setTextColor(Color.parseColor("#ffffe1"));
				selectedIndex = 5;
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}

		});

		tabG = (TextView) getActivity().findViewById(R.id.btnG);
		tabG.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				tabG.setBackgroundColor(Color.parseColor("#AA0000"));
				tabA.setBackgroundColor(Color.parseColor("#00000000"));
				tabC.setBackgroundColor(Color.parseColor("#00000000"));
				tabD.setBackgroundColor(Color.parseColor("#00000000"));
				tabE.setBackgroundColor(Color.parseColor("#00000000"));
				tabB.setBackgroundColor(Color.parseColor("#00000000"));
				tabF.setBackgroundColor(Color.parseColor("#00000000"));
				tabH.setBackgroundColor(Color.parseColor("#00000000"));
				tabI.setBackgroundColor(Color.parseColor("#00000000"));
				tabJ.setBackgroundColor(Color.parseColor("#00000000"));
				tabK.setBackgroundColor(Color.parseColor("#00000000"));
				tabOther.setBackgroundColor(Color.parseColor("#00000000"));

				tabG.setTextColor(Color.parseColor("#ffffe1"));
				selectedIndex = 6;
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));

			}
		});

		tabH = (TextView) getActivity().findViewById(R.id.btnH);
		tabH.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				tabH.setBackgroundColor(Color.parseColor("#AA0000"));
				tabA.setBackgroundColor(Color.parseColor("#00000000"));
				tabC.setBackgroundColor(Color.parseColor("#00000000"));
				tabD.setBackgroundColor(Color.parseColor("#00000000"));
				tabE.setBackgroundColor(Color.parseColor("#00000000"));
				tabG.setBackgroundColor(Color.parseColor("#00000000"));
				tabF.setBackgroundColor(Color.parseColor("#00000000"));
				tabI.setBackgroundColor(Color.parseColor("#00000000"));
				tabJ.setBackgroundColor(Color.parseColor("#00000000"));
				tabB.setBackgroundColor(Color.parseColor("#00000000"));
				tabK.setBackgroundColor(Color.parseColor("#00000000"));
				tabOther.setBackgroundColor(Color.parseColor("#00000000"));
				tabH.setTextColor(Color.parseColor("#ffffe1"));
				selectedIndex = 7;
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});

		tabI = (TextView) getActivity().findViewById(R.id.btnI);
		tabI.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				tabI.setBackgroundColor(Color.parseColor("#AA0000"));
				tabG.setBackgroundColor(Color.parseColor("#AA0000"));
				tabA.setBackgroundColor(Color.parseColor("#00000000"));
				tabC.setBackgroundColor(Color.parseColor("#00000000"));
				tabD.setBackgroundColor(Color.parseColor("#00000000"));
				tabE.setBackgroundColor(Color.parseColor("#00000000"));
				tabG.setBackgroundColor(Color.parseColor("#00000000"));
				tabF.setBackgroundColor(Color.parseColor("#00000000"));
				tabH.setBackgroundColor(Color.parseColor("#00000000"));
				tabJ.setBackgroundColor(Color.parseColor("#00000000"));
				tabB.setBackgroundColor(Color.parseColor("#00000000"));
				tabK.setBackgroundColor(Color.parseColor("#00000000"));
				tabOther.setBackgroundColor(Color.parseColor("#00000000"));

				tabI.setTextColor(Color.parseColor("#ffffe1"));
				selectedIndex = 8;
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});

		tabJ = (TextView) getActivity().findViewById(R.id.btnJ);
		tabJ.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				tabJ.setBackgroundColor(Color.parseColor("#AA0000"));
				tabG.setBackgroundColor(Color.parseColor("#AA0000"));
				tabA.setBackgroundColor(Color.parseColor("#00000000"));
				tabC.setBackgroundColor(Color.parseColor("#00000000"));
				tabD.setBackgroundColor(Color.parseColor("#00000000"));
				tabE.setBackgroundColor(Color.parseColor("#00000000"));
				tabG.setBackgroundColor(Color.parseColor("#00000000"));
				tabF.setBackgroundColor(Color.parseColor("#00000000"));
				tabH.setBackgroundColor(Color.parseColor("#00000000"));
				tabI.setBackgroundColor(Color.parseColor("#00000000"));
				tabB.setBackgroundColor(Color.parseColor("#00000000"));
				tabK.setBackgroundColor(Color.parseColor("#00000000"));
				tabOther.setBackgroundColor(Color.parseColor("#00000000"));
				tabJ.setTextColor(Color.parseColor("#ffffe1"));
				selectedIndex = 9;
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});

		tabK = (TextView) getActivity().findViewById(R.id.btnK);
		tabK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				tabK.setBackgroundColor(Color.parseColor("#AA0000"));
				tabG.setBackgroundColor(Color.parseColor("#AA0000"));
				tabA.setBackgroundColor(Color.parseColor("#00000000"));
				tabC.setBackgroundColor(Color.parseColor("#00000000"));
				tabD.setBackgroundColor(Color.parseColor("#00000000"));
				tabE.setBackgroundColor(Color.parseColor("#00000000"));
				tabG.setBackgroundColor(Color.parseColor("#00000000"));
				tabF.setBackgroundColor(Color.parseColor("#00000000"));
				tabJ.setBackgroundColor(Color.parseColor("#00000000"));
				tabI.setBackgroundColor(Color.parseColor("#00000000"));
				tabB.setBackgroundColor(Color.parseColor("#00000000"));
				tabH.setBackgroundColor(Color.parseColor("#00000000"));
				tabOther.setBackgroundColor(Color.parseColor("#00000000"));
				tabK.setTextColor(Color.parseColor("#ffffe1"));
				selectedIndex = 10;
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});

		tabOther = (TextView) getActivity().findViewById(R.id.btnother);
		tabOther.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				tabOther.setBackgroundColor(Color.parseColor("#AA0000"));
				tabG.setBackgroundColor(Color.parseColor("#AA0000"));
				tabA.setBackgroundColor(Color.parseColor("#00000000"));
				tabC.setBackgroundColor(Color.parseColor("#00000000"));
				tabD.setBackgroundColor(Color.parseColor("#00000000"));
				tabE.setBackgroundColor(Color.parseColor("#00000000"));
				tabG.setBackgroundColor(Color.parseColor("#00000000"));
				tabF.setBackgroundColor(Color.parseColor("#00000000"));
				tabJ.setBackgroundColor(Color.parseColor("#00000000"));
				tabI.setBackgroundColor(Color.parseColor("#00000000"));
				tabB.setBackgroundColor(Color.parseColor("#00000000"));
				tabH.setBackgroundColor(Color.parseColor("#00000000"));
				tabK.setBackgroundColor(Color.parseColor("#00000000"));
				tabOther.setTextColor(Color.parseColor("#ffffe1"));
				// tabOther takes the last index, 11, one past tabK.
				selectedIndex = 11;
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});

	}

	/**
	 * On API 11 (Honeycomb) and later, the dialog uses the Holo light theme constant, which is
	 * deprecated; that is why the warning is suppressed. Older devices get the default dialog
	 * theme. Each call builds a new dialog instead of reusing the previous one.
	 */
	@SuppressWarnings("deprecation")
	private void showProgress() {
		progressDialog = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			progressDialog = new ProgressDialog(getActivity(),
					ProgressDialog.THEME_HOLO_LIGHT);
		} else {
			progressDialog = new ProgressDialog(getActivity());
		}
		progressDialog.setMessage("Loading..");
		// Made non-cancelable so back presses do not close it. Only hideProgress dismisses it,
		// called from showResults or onDestroyView.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	private void hideProgress() {
		// Both checks matter. The dialog is null until showProgress first runs. After showResults
		// has dismissed it, onDestroyView calls this again, and isShowing prevents a second
		// dismiss.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/**
	 * createDatabase must run before openDatabase. An IOException from it is turned into an
	 * unchecked Error, which ends onActivityCreated before the load task is created.
	 */
	private void setupDatabase() {
		try {
			database = new DatabaseHelper(getActivity());
			database.createDatabase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			database.openDatabase();
		} catch (SQLException sqle) {
			// android.database.SQLException is unchecked, so rethrowing it needs no throws clause
			// and it propagates out of onActivityCreated().
			throw sqle;
		}
	}

	/**
	 * Passes no arguments bundle, so the fragment reads nothing from getArguments().
	 */
	public static JokeCategoryFragment newInstance() {
		return new JokeCategoryFragment();
	}

	/**
	 * Runs on the AsyncTask worker thread through loadInBackground, so it must not touch views. It
	 * depends on database having been opened by setupDatabase first.
	 */
	public void loadData() {
		loadedItems = database.getJokes(5);
		allItems.addAll(loadedItems);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Passing container supplies layout parameters, while false leaves attaching to the
		// fragment manager. Attaching here as well would add the view to its parent twice.
		return inflater.inflate(R.layout.flayout, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// setupTabButtons also assigns listView, which showResults needs later. setupDatabase must
		// come before execute because loadData reads database on the worker thread.
		setupTabButtons();
		NewMainActivity.setHeaderText("Kanjoos");

		initExtras();
		setupDatabase();
		task = new LoadDataTask();
		// execute calls onPreExecute synchronously on the UI thread, so the progress dialog is
		// already showing before loadData starts.
		task.execute();
	}

	/**
	 * Inner non-static class, so it reads and writes the enclosing fragment's fields directly. The
	 * String parameters and result carry nothing, because loadInBackground always returns null.
	 */
	class LoadDataTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return loadInBackground(params);
		}

		@Override
		protected void onPostExecute(String result) {
			showResults(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress();
		}

		protected String loadInBackground(String... params) {
			loadData();
			return null;
		}

		/**
		 * Called from onPostExecute on the UI thread after loadData has returned. AsyncTask makes
		 * the worker's write to loadedItems visible here. Each call dismisses the dialog and then
		 * builds a new JokeAdapter over the latest batch only, not allItems.
		 */
		protected void showResults(String result) {
			super.onPostExecute(result);
			hideProgress();
			adapter = new JokeAdapter(getActivity(), loadedItems, 0, 0, "english", 5);
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onDestroyView() {
		// A load still running must not reach this view or its dialog once they are gone.
		task.cancel(false);
		// Once cancel has been requested, AsyncTask calls onCancelled instead of onPostExecute, so
		// showResults will not run. The dialog is therefore dismissed here.
		hideProgress();
		// Closed before super.onDestroyView. A later onActivityCreated creates and opens a new
		// DatabaseHelper through setupDatabase.
		database.close();
		super.onDestroyView();
	}
}
