/*
 * Shows a list of jokes read from the bundled database, along with a row of twelve selector labels
 * that swap in other fragments. When the activity is ready, the fragment finds its views through
 * the activity, sets the header text, opens the database and starts a background task. That task
 * shows a modal progress dialog, fetches the jokes off the UI thread, then dismisses the dialog
 * and binds the list to an adapter. Each selector click highlights its own label, records an index
 * from 0 to 11, and passes the fragment built for that index to the main activity. onDestroyView
 * cancels the task, removes the dialog and closes the database.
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

public class CategoryFragment5 extends Fragment {

	public static String TAG = CategoryFragment5.class.getName();

	int counter = 0;

	ListView listView;

	JokeAdapter adapter;

	ProgressDialog progressDialog;

	/**
	 * Kept so onDestroyView can cancel it; onActivityCreated makes a new instance each time it
	 * runs, because an AsyncTask can be executed only once.
	 */
	DataLoadTask dataLoadTask;

	DatabaseHelper databaseHelper;

	/**
	 * Starts empty and is replaced, not filled, by loadData on the worker thread; the adapter is
	 * built from it only in onPostExecute, after that replacement.
	 */
	ArrayList<ShowDataEntity> jokelist = new ArrayList<ShowDataEntity>();
	/**
	 * Twelve selector labels; every click handler paints its own label #AA0000 and the other
	 * eleven transparent, so only the clicked label keeps the highlight background.
	 */
	TextView buttonA, buttonB, buttonC, buttonD, buttonE, buttonF,
			buttonG, buttonH, buttonI, buttonJ, buttonK, buttonOther;
	/**
	 * Index of the last clicked selector: 0 for buttonA through 10 for buttonK, then 11 for
	 * buttonOther.
	 */
	int selectedIndex;

	/**
	 * Takes no arguments, so everything the fragment shows is set up in onActivityCreated.
	 */
	public static CategoryFragment5 newInstance() {
		return new CategoryFragment5();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.d_layout, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are looked up here rather than in onCreateView because initViews searches the
		// activity's hierarchy, which holds this fragment's layout only once the inflated view has
		// been attached.
		initViews();

		NewMainActivity.setHeaderText("Teacher-Student");

		initExtras();
		// Must finish before the task runs, since loadData reads databaseHelper on the worker
		// thread.
		setupDatabase();
		dataLoadTask = new DataLoadTask();
		dataLoadTask.execute();
	}

	private void initViews() {
		// Lookups go through the activity, so these ids must be unique across the whole activity
		// layout; a missing id yields null, and the setOnClickListener call that follows would
		// then throw.
		listView = (ListView) getActivity().findViewById(R.id.listpreparation);

		buttonA = (TextView) getActivity().findViewById(R.id.btnA);
		buttonA.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each handler follows the same steps: highlight itself, clear the other
				// backgrounds to fully transparent (alpha 00), lighten its own text, store its
				// index, then ask NewMainActivity to show the fragment FragmentFactory builds for
				// that index.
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
				selectedIndex = 0;
				// The fragment is created from the field just stored, so selectedIndex always
				// names the selector whose fragment was requested last.
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));

			}
		});

		buttonB = (TextView) getActivity().findViewById(R.id.btnB);
		buttonB.setOnClickListener(new View.OnClickListener() {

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

				// Same steps as buttonA's handler, with index 1; the handlers below repeat them
				// with 2 through 11.
				selectedIndex = 1;
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});

		buttonC = (TextView) getActivity().findViewById(R.id.btnC);
		buttonC.setOnClickListener(new View.OnClickListener() {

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
				selectedIndex = 2;
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}

		});

		buttonD = (TextView) getActivity().findViewById(R.id.btnD);
		buttonD.setOnClickListener(new View.OnClickListener() {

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
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));

			}
		});

		buttonE = (TextView) getActivity().findViewById(R.id.btnE);
		buttonE.setOnClickListener(new View.OnClickListener() {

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
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}

		});

		buttonF = (TextView) getActivity().findViewById(R.id.btnF);
		buttonF.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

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
				selectedIndex = 5;
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}

		});

		buttonG = (TextView) getActivity().findViewById(R.id.btnG);
		buttonG.setOnClickListener(new View.OnClickListener() {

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
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));

			}
		});

		buttonH = (TextView) getActivity().findViewById(R.id.btnH);
		buttonH.setOnClickListener(new View.OnClickListener() {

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

				selectedIndex = 7;
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}

		});

		buttonI = (TextView) getActivity().findViewById(R.id.btnI);
		buttonI.setOnClickListener(new View.OnClickListener() {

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
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}

		});

		buttonJ = (TextView) getActivity().findViewById(R.id.btnJ);
		buttonJ.setOnClickListener(new View.OnClickListener() {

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
				buttonH.setBackgroundColor(Color.parseColor("#00000000"));
				buttonI.setBackgroundColor(Color.parseColor("#00000000"));
				buttonB.setBackgroundColor(Color.parseColor("#00000000"));
				buttonK.setBackgroundColor(Color.parseColor("#00000000"));
				buttonOther.setBackgroundColor(Color.parseColor("#00000000"));

				buttonJ.setTextColor(Color.parseColor("#ffffe1"));

				selectedIndex = 9;
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));

			}

		});

		buttonK = (TextView) getActivity().findViewById(R.id.btnK);

		buttonK.setOnClickListener(new View.OnClickListener() {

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
				buttonH.setBackgroundColor(Color.parseColor("#00000000"));
				buttonI.setBackgroundColor(Color.parseColor("#00000000"));
				buttonB.setBackgroundColor(Color.parseColor("#00000000"));
				buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
				buttonOther.setBackgroundColor(Color.parseColor("#00000000"));

				buttonK.setTextColor(Color.parseColor("#ffffe1"));

				selectedIndex = 10;
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}

		});

		// The last selector, mapped to index 11.
		buttonOther = (TextView) getActivity().findViewById(R.id.btnother);
		buttonOther.setOnClickListener(new View.OnClickListener() {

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

				selectedIndex = 11;
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});

	}

	private void initExtras() {

	}

	/**
	 * Builds a new dialog on every call, replacing any earlier reference. It is not cancelable, so
	 * it stays up until hideProgress dismisses it after loading or in onDestroyView.
	 */
	private void showProgress() {
		progressDialog = null;

		// The holo light theme constant exists from Honeycomb on; older devices get the default
		// dialog theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			progressDialog = new ProgressDialog(getActivity(),
					ProgressDialog.THEME_HOLO_LIGHT);
		} else {
			progressDialog = new ProgressDialog(getActivity());
		}
		progressDialog.setMessage("Loading..");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	private void hideProgress() {
		// Runs both from onPostExecute and from onDestroyView; the isShowing check makes the
		// second call do nothing, and the null check covers a dialog that was never built.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Inner, non-static class so its callbacks can reach the fragment's fields; execute is called
	 * with no arguments and doInBackground returns null, so the String types carry no data.
	 */
	class DataLoadTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPreExecute runs on the UI thread before the background work, so the dialog is up
			// before the query starts.
			showProgress();
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs on a worker thread; only the database read happens here, and no view is
			// touched.
			loadData();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// AsyncTask calls onPostExecute on the UI thread and only if the task was not
			// cancelled, so after onDestroyView this whole block is skipped.
			hideProgress();
			// Built from the list loadData just stored; the trailing 9 is the same value loadData
			// passes to getJokes, so keep the two in step when changing either.
			adapter = new JokeAdapter(getActivity(), jokelist, 0, 0, "english",
					9);
			listView.setAdapter(adapter);

		}
	}

	public void loadData() {

		// Replaces jokelist with what getJokes returns for 9; databaseHelper must already be open,
		// which setupDatabase does before the task is started.
		jokelist = databaseHelper.getJokes(9);
	}

	/**
	 * Creates the helper, runs its create step, then opens it. An IOException from creation
	 * becomes an Error, and a SQLException from opening is rethrown unchanged. Either failure ends
	 * onActivityCreated before the load task is created or started.
	 */
	private void setupDatabase() {
		try {
			databaseHelper = new DatabaseHelper(getActivity());
			databaseHelper.createDatabase();

		} catch (IOException e) {
			throw new Error("Unable to create database");
		}

		try {
			databaseHelper.openDatabase();
		} catch (SQLException sqle) {
			throw sqle;
		}
	}

	@Override
	public void onDestroyView() {
		// A load still running must not reach this view or its dialog once they are gone.
		dataLoadTask.cancel(false);
		hideProgress();
		// Closed after the task is cancelled and the dialog dismissed, matching the open in
		// setupDatabase; if onActivityCreated runs again, it builds and opens a new helper.
		databaseHelper.close();
		super.onDestroyView();
	}
}
