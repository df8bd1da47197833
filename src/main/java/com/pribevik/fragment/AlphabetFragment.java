/*
 * Shows a strip of twelve tab views (A to K and Other) above a list of jokes that it loads from
 * the local database. On activity creation it wires the tab click handlers, sets the activity
 * header, opens the database and starts a background load. That load fills entities on a worker
 * thread, and the results are bound to the list on the UI thread. Clicking a tab highlights it,
 * clears the other tabs' backgrounds and asks NewMainActivity to show the fragment that
 * FragmentFactory builds for that tab's index. The database helper opened here is closed again,
 * and any running load cancelled, when the view is destroyed.
 */
package com.pribevik.fragment;

import android.app.ProgressDialog;
import android.database.SQLException;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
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

public class AlphabetFragment extends android.support.v4.app.Fragment {
	
	public static String CLASS_NAME = AlphabetFragment.class.getName();

	private void initExtras() {
	}

	/**
	 * Index of the tab clicked last, from 0 to 11; it stays 0 until a tab is clicked.
	 */
	int selectedIndex;

	/**
	 * Found in setupButtons and read in showAdapter, so setupButtons must run before the load task
	 * finishes.
	 */
	ListView listView;

	/**
	 * Replaced as a whole by loadEntities on the worker thread and then handed to the adapter on
	 * the UI thread; the initial empty list is only what the field holds before the first load
	 * ends.
	 */
	ArrayList<ShowDataEntity> entities = new ArrayList<ShowDataEntity>();

	JokeAdapter adapter;
	int counter = 0;
	/**
	 * Created and opened in initDatabase, used by loadEntities and closed in onDestroyView, so it
	 * is valid only between those lifecycle steps.
	 */
	DatabaseHelper dbHelper;

	/**
	 * Every tab handler reads all twelve of these fields, so each must be assigned before any
	 * click arrives; setupButtons assigns them all before it returns, and clicks can only come
	 * after that.
	 */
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

	/**
	 * The views are looked up through the activity, not through this fragment's root, so this must
	 * run after the fragment's layout is in the activity's hierarchy, which onActivityCreated
	 * provides.
	 */
	private void setupButtons() {
		listView = (ListView) getActivity().findViewById(R.id.listpreparation);

		buttonA = (TextView) getActivity().findViewById(R.id.btnA);

		buttonA.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Each handler follows the same pattern: give its own tab the highlight
				// background, set the rest to transparent, set its own text color, then open the
				// fragment for its index.
				buttonA.setBackgroundColor(Color.parseColor("#AA0000"));
				// The eight-digit form is alpha first, so an alpha of 00 makes the background
				// fully transparent.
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
				// Only the clicked tab's text color is set here; the other tabs' text colors are
				// left as they were.
				buttonA.setTextColor(Color.parseColor("#ffffe1"));
				// The index is the only value passed to FragmentFactory.createFragment. The tabs use
				// 0 for A up to 10 for K and 11 for Other, so renumbering a handler changes which
				// fragment it opens.
				selectedIndex = 0;

				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});

		buttonB = (TextView) getActivity().findViewById(R.id.btnB);

		buttonB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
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

				selectedIndex = 1;

				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});

		buttonC = (TextView) getActivity().findViewById(R.id.btnC);

		buttonC.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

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
			public void onClick(View view) {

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
			public void onClick(View view) {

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
			public void onClick(View view) {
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
			public void onClick(View view) {
				buttonG.setBackgroundColor(Color.parseColor("#AA0000"));
				buttonA.setBackgroundColor(Color.parseColor("#00000000"));
				buttonC.setBackgroundColor(Color.parseColor("#00000000"));
				buttonD.setBackgroundColor(Color.parseColor("#00000000"));
				buttonE.setBackgroundColor(Color.parseColor("#00000000"));
				buttonB.setBackgroundColor(Color.parseColor("#00000000"));
				buttonF.setBackgroundColor(Color.parseColor("#00000000"));
				buttonH.setBackgroundColor(Color.parseColor("#00000000"));
				buttonI.setBackgroundColor(Color.parseColor("#00000000"));
				buttonK.setBackgroundColor(Color.parseColor("#00000000"));
				buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
				buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
				buttonG.setTextColor(Color.parseColor("#ffffe1"));

				selectedIndex = 6;

				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});

		buttonH = (TextView) getActivity().findViewById(R.id.btnH);

		buttonH.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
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
			public void onClick(View view) {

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
			public void onClick(View view) {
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
			public void onClick(View view) {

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
				buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
				buttonB.setBackgroundColor(Color.parseColor("#00000000"));
				buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
				buttonK.setTextColor(Color.parseColor("#ffffe1"));

				selectedIndex = 10;

				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});

		buttonOther = (TextView) getActivity().findViewById(R.id.btnother);

		buttonOther.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				buttonOther.setBackgroundColor(Color.parseColor("#AA0000"));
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
				buttonK.setBackgroundColor(Color.parseColor("#00000000"));
				buttonOther.setTextColor(Color.parseColor("#ffffe1"));
				// Other is the last tab and uses index 11, one past K's 10.
				selectedIndex = 11;
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});
	}

	/**
	 * Held in a field so that both showAdapter and onDestroyView can dismiss it; it is replaced
	 * each time showProgress runs.
	 */
	ProgressDialog progressDialog;

	/**
	 * Kept so that onDestroyView can cancel the load that onActivityCreated started.
	 */
	LoadDataTask loadDataTask;

	/**
	 * Runs from the task's onPreExecute on the UI thread, so the dialog is up before the worker
	 * thread starts loading.
	 */
	private void showProgress() {
		progressDialog = null;
		// From HONEYCOMB onward the themed constructor is used; older versions get the default
		// dialog style.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			progressDialog = new ProgressDialog(getActivity(),
					ProgressDialog.THEME_HOLO_LIGHT);
		} else {
			progressDialog = new ProgressDialog(getActivity());
		}

		progressDialog.setMessage("Loading..");

		// Not cancelable, so the user cannot dismiss it with back; it goes away only through
		// hideProgress.
		progressDialog.setCancelable(false);
		progressDialog.show();

	}

	/**
	 * Called both when the load ends and in onDestroyView. The null and isShowing checks let the
	 * second call do nothing when the first has already dismissed the dialog, or when no dialog
	 * was ever created.
	 */
	private void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

	}

	/**
	 * createDatabase must succeed before openDatabase is tried; loadEntities relies on the open
	 * helper, so this must finish before the load task is executed.
	 */
	private void initDatabase() {
		try {
			dbHelper = new DatabaseHelper(getActivity());
			dbHelper.createDatabase();
		} catch (IOException ioe) {

			// An IOException is turned into an Error, which is unchecked, so a failed create stops
			// the fragment here instead of letting the code go on with an unopened helper.
			throw new Error("Unable to create database");
		}

		try {
			dbHelper.openDatabase();
		} catch (SQLException sqle) {
			// android.database.SQLException is a RuntimeException, so it is passed on unchanged
			// and no declared exception is needed.
			throw sqle;
		}
	}

	/**
	 * Returns a fragment with no arguments Bundle; nothing in this class reads one.
	 */
	public static AlphabetFragment newInstance() {
		return new AlphabetFragment();
	}

	/**
	 * Runs on the AsyncTask worker thread through doLoad, so it must not touch views; it only
	 * swaps the entities reference, and the UI reads it later in onPostExecute.
	 */
	public void loadEntities() {
		// Whatever list getJokes returns for the argument 8 becomes the list the adapter shows;
		// the previous list is dropped.
		entities = dbHelper.getJokes(8);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is not attached to container here; the caller of onCreateView attaches it.
		return inflater.inflate(R.layout.i_layout, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// setupButtons goes first because the task's completion needs listView, and initDatabase
		// comes before execute because the worker thread needs an open dbHelper.
		super.onActivityCreated(savedInstanceState);
		setupButtons();
		NewMainActivity.setHeaderText("Snata-Banta");
		initExtras();
		initDatabase();
		loadDataTask = new LoadDataTask();
		// execute calls onPreExecute at once on this thread, so the progress dialog is showing
		// before this method returns.
		loadDataTask.execute();
	}

	/**
	 * An inner, non-static class, so it reads and writes the fragment's fields (entities, adapter,
	 * listView, progressDialog) directly. Its String results carry no data: doLoad always returns
	 * null.
	 */
	class LoadDataTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			showProgress();
		}

		@Override
		protected String doInBackground(String... args) {
			// Runs on a worker thread; everything it does goes through doLoad and loadEntities.
			return doLoad(args);
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread after doInBackground returns, so it can bind the list; after
			// cancel it is not called, and onCancelled runs instead.
			showAdapter(result);
		}

		protected String doLoad(String... args) {
			loadEntities();
			// The result is not used by showAdapter beyond being passed on, so null is all it
			// returns.
			return null;
		}

		protected void showAdapter(String args) {
			super.onPostExecute(args);
			// The dialog is dismissed before the adapter is built, so it comes down even if
			// building or binding the adapter throws.
			hideProgress();
			// A new adapter is made over the current entities list on each load; the literal
			// arguments are passed through as they are.
			adapter = new JokeAdapter(getActivity(), entities, 0, 0, "english",
					8);

			// Setting a new adapter replaces any list contents shown before.
			listView.setAdapter(adapter);

		}

	}

	@Override
	public void onDestroyView() {
		// A load still running must not reach this view or its dialog once they are gone.
		loadDataTask.cancel(false);
		// When the task has been cancelled, showAdapter never runs, so this call is what takes the
		// dialog down with the view.
		hideProgress();
		// Closed before super.onDestroyView, once the dialog is gone; a later onActivityCreated
		// opens a fresh helper through initDatabase.
		dbHelper.close();
		super.onDestroyView();
	}
}
