/*
 * Shows one category screen: a list of entries read from a local database, plus a row of twelve
 * category buttons that open other screens. When the host activity is ready, onActivityCreated
 * looks up the list and buttons, registers the click handlers, opens the database and starts
 * LoadDataTask. The task shows a blocking progress dialog and queries the database on a worker
 * thread into loadedEntries. Back on the main thread it hides the dialog and binds a JokeAdapter
 * over those entries. Each button click paints the buttons and hands a fixed index from 0 to 11 to
 * FragmentFactory, and NewMainActivity shows the result; onDestroyView undoes the setup and so
 * depends on onActivityCreated having run first.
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
import com.entity.ShowDataEntity;
import com.factory.FragmentFactory;
import com.almelix.hindijokes.NewMainActivity;
import com.almelix.hindijokes.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The view, database and task fields stay null until onActivityCreated runs, so onDestroyView and
 * every click handler rely on that callback having completed.
 */
public class CategoryFragment2 extends Fragment {
    /**
     * Holds the fully qualified class name, com.pribevik.fragment.CategoryFragment2.
     */
    public static String TAG = CategoryFragment2.class.getName();

    /**
     * Assigned in initViews and given an adapter only in showResults, on the main thread.
     */
    ListView preparationList;
    /**
     * Created and opened in initDatabase, read by loadData on the worker thread, and closed in
     * onDestroyView.
     */
    DatabaseHelper database;
    int pageIndex = 0;
    /**
     * Replaced, not filled, on each loadData call, and it is the list the adapter is built on.
     */
    ArrayList<ShowDataEntity> loadedEntries = new ArrayList<ShowDataEntity>();
    /**
     * Unlike loadedEntries, this list only grows: each loadData call appends the whole result, so
     * two calls would hold every entry twice. The adapter is not built on it.
     */
    ArrayList<ShowDataEntity> entryList = new ArrayList<ShowDataEntity>();
    ProgressDialog progressDialog;
    LoadDataTask loadDataTask;

    /**
     * Guarded on both null and isShowing because it is called from showResults and again from
     * onDestroyView, so the dialog may already be dismissed when the second call arrives.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Replaced with a new adapter each time a load completes; null until the first load finishes.
     */
    JokeAdapter adapter;
    /**
     * Paired by index with fontSizes: index 1 means the name "Tiny" with size 12, and index 0
     * means "Default" with 16. Both arrays hold five entries and must keep the same length and
     * order.
     */
    final String fontSizeNames[] = {
            "Default",
            "Tiny",
            "Small",
            "Medium",
            "Large"};
    /**
     * The values are not sorted: Default (16) sits between Small (14) and Medium (17), so a size
     * must be found by its position, not by searching for the nearest value.
     */
    final int fontSizes[] = {
            16,
            12,
            14,
            17,
            19};
    /**
     * Ten names with no parallel array in this class; the last entry is "Default".
     */
    final String fontFamilyNames[] = {
            "Adorable",
            "Aspire",
            "Astigma",
            "Boomerang",
            "Calligrapher",
            "Kids",
            "San",
            "Serief",
            "Monospace",
            "Default"};

    /**
     * Builds the helper on the host activity, runs createDatabase and only then openDatabase. An
     * IOException from createDatabase becomes an unchecked Error, and an SQLException from opening
     * propagates unchanged. Either failure aborts onActivityCreated before the load task is
     * created.
     */
    private void initDatabase() {
        try {
            database = new DatabaseHelper(getActivity());
            database.createDatabase();
        } catch (IOException exp) {
            throw new Error("Unable to create database");
        }
        try {
            database.openDatabase();
        } catch (SQLException sqle) {
            throw sqle;
        }
    }

    /**
     * Returns a fresh fragment with no arguments bundle; nothing in this class reads arguments, so
     * no setup is needed before it is shown.
     */
    public static CategoryFragment2 newInstance() {
        return new CategoryFragment2();
    }

    /**
     * Runs on the AsyncTask worker thread through loadEntries, so it must not touch views.
     * getJokes is called with 0 every time, and pageIndex is not consulted.
     */
    public void loadData() {
        loadedEntries = database.getJokes(0);
        entryList.addAll(loadedEntries);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        return inflater.inflate(R.layout.barsharabi, container, false);
    }

    /**
     * Order matters here. initViews must assign buttonA before setupButtonA registers its listener
     * on it. initDatabase must open the database before the task's background step calls getJokes.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // Sets the static header on NewMainActivity to this screen's title each time the
        // activity-created callback runs.
        NewMainActivity.setHeaderText("Bar Sharabi");
        setupButtonA();
        initDatabase();
        // A new task is needed on every run because an AsyncTask instance can be executed only
        // once. execute calls onPreExecute on this main thread before returning, so the progress
        // dialog is up when this method ends.
        loadDataTask = new LoadDataTask();
        loadDataTask.execute();
    }

    /**
     * Inner, non-static class, so it reads and writes the fragment's fields directly: the worker
     * step fills loadedEntries, and the main-thread steps show and hide the dialog and bind the
     * adapter. Its String parameter and result carry nothing, and the result is always null.
     */
    class LoadDataTask extends AsyncTask<String, Void, String> {

        /**
         * Ignores its arguments; the work happens through loadData's side effect on the fragment's
         * fields.
         */
        protected String loadEntries(String... arr) {
            loadData();
            return null;
        }

        /**
         * Reached only from onPostExecute, which AsyncTask calls on the main thread after
         * doInBackground returns, and only if the task was not cancelled. So loadedEntries is
         * complete and the views can be touched here.
         */
        protected void showResults(String str) {
            // Inside the inner class this calls AsyncTask's own onPostExecute hook, not the
            // override below, so it does not recurse into showResults.
            super.onPostExecute(str);
            hideProgress();
            // Built on the latest query result in loadedEntries rather than the accumulated
            // entryList, and stored in the adapter field.
            adapter = new JokeAdapter(getActivity(), loadedEntries, 0, 0, "english", 0);
            preparationList.setAdapter(adapter);
        }

        /**
         * Runs on a worker thread and delegates to loadEntries, which keeps the database query off
         * the main thread.
         */
        @Override
        protected String doInBackground(String... args) {
            return loadEntries(args);
        }

        /**
         * Delegates to showResults, which does the main-thread work.
         */
        @Override
        protected void onPostExecute(String result) {
            showResults(result);
        }

        /**
         * Runs on the main thread before the background step starts, so the non-cancelable dialog
         * covers the whole query.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }
    }

    /**
     * Shows a modal loading dialog and stores it in progressDialog; hideProgress is the only
     * method in this class that dismisses it.
     */
    private void showProgress() {
        progressDialog = null;
        // The two-argument constructor with THEME_HOLO_LIGHT is used only on API 11 (HONEYCOMB)
        // and above, where that theme constant exists. Older devices get the default-themed
        // dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
        else
            progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading..");
        // Not cancelable, so back presses and outside taps leave it showing until showResults or
        // onDestroyView hides it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Every click handler reads all twelve button fields when it runs, so each must be assigned in
     * initViews before any button can be clicked.
     */
    TextView buttonA;
    TextView buttonB;

    // Each category button highlights itself, clears the others and opens its category.
    private void setupButtonA() {
        // Registered apart from the eleven listeners in initViews, so it needs buttonA already
        // assigned there.
        buttonA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "#AA0000" has six hex digits and is parsed as an opaque color. "#00000000" has
                // eight, with the first pair as alpha, so alpha 00 makes the cleared buttons fully
                // transparent.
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
                // Only the clicked button's text color is set; the other buttons keep whatever
                // text color they already had.
                buttonA.setTextColor(Color.parseColor("#ffffe1"));
                // The index, 0 here and 11 for buttonOther, is the only argument given to
                // FragmentFactory, so it alone decides which fragment NewMainActivity is asked to
                // show.
                selectedIndex = 0;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
            }
        });
    }

    TextView buttonC;
    TextView buttonD;
    TextView buttonE;

    TextView buttonG;
    TextView buttonH;
    TextView buttonF;
    TextView buttonI;
    TextView buttonJ;
    TextView buttonK;
    TextView buttonOther;

    /**
     * Last index chosen by a button handler, from 0 to 11. Java starts it at 0, and each click
     * overwrites it.
     */
    int selectedIndex;

    /**
     * Looks up the list and all twelve buttons, and registers handlers for every button except
     * buttonA, whose handler setupButtonA adds. The handlers read the other button fields when
     * clicked, not when registered, so buttonC onward can be assigned after buttonB's handler is
     * created.
     */
    private void initViews() {
        // Searches the activity's view hierarchy, not the view returned by onCreateView, so it
        // relies on that view already being attached when onActivityCreated runs. A missing id
        // gives null, and the setOnClickListener call that follows would then throw.
        buttonA = (TextView) getActivity().findViewById(R.id.btnA);
        preparationList = (ListView) getActivity().findViewById(R.id.listpreparation);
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
                buttonI.setBackgroundColor(Color.parseColor("#00000000"));
                buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000"));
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
                buttonB.setBackgroundColor(Color.parseColor("#00000000"));
                buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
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
                buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
                buttonB.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000"));
                buttonOther.setTextColor(Color.parseColor("#ffffe1"));
                selectedIndex = 11;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
            }
        });
    }

    /**
     * Assumes onActivityCreated ran, since loadDataTask and database are dereferenced without null
     * checks. cancel(false) does not interrupt a query already in progress, but AsyncTask then
     * calls onCancelled instead of onPostExecute, so showResults never binds an adapter to the
     * destroyed list.
     */
    @Override
    public void onDestroyView() {
        // A load still running must not reach this view or its dialog once they are gone.
        loadDataTask.cancel(false);
        // Hidden here because a cancelled task never reaches showResults, the other place the
        // dialog is dismissed.
        hideProgress();
        // Closed on every view teardown; when the view is rebuilt, onActivityCreated creates a new
        // helper and opens the database again.
        database.close();
        super.onDestroyView();
    }
}
