/*
 * Shows a list of jokes read from a local database, under a row of twelve category tabs.
 * onActivityCreated wires the tabs, sets the header text, opens the database and starts
 * LoadJokesTask. The task shows a blocking progress dialog, runs the query off the UI thread into
 * the jokes field, then hides the dialog and binds a JokeAdapter to the list. Tapping a tab
 * highlights it and asks NewMainActivity to show the fragment that FragmentFactory builds for that
 * tab's index. onDestroyView cancels the task, dismisses the dialog and closes the database that
 * onActivityCreated opened.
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

public class CategoryFragment3 extends android.support.v4.app.Fragment {
    /**
     * Public and not final, so other code can reassign it; as it stands it is simply the fully
     * qualified class name.
     */
    public static String TAG = CategoryFragment3.class.getName();

    int pageIndex = 0;
    JokeAdapter adapter;
    /**
     * Created and opened in initDatabase and closed in onDestroyView; loadJokes needs it open when
     * it runs on the background thread.
     */
    DatabaseHelper database;
    /**
     * Replaced on every showProgress call, so hideProgress only dismisses the most recently
     * created dialog.
     */
    ProgressDialog progressDialog;
    /**
     * Kept as a field so onDestroyView can cancel the load started in onActivityCreated.
     */
    LoadJokesTask loadJokesTask;

    /**
     * Index of the last tapped tab: buttonA to buttonK map to 0 to 10, buttonOther to 11. The same
     * value is passed to FragmentFactory.createFragment.
     */
    int selectedIndex;

    TextView buttonA; TextView buttonB; TextView buttonC; TextView buttonD; TextView buttonE; TextView buttonF; TextView buttonG;
    TextView buttonH; TextView buttonI; TextView buttonJ; TextView buttonK;
    TextView buttonOther;
    ListView listView;

    /**
     * Replaced wholesale by each loadJokes call. This list, not allJokes, is the one handed to the
     * adapter.
     */
    ArrayList<ShowDataEntity> jokes = new ArrayList<ShowDataEntity>();
    /**
     * Grows with every loadJokes call and is never cleared here, so repeated loads would hold
     * duplicates. For example, two loads of 30 rows leave it with 60 entries.
     */
    ArrayList<ShowDataEntity> allJokes = new ArrayList<ShowDataEntity>();

    private void initExtras() {

    }

    /**
     * Looks the list and tab views up through the activity, so it must run after this fragment's
     * layout is attached. onActivityCreated calls it only after onCreateView has returned that
     * layout. Every tab gets the same click pattern: paint itself with the highlight colour, set
     * the other eleven backgrounds to fully transparent ARGB, set its own text colour, record its
     * index, and switch fragments.
     */
    private void setupCategoryButtons() {
        // Stored for showAdapter, which sets the adapter on it once the background load finishes.
        listView = (ListView) getActivity().findViewById(R.id.listpreparation);

        // Each listener below refers to all twelve tab fields, including ones assigned later in
        // this method. That works because clicks are delivered on the UI thread only after this
        // method has returned.
        buttonA = (TextView) getActivity().findViewById(R.id.btnA);
        buttonA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped tab is painted first, then the others are cleared, so the tapped one
                // ends up as the only highlighted tab.
                buttonA.setBackgroundColor(Color.parseColor("#AA0000"));
                buttonB.setBackgroundColor(Color.parseColor("#00000000")); buttonC.setBackgroundColor(Color.parseColor("#00000000"));buttonD.setBackgroundColor(Color.parseColor("#00000000"));
                buttonE.setBackgroundColor(Color.parseColor("#00000000")); buttonG.setBackgroundColor(Color.parseColor("#00000000"));buttonH.setBackgroundColor(Color.parseColor("#00000000"));
                buttonF.setBackgroundColor(Color.parseColor("#00000000")); buttonI.setBackgroundColor(Color.parseColor("#00000000"));buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
                buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000"));

                // Only the tapped tab's text colour is set here; the other tabs' text colours are
                // left as they are.
                buttonA.setTextColor(Color.parseColor("#ffffe1"));
                selectedIndex = 0;
                // Builds a fresh fragment for index 0 on every tap, even when this tab is already
                // selected, and hands it to the activity's static showFragment.
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
            }
        });

        buttonB = (TextView) getActivity().findViewById(R.id.btnB);
        buttonB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonB.setBackgroundColor(Color.parseColor("#AA0000"));
                buttonA.setBackgroundColor(Color.parseColor("#00000000")); buttonC.setBackgroundColor(Color.parseColor("#00000000"));buttonD.setBackgroundColor(Color.parseColor("#00000000"));
                buttonE.setBackgroundColor(Color.parseColor("#00000000")); buttonG.setBackgroundColor(Color.parseColor("#00000000"));buttonH.setBackgroundColor(Color.parseColor("#00000000"));
                buttonF.setBackgroundColor(Color.parseColor("#00000000")); buttonI.setBackgroundColor(Color.parseColor("#00000000"));buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000")); buttonOther.setBackgroundColor(Color.parseColor("#00000000"));

                buttonB.setTextColor(Color.parseColor("#ffffe1"));
                // For example, tapping buttonB yields index 1, so
                // FragmentFactory.createFragment(1) supplies the next fragment.
                selectedIndex = 1;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
            }
        });

        buttonC = (TextView) getActivity().findViewById(R.id.btnC);
        buttonC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonC.setBackgroundColor(Color.parseColor("#AA0000"));
                buttonA.setBackgroundColor(Color.parseColor("#00000000")); buttonB.setBackgroundColor(Color.parseColor("#00000000"));buttonD.setBackgroundColor(Color.parseColor("#00000000"));
                buttonE.setBackgroundColor(Color.parseColor("#00000000")); buttonG.setBackgroundColor(Color.parseColor("#00000000"));buttonH.setBackgroundColor(Color.parseColor("#00000000"));
                buttonF.setBackgroundColor(Color.parseColor("#00000000")); buttonI.setBackgroundColor(Color.parseColor("#00000000"));buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000")); buttonOther.setBackgroundColor(Color.parseColor("#00000000"));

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
                buttonA.setBackgroundColor(Color.parseColor("#00000000")); buttonC.setBackgroundColor(Color.parseColor("#00000000"));buttonB.setBackgroundColor(Color.parseColor("#00000000"));
                buttonE.setBackgroundColor(Color.parseColor("#00000000")); buttonG.setBackgroundColor(Color.parseColor("#00000000"));buttonH.setBackgroundColor(Color.parseColor("#00000000"));
                buttonF.setBackgroundColor(Color.parseColor("#00000000")); buttonI.setBackgroundColor(Color.parseColor("#00000000"));buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000")); buttonOther.setBackgroundColor(Color.parseColor("#00000000"));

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
                buttonA.setBackgroundColor(Color.parseColor("#00000000")); buttonC.setBackgroundColor(Color.parseColor("#00000000"));buttonD.setBackgroundColor(Color.parseColor("#00000000"));
                buttonB.setBackgroundColor(Color.parseColor("#00000000")); buttonG.setBackgroundColor(Color.parseColor("#00000000"));buttonH.setBackgroundColor(Color.parseColor("#00000000"));
                buttonF.setBackgroundColor(Color.parseColor("#00000000")); buttonI.setBackgroundColor(Color.parseColor("#00000000"));buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000")); buttonOther.setBackgroundColor(Color.parseColor("#00000000"));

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
                buttonA.setBackgroundColor(Color.parseColor("#00000000")); buttonC.setBackgroundColor(Color.parseColor("#00000000"));buttonD.setBackgroundColor(Color.parseColor("#00000000"));
                buttonE.setBackgroundColor(Color.parseColor("#00000000")); buttonG.setBackgroundColor(Color.parseColor("#00000000"));buttonH.setBackgroundColor(Color.parseColor("#00000000"));
                buttonB.setBackgroundColor(Color.parseColor("#00000000")); buttonI.setBackgroundColor(Color.parseColor("#00000000"));buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000")); buttonOther.setBackgroundColor(Color.parseColor("#00000000"));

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
                buttonA.setBackgroundColor(Color.parseColor("#00000000")); buttonC.setBackgroundColor(Color.parseColor("#00000000"));buttonD.setBackgroundColor(Color.parseColor("#00000000"));
                buttonE.setBackgroundColor(Color.parseColor("#00000000")); buttonB.setBackgroundColor(Color.parseColor("#00000000"));buttonF.setBackgroundColor(Color.parseColor("#00000000"));
                buttonI.setBackgroundColor(Color.parseColor("#00000000")); buttonJ.setBackgroundColor(Color.parseColor("#00000000"));buttonK.setBackgroundColor(Color.parseColor("#00000000"));
                buttonH.setBackgroundColor(Color.parseColor("#00000000"));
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
                buttonA.setBackgroundColor(Color.parseColor("#00000000")); buttonC.setBackgroundColor(Color.parseColor("#00000000"));buttonD.setBackgroundColor(Color.parseColor("#00000000"));
                buttonE.setBackgroundColor(Color.parseColor("#00000000")); buttonG.setBackgroundColor(Color.parseColor("#00000000"));buttonF.setBackgroundColor(Color.parseColor("#00000000"));
                buttonI.setBackgroundColor(Color.parseColor("#00000000")); buttonJ.setBackgroundColor(Color.parseColor("#00000000"));buttonB.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000")); buttonOther.setBackgroundColor(Color.parseColor("#00000000"));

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
                buttonA.setBackgroundColor(Color.parseColor("#00000000")); buttonC.setBackgroundColor(Color.parseColor("#00000000"));buttonD.setBackgroundColor(Color.parseColor("#00000000"));
                buttonE.setBackgroundColor(Color.parseColor("#00000000")); buttonG.setBackgroundColor(Color.parseColor("#00000000"));buttonF.setBackgroundColor(Color.parseColor("#00000000"));
                buttonH.setBackgroundColor(Color.parseColor("#00000000")); buttonJ.setBackgroundColor(Color.parseColor("#00000000"));buttonB.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000")); buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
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
                buttonA.setBackgroundColor(Color.parseColor("#00000000")); buttonC.setBackgroundColor(Color.parseColor("#00000000"));buttonD.setBackgroundColor(Color.parseColor("#00000000"));
                buttonE.setBackgroundColor(Color.parseColor("#00000000")); buttonG.setBackgroundColor(Color.parseColor("#00000000"));buttonF.setBackgroundColor(Color.parseColor("#00000000"));
                buttonI.setBackgroundColor(Color.parseColor("#00000000")); buttonH.setBackgroundColor(Color.parseColor("#00000000"));buttonB.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000")); buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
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
                buttonA.setBackgroundColor(Color.parseColor("#00000000")); buttonC.setBackgroundColor(Color.parseColor("#00000000"));buttonD.setBackgroundColor(Color.parseColor("#00000000"));
                buttonE.setBackgroundColor(Color.parseColor("#00000000")); buttonG.setBackgroundColor(Color.parseColor("#00000000"));buttonF.setBackgroundColor(Color.parseColor("#00000000"));
                buttonI.setBackgroundColor(Color.parseColor("#00000000")); buttonJ.setBackgroundColor(Color.parseColor("#00000000"));buttonB.setBackgroundColor(Color.parseColor("#00000000"));
                buttonH.setBackgroundColor(Color.parseColor("#00000000")); buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setTextColor(Color.parseColor("#ffffe1"));
                selectedIndex = 10;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
            }
        });

        // The tab with id btnother takes index 11, one past buttonK's 10, and is the last of the
        // twelve.
        buttonOther = (TextView) getActivity().findViewById(R.id.btnother);

        buttonOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonOther.setBackgroundColor(Color.parseColor("#AA0000"));
                buttonG.setBackgroundColor(Color.parseColor("#AA0000"));
                buttonA.setBackgroundColor(Color.parseColor("#00000000")); buttonC.setBackgroundColor(Color.parseColor("#00000000"));buttonD.setBackgroundColor(Color.parseColor("#00000000"));
                buttonE.setBackgroundColor(Color.parseColor("#00000000")); buttonG.setBackgroundColor(Color.parseColor("#00000000"));buttonF.setBackgroundColor(Color.parseColor("#00000000"));
                buttonI.setBackgroundColor(Color.parseColor("#00000000")); buttonJ.setBackgroundColor(Color.parseColor("#00000000"));buttonB.setBackgroundColor(Color.parseColor("#00000000"));
                buttonH.setBackgroundColor(Color.parseColor("#00000000")); buttonK.setBackgroundColor(Color.parseColor("#00000000"));
                buttonOther.setTextColor(Color.parseColor("#ffffe1"));
                // Index 11 is the highest value selectedIndex can take; the tabs cover 0 through
                // 11 with no gaps.
                selectedIndex = 11;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so it stays up until hideProgress dismisses it in the task's
     * post-execute step or in onDestroyView.
     */
    private void showProgress() {

        // Drops the reference to any previous dialog before building a new one.
        progressDialog = null;

        // Below Honeycomb the themed constructor and THEME_HOLO_LIGHT are not available, so the
        // plain constructor is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
        } else {
            progressDialog = new ProgressDialog(getActivity());
        }

        progressDialog.setMessage("Loading..");
        progressDialog.setCancelable(false);
        // Called from onPreExecute on the UI thread, so the dialog is up before the background
        // query starts.
        progressDialog.show();
    }

    private void hideProgress() {
        // The check turns a second call into a no-op. Both the post-execute step and onDestroyView
        // call this, and whichever runs later finds the dialog already dismissed.
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * Must finish before LoadJokesTask runs, because loadJokes reads from this helper.
     * createDatabase runs first, and the helper is opened only if that step did not throw.
     */
    private void initDatabase() {
        try {
            database = new DatabaseHelper(getActivity());
            database.createDatabase();

        } catch (IOException ioe) {
            // Wrapping the IOException in an Error makes it unchecked and outside Exception, so
            // handlers that catch only Exception will not stop it.
            throw new Error("Unable to create database");
        }

        try {
            database.openDatabase();
        } catch (SQLException sqle) {
            // android.database.SQLException is unchecked, so it is passed up unchanged and
            // onActivityCreated does not go on to start the load.
            throw sqle;
        }
    }

    /**
     * Returns a fragment with no arguments bundle; everything it needs is set up in
     * onActivityCreated.
     */
    public static CategoryFragment3 newInstance() {
        return new CategoryFragment3();
    }

    /**
     * Runs on the AsyncTask worker thread, not the UI thread. It fills jokes with the rows for
     * category argument 2 and appends the same rows to allJokes.
     */
    public void loadJokes() {
        jokes = database.getJokes(2);

        allJokes.addAll(jokes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.c_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order below matters. The tabs and list must be looked up before the task can bind
        // the adapter, and the database must be open before the task's background query runs.
        super.onActivityCreated(savedInstanceState);

        setupCategoryButtons();
        // Writes the header through a static method on NewMainActivity rather than through this
        // fragment's own activity reference.
        NewMainActivity.setHeaderText("Child");

        initExtras();
        initDatabase();

        loadJokesTask = new LoadJokesTask();
        // execute runs onPreExecute synchronously on this thread, so the progress dialog exists
        // before this method returns.
        loadJokesTask.execute();
    }

    /**
     * The String parameter type is unused: no arguments are passed to execute. The String result
     * is always null, since doInBackground returns null.
     */
    class LoadJokesTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected String doInBackground(String... args) {
            // The query result is handed over through the jokes field rather than through the
            // return value.
            loadJokes();

            return null;
        }

        /**
         * AsyncTask calls this on the UI thread only if the task was not cancelled. A task
         * cancelled in onDestroyView does not reach showAdapter.
         */
        protected void onPostExecute(String file_url) {

            showAdapter(file_url);

        }

        /**
         * Takes the null result from doInBackground and ignores it, apart from passing it to
         * AsyncTask's own onPostExecute.
         */
        protected void showAdapter(String file_url){
            super.onPostExecute(file_url);
            // The dialog is dismissed before the adapter is built, so it is gone even if building
            // the adapter throws.
            hideProgress();

            // Built from jokes, the list loadJokes just replaced, with getActivity() as the
            // context. The trailing 2 is the same value loadJokes passed to getJokes.
            adapter = new JokeAdapter(getActivity(), jokes, 0, 0, "english", 2);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroyView() {
        // A load still running must not reach this view or its dialog once they are gone.
        loadJokesTask.cancel(false);
        // Dismisses the dialog here in case the task has not yet reached its post-execute step.
        hideProgress();
        // Closes the connection that initDatabase opened; the next onActivityCreated creates and
        // opens a new helper.
        database.close();
        // The superclass call comes last, after this fragment's own cleanup has run.
        super.onDestroyView();
    }
}
