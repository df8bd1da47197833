/*
 * Shows a list of jokes read from a local database, plus a row of twelve tab views that each swap
 * in the fragment FragmentFactory builds for that tab's index. After the view is inflated,
 * onActivityCreated wires the tabs, opens the database through DatabaseHelper and starts
 * LoadJokesTask. That order matters: the task's background step reads dbHelper, and its final step
 * writes into listView, and both are set before execute. The loaded rows go from loadJokes into
 * the jokes field, then on the UI thread into a JokeAdapter on the list view. onDestroyView undoes
 * the setup by cancelling the task, dismissing the dialog and closing the database.
 */
package com.pribevik.fragment;

import android.app.AlertDialog;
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

public class JokeListFragment extends Fragment{
	/**
	 * Holds the fully qualified class name from getName(); it is public and static so other code
	 * can read it without an instance.
	 */
	public static String TAG = JokeListFragment.class.getName();

    /**
     * Replaced on every showProgress call, so it always refers to the most recent dialog;
     * hideProgress only ever closes that one.
     */
    ProgressDialog progressDialog;

    /**
     * Kept so onDestroyView can cancel the load that onActivityCreated started.
     */
    LoadJokesTask loadJokesTask;
	
	int pageOffset = 0;
	/**
	 * Replaced with each result of loadJokes; this is the list handed to the adapter, not
	 * allJokes.
	 */
	ArrayList<ShowDataEntity> jokes = new ArrayList<ShowDataEntity>();

	/**
	 * Created and opened in initDatabase, read by loadJokes on the background thread, and closed
	 * in onDestroyView.
	 */
	DatabaseHelper dbHelper;

	JokeAdapter adapter;
	/**
	 * Accumulates every batch loadJokes returns, so unlike jokes it grows with each call.
	 */
	ArrayList<ShowDataEntity> allJokes = new ArrayList<>();
	
	/**
	 * Looked up in initTabs and only given an adapter in showJokes.
	 */
	ListView listView;
	private void initData() {

	}
	/**
	 * Looks up the list and the twelve tab views through the activity and gives each tab a
	 * listener with the same pattern. The listener marks its own tab with the highlight colour and
	 * sets every other tab to #00000000, which has zero alpha and so is fully transparent. It then
	 * sets its own text colour, stores its index in selectedIndex and shows the fragment
	 * FragmentFactory creates for that index. Indices run from A=0 through K=10, with Other=11.
	 */
	private void initTabs() {

		listView = (ListView)getActivity().findViewById(R.id.listpreparation);
		tabA = (TextView)getActivity().findViewById(R.id.btnA);
		// The listener reads tabB to tabOther, which are only assigned further down. This works
		// because the fields are read when a click happens, after initTabs has returned, not when
		// the listener is built.
		tabA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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

				tabA.setTextColor(Color.parseColor("#ffffe1"));
				selectedIndex = 0;
				// Called on the class rather than on getActivity(), so the listener keeps no
				// activity reference; index 0 goes to FragmentFactory, which picks the fragment to
				// show.
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});
		tabB = (TextView)getActivity().findViewById(R.id.btnB);
		tabB.setOnClickListener(new View.OnClickListener() {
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
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));


			}
		});
		tabC = (TextView)getActivity().findViewById(R.id.btnC);
		tabC.setOnClickListener(new View.OnClickListener() {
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
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});
		tabD = (TextView)getActivity().findViewById(R.id.btnD);
		tabD.setOnClickListener(new View.OnClickListener() {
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
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});
		tabE = (TextView)getActivity().findViewById(R.id.btnE);
		tabE.setOnClickListener(new View.OnClickListener() {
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
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});
		tabF = (TextView)getActivity().findViewById(R.id.btnF);
		tabF.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
		tabG = (TextView)getActivity().findViewById(R.id.btnG);
		tabG.setOnClickListener(new View.OnClickListener() {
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
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});
		tabH = (TextView)getActivity().findViewById(R.id.btnH);

		tabH.setOnClickListener(new View.OnClickListener() {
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
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});
		tabI = (TextView)getActivity().findViewById(R.id.btnI);
		tabI.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
		tabJ = (TextView)getActivity().findViewById(R.id.btnJ);
		tabJ.setOnClickListener(new View.OnClickListener() {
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
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});
		tabK = (TextView)getActivity().findViewById(R.id.btnK);
		tabK.setOnClickListener(new View.OnClickListener() {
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

        tabOther = (TextView)getActivity().findViewById(R.id.btnother);
		tabOther.setOnClickListener(new View.OnClickListener() {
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
				tabJ.setBackgroundColor(Color.parseColor("#00000000"));
				tabI.setBackgroundColor(Color.parseColor("#00000000"));
				tabB.setBackgroundColor(Color.parseColor("#00000000"));
				tabH.setBackgroundColor(Color.parseColor("#00000000"));
                tabK.setBackgroundColor(Color.parseColor("#00000000"));

                tabOther.setTextColor(Color.parseColor("#ffffe1"));
				// Other is the last tab, so 11 is the highest index the listeners pass to
				// FragmentFactory.
				selectedIndex = 11;
				NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
			}
		});

	}
    /**
     * Called from onPreExecute on the UI thread, so the dialog is up before doInBackground starts.
     */
    private void showProgress() {
        progressDialog = null;

        // AlertDialog.THEME_HOLO_LIGHT exists only from Honeycomb (API 11) on, so older devices
        // get the default dialog theme.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            progressDialog = new ProgressDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        } else {
            progressDialog = new ProgressDialog(getActivity());
        }

        progressDialog.setMessage("Loading..");
        // Not cancelable, so back presses and outside touches don't close it; only hideProgress
        // can, after the jokes arrive or the view is destroyed.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    private void hideProgress() {
        // The null check covers onDestroyView running before showProgress ever did; isShowing
        // avoids dismissing a dialog that showJokes already closed.
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Must finish before LoadJokesTask runs, since doInBackground reads dbHelper.
     */
    private void initDatabase() {
		try {
			dbHelper = new DatabaseHelper(getActivity());
			// createDatabase throws the checked IOException, which is wrapped in an unchecked
			// Error; left uncaught, it ends the app rather than letting it carry on with no
			// database.
			dbHelper.createDatabase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}

		try {
			// android.database.SQLException is unchecked, and the catch rethrows it unchanged, so
			// a failed open propagates out of onActivityCreated.
			dbHelper.openDatabase();
		} catch (SQLException sqle) {
			throw sqle;
		}
	}
	/**
	 * Last tab index chosen in this fragment, 0 to 11; each listener writes it just before passing
	 * the value to FragmentFactory.
	 */
	int selectedIndex;
	TextView tabG, tabH, tabI, tabJ, tabK, tabOther;
	TextView tabA, tabB, tabC, tabD, tabE, tabF;
	/**
	 * The framework uses this public no-argument constructor to recreate the fragment after a
	 * configuration change or process restart, so it must stay public and take no arguments.
	 */
	public JokeListFragment() {
		
	}
	/**
	 * Takes no arguments and only wraps the constructor; all setup happens in onActivityCreated.
	 */
	public static JokeListFragment newInstance() {
		return new JokeListFragment();
	}
	/**
	 * Runs on the AsyncTask's worker thread through fetchJokes, so it must not touch views. It
	 * replaces jokes with the rows from getJokes(6) and appends those same rows to allJokes. For
	 * example, a first call returning 20 rows leaves both lists at 20; a second call returning 20
	 * leaves jokes at 20 and allJokes at 40.
	 */
	public void loadJokes() {
		jokes = dbHelper.getJokes(6);
		allJokes.addAll(jokes);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 // attachToRoot is false because the fragment manager adds the returned view to container
		 // itself.
		 return inflater.inflate(R.layout.g_layout, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// getActivity().findViewById in initTabs can reach this fragment's views here because by
		// this callback the fragment's view is attached to the activity.
		super.onActivityCreated(savedInstanceState);

		// Must run before the task executes, because showJokes sets the adapter on listView and
		// initTabs is what assigns listView.
		initTabs();
		NewMainActivity.setHeaderText("Married life");
		initData();

		initDatabase();

        // A new task is built each time, since an AsyncTask instance can be executed only once.
        loadJokesTask = new LoadJokesTask();
        loadJokesTask.execute();
	}

    // Loads the jokes off the UI thread while a progress dialog is shown
    class LoadJokesTask extends AsyncTask<String, String, String> {
        /**
         * Called from doInBackground on the worker thread. The null it returns reaches showJokes
         * as result, which only passes it on, because the list travels through the jokes field
         * instead.
         */
        protected String fetchJokes(String... fileNames) {
            loadJokes();
            return null;
        }
        /**
         * Called from onPostExecute on the UI thread, which is why it may dismiss the dialog and
         * set the adapter. It calls AsyncTask's own onPostExecute, whose default does nothing.
         */
        protected void showJokes(String result) {
            super.onPostExecute(result);

            hideProgress();
            // Set adapter
            adapter = new JokeAdapter(getActivity(), jokes, 0, 0, "english", 6);
            // A new adapter is built over jokes each time the task finishes, so the list shows
            // only the latest batch, not allJokes.
            listView.setAdapter(adapter);
        }
        @Override
        protected String doInBackground(String... fileNames) {
            // The String parameters are not used; the execute() call in onActivityCreated passes
            // none.
            return fetchJokes(fileNames);
        }

        @Override
        protected void onPostExecute(String result) {
            // Not reached if the task was cancelled; AsyncTask then calls onCancelled, which this
            // class doesn't override.
            showJokes(result);
        }

        @Override protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before doInBackground, so the dialog covers the whole load.
            showProgress();
        }
    }

    @Override
    public void onDestroyView() {
        // A load still running must not reach this view or its dialog once they are gone.
        loadJokesTask.cancel(false);
        // If the cancel took effect, onPostExecute never runs and showJokes never dismisses the
        // dialog, so it is dismissed here instead.
        hideProgress();
        // Closes the helper opened in initDatabase; when the view is created again,
        // onActivityCreated creates and opens a new one.
        dbHelper.close();
        super.onDestroyView();
    }
}
