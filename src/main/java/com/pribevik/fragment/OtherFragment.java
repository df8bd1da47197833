/*
 * Shows one fixed list of jokes under the "Other" header, with a row of twelve tabs that switch
 * the main screen to another fragment. onActivityCreated first wires the tabs, then opens the
 * database through DatabaseHelper. It then starts a DataLoadTask, which shows a progress dialog,
 * reads the jokes off the UI thread and puts them into the list through a JokeAdapter. The
 * lifecycle callbacks and the task's callbacks share the list view, the tab views, the dialog, the
 * helper and the running task as fields, so the setup order in onActivityCreated matters.
 * onDestroyView undoes that setup by cancelling the task, hiding the dialog and closing the
 * helper.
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
import com.factory.FragmentFactory;
import com.entity.ShowDataEntity;
import com.almelix.hindijokes.NewMainActivity;
import com.almelix.hindijokes.R;

import java.io.IOException;
import java.util.ArrayList;

public class OtherFragment extends Fragment {

	int pageIndex = 0;

	ListView listView;
	/**
	 * Views for the twelve tabs. Each listener in initTabs reads all of them, so every field must
	 * be set before any tab is clicked. This holds because initTabs assigns all twelve before it
	 * returns, and clicks are delivered later on the UI thread.
	 */
	TextView tabA, tabB, tabC, tabD, tabE, tabF, tabG, tabH, tabI, tabJ, tabK,
			tabOther;
	/**
	 * Index of the last tapped tab: 0 for tabA up to 10 for tabK, and 11 for tabOther. It is the
	 * value passed to FragmentFactory.createFragment.
	 */
	int selectedIndex;

	/**
	 * Holds the rows of the latest load. loadData replaces this list rather than appending to it,
	 * and onPostExecute hands it to the adapter.
	 */
	ArrayList<ShowDataEntity> dataList = new ArrayList<ShowDataEntity>();
	/**
	 * Collects every row loaded so far. loadData appends to it, and nothing in this class clears
	 * it.
	 */
	ArrayList<ShowDataEntity> allData = new ArrayList<ShowDataEntity>();
	DatabaseHelper dbHelper;
	ProgressDialog progressDialog;
	/**
	 * Kept so onDestroyView can cancel the load that onActivityCreated started.
	 */
	DataLoadTask dataLoadTask;

	JokeAdapter adapter;

	public static String TAG = OtherFragment.class.getName();

	// Each tab highlights itself and opens the fragment for its index.
	private void initTabs() {

		// The list is looked up through the activity rather than this fragment's root view, so
		// R.id.listpreparation must be reachable from the activity's hierarchy when this runs.
		// onPostExecute relies on this field being set.
		listView = (ListView) getActivity().findViewById(R.id.listpreparation);

		// Same activity-wide lookup. If R.id.btnA is not found, findViewById returns null and the
		// setOnClickListener call right after it throws.
		tabA = (TextView) getActivity().findViewById(R.id.btnA);

		tabA.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The tapped tab gets the red background and all eleven others get a fully
				// transparent one (alpha 00). After any click, only the tapped tab shows red.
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
				// Only the tapped tab's text color is set. The other tabs keep whatever text color
				// they already had.
				tabA.setTextColor(Color.parseColor("#ffffe1"));
				selectedIndex = 0;

				// Hands the chosen index to FragmentFactory and passes the resulting fragment to
				// the activity's static showFragment. For this tab the index is 0.
				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));

			}
		});

		tabB = (TextView) getActivity().findViewById(R.id.btnB);

		tabB.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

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

				selectedIndex = 1;

				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));

			}
		});

		tabC = (TextView) getActivity().findViewById(R.id.btnC);

		tabC.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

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

				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));

			}
		});

		tabD = (TextView) getActivity().findViewById(R.id.btnD);

		tabD.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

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

				// Worked case: tapping tabD stores 3, so createFragment(3) builds the fragment
				// that showFragment displays.
				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));

			}
		});

		tabE = (TextView) getActivity().findViewById(R.id.btnE);

		tabE.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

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

				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));

			}
		});

		tabF = (TextView) getActivity().findViewById(R.id.btnF);

		tabF.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The next line overwrites this blue background within the same click, so tabF
				// ends up with the same red as the other tabs.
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

				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));

			}
		});

		tabG = (TextView) getActivity().findViewById(R.id.btnG);

		tabG.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				tabG.setBackgroundColor(Color.parseColor("#AA0000"));

				tabA.setBackgroundColor(Color.parseColor("#00000000"));
				tabC.setBackgroundColor(Color.parseColor("#00000000"));
				tabD.setBackgroundColor(Color.parseColor("#00000000"));

				tabE.setBackgroundColor(Color.parseColor("#00000000"));

				tabB.setBackgroundColor(Color.parseColor("#00000000"));
				tabF.setBackgroundColor(Color.parseColor("#00000000"));

				tabI.setBackgroundColor(Color.parseColor("#00000000"));

				tabJ.setBackgroundColor(Color.parseColor("#00000000"));

				tabK.setBackgroundColor(Color.parseColor("#00000000"));
				tabH.setBackgroundColor(Color.parseColor("#00000000"));
				tabOther.setBackgroundColor(Color.parseColor("#00000000"));

				tabG.setTextColor(Color.parseColor("#ffffe1"));
				selectedIndex = 6;

				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));

			}
		});

		tabH = (TextView) getActivity().findViewById(R.id.btnH);

		tabH.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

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

				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));
			}
		});

		tabI = (TextView) getActivity().findViewById(R.id.btnI);

		tabI.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				tabI.setBackgroundColor(Color.parseColor("#AA0000"));
				// tabG turns red here and back to transparent a few lines below in this same
				// click, so only tabI stays highlighted. The tabJ, tabK and tabOther listeners do
				// the same with tabG.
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

				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));

			}
		});

		tabJ = (TextView) getActivity().findViewById(R.id.btnJ);

		tabJ.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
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

				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));

			}
		});

		tabK = (TextView) getActivity().findViewById(R.id.btnK);

		tabK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tabK.setBackgroundColor(Color.parseColor("#AA0000"));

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

				tabJ.setBackgroundColor(Color.parseColor("#00000000"));
				tabOther.setBackgroundColor(Color.parseColor("#00000000"));

				tabK.setTextColor(Color.parseColor("#ffffe1"));
				selectedIndex = 10;

				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));

			}
		});

		tabOther = (TextView) getActivity().findViewById(R.id.btnother);

		tabOther.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tabOther.setBackgroundColor(Color.parseColor("#AA0000"));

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

				tabJ.setBackgroundColor(Color.parseColor("#00000000"));
				tabK.setBackgroundColor(Color.parseColor("#00000000"));

				tabOther.setTextColor(Color.parseColor("#ffffe1"));
				// 11 is the highest index any of these tabs passes to createFragment.
				selectedIndex = 11;

				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));

			}
		});

	}

	private void initPlaceholder() {

	}

	/**
	 * Must run before DataLoadTask starts, because loadData reads through dbHelper on the worker
	 * thread.
	 */
	private void initDatabase() {
		try {

			dbHelper = new DatabaseHelper(getActivity());
			// createDatabase runs before openDatabase so there is a database to open. An
			// IOException from it becomes an Error, which is not caught here and stops
			// onActivityCreated before the load task starts.
			dbHelper.createDatabase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {

			dbHelper.openDatabase();
		} catch (SQLException sqle) {
			// A SQLException from opening is passed on unchanged, so onActivityCreated also stops
			// before the task is started.
			throw sqle;

		}
	}

	/**
	 * Builds a new dialog on every call and overwrites the field, so hideProgress can only reach
	 * the most recent one.
	 */
	private void showProgress() {
		progressDialog = null;

		// THEME_HOLO_LIGHT exists from Honeycomb on; older versions get the default dialog theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			progressDialog = new ProgressDialog(getActivity(),
					ProgressDialog.THEME_HOLO_LIGHT);
		} else {
			progressDialog = new ProgressDialog(getActivity());
		}

		progressDialog.setMessage("Loading..");
		// The user cannot dismiss the dialog. It stays up until hideProgress runs in
		// onPostExecute or onDestroyView.
		progressDialog.setCancelable(false);

		progressDialog.show();
	}

	/**
	 * Does nothing when no dialog exists yet or it has already been dismissed. This lets both
	 * onPostExecute and onDestroyView call it without checking first.
	 */
	private void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();

	}

	/**
	 * Takes no arguments and sets no Bundle, so all of the fragment's state is built later in the
	 * lifecycle callbacks.
	 */
	public static OtherFragment newInstance() {
		return new OtherFragment();
	}

	/**
	 * Runs on the AsyncTask worker thread and touches no views. It swaps dataList for the rows
	 * returned by getJokes(11) and appends those rows to allData. onPostExecute then reads
	 * dataList on the UI thread; AsyncTask makes the worker's writes visible there.
	 */
	public void loadData() {

		dataList = dbHelper.getJokes(11);

		allData.addAll(dataList);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.other_layout, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Order matters. initTabs sets listView, which onPostExecute uses, and initDatabase opens
		// dbHelper, which loadData uses, so both must finish before execute is called.
		initTabs();
		NewMainActivity.setHeaderText("Other");
		initPlaceholder();
		initDatabase();
		// A new task is made on each call because an AsyncTask instance can be executed only once.
		// The field lets onDestroyView cancel this one.
		dataLoadTask = new DataLoadTask();
		dataLoadTask.execute();

	}

	/**
	 * As an inner class, its callbacks reach the fragment's fields and methods directly. Its
	 * String parameter and result go unused: execute() passes nothing and doInBackground returns
	 * null.
	 */
	class DataLoadTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPreExecute runs on the UI thread before the background work, so the dialog is
			// already showing when loadData starts.
			showProgress();
		}

		@Override
		protected String doInBackground(String... params) {
			// Blocks the worker thread until the query returns. The dialog stays up for that whole
			// time.
			loadData();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			hideProgress();

			// Runs on the UI thread once loadData has returned, when dataList holds the new rows.
			// The remaining arguments go to JokeAdapter exactly as written.
			adapter = new JokeAdapter(getActivity(), dataList,
					0, 0, "english", 11);

			listView.setAdapter(adapter);

		}
	}

	@Override
	public void onDestroyView() {
		// A load still running must not reach this view or its dialog once they are gone.
		dataLoadTask.cancel(false);
		// Dismisses a dialog left up by a load that never reached onPostExecute. After cancel,
		// AsyncTask calls onCancelled instead of onPostExecute. cancel(false) does not interrupt
		// loadData, so a query already running is allowed to finish.
		hideProgress();
		// Closes the helper that initDatabase opened. If the view is created again,
		// onActivityCreated runs initDatabase again and makes a new helper.
		dbHelper.close();
		super.onDestroyView();
	}
}
