/*
 * Shows a list of jokes read from a local database below a strip of twelve clickable text-view
 * tabs. Once the activity exists, onActivityCreated wires the tabs, sets the header text, opens
 * the database and starts LoadEntitiesTask. That task shows a progress dialog, reads rows through
 * dbHelper on a background thread into entities, and then, on the UI thread, hides the dialog and
 * binds a JokeAdapter to the list. Each tab click recolors the strip, stores that tab's position
 * (0 to 11) in selectedIndex and passes a fragment built by FragmentFactory for that position to
 * NewMainActivity.showFragment. onDestroyView cancels the task, dismisses the dialog and closes
 * the database.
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

/**
 * Fragment that fills the list for one category and lets the user jump to the other categories
 * through the tab strip; it has no constructor arguments and keeps no saved state.
 */
public class CategoryTabFragment extends Fragment {
    /**
     * Fully qualified class name, usable as a log tag or as a fragment transaction tag by other
     * classes.
     */
    public static String TAG = CategoryTabFragment.class.getName();

    /**
     * Created only in showResults, after the background load has finished, so it stays null until
     * the first load completes.
     */
    JokeAdapter adapter;
    /**
     * Looked up from the activity's view hierarchy in setupTabs, not from the view returned by
     * onCreateView.
     */
    ListView categoryList;

    /**
     * Opened in initDatabase before the load task starts, and closed in onDestroyView.
     */
    DatabaseHelper dbHelper;
    /**
     * Recreated on every showProgress call; hideProgress tolerates null, so it is harmless when no
     * dialog was ever shown.
     */
    ProgressDialog progressDialog;
    /**
     * Kept so onDestroyView can cancel the running load.
     */
    LoadEntitiesTask loadEntitiesTask;

    /**
     * Position of the last clicked tab, from 0 for buttonA to 11 for buttonOther, following the
     * order the tabs are wired in setupTabs.
     */
    int selectedIndex;

    int defaultIndex = 0;

    /**
     * Replaced wholesale by loadEntities with the query result, and this same list is handed to
     * the adapter.
     */
    ArrayList<ShowDataEntity> entities = new ArrayList<ShowDataEntity>();
    /**
     * Grows by the contents of entities on every loadEntities call, so two loads would hold each
     * row twice.
     */
    ArrayList<ShowDataEntity> allEntities = new ArrayList<ShowDataEntity>();

    /**
     * The twelve tab views below are assigned only in setupTabs, and every click handler touches
     * all twelve of them.
     */
    TextView buttonA;
    TextView tabB;
    TextView tabC;
    TextView tabD;
    TextView tabE;
    TextView buttonF;
    TextView tabG;
    TextView tabH;
    TextView tabI;
    TextView tabJ;
    TextView buttonK;
    TextView buttonOther;

    private void init() {


    }

    /**
     * Finds each tab view and gives it a click handler that marks it as selected, clears the other
     * eleven and opens the fragment for its position. The handlers refer to fields that are
     * assigned further down in this method. That is safe only because clicks arrive after the
     * whole method has run, so all twelve lookups must stay in here.
     */
    private void setupTabs() {

        // Searching from getActivity() requires these ids to be in the activity's hierarchy by the
        // time onActivityCreated runs; a missing id gives null and the later calls on it would
        // throw NullPointerException.
        categoryList = (ListView) getActivity().findViewById(R.id.listpreparation);

        buttonA = (TextView) getActivity().findViewById(R.id.btnA);
        buttonA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The clicked tab gets an opaque red background to mark it as selected.
                buttonA.setBackgroundColor(Color.parseColor("#AA0000"));

                // An eight-digit value is parsed as ARGB, so alpha 00 makes these backgrounds
                // fully transparent, which clears any earlier highlight.
                tabB.setBackgroundColor(Color.parseColor("#00000000"));
                tabC.setBackgroundColor(Color.parseColor("#00000000"));
                tabD.setBackgroundColor(Color.parseColor("#00000000"));
                tabE.setBackgroundColor(Color.parseColor("#00000000"));
                tabG.setBackgroundColor(Color.parseColor("#00000000"));
                tabH.setBackgroundColor(Color.parseColor("#00000000"));
                buttonF.setBackgroundColor(Color.parseColor("#00000000"));
                tabI.setBackgroundColor(Color.parseColor("#00000000"));
                tabJ.setBackgroundColor(Color.parseColor("#00000000"));
                buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000"));
                // Only the clicked tab's text color is set here; no handler sets the text color of
                // the other tabs back.
                buttonA.setTextColor(Color.parseColor("#ffffe1"));
                // Position 0 is what FragmentFactory.createFragment receives for buttonA; each
                // later tab passes the next integer, up to 11.
                selectedIndex = 0;
                // Navigation is delegated to the static NewMainActivity.showFragment with a fresh
                // fragment each time, including when the tab that is already selected is clicked
                // again.
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
            }
        });

        tabB = (TextView) getActivity().findViewById(R.id.btnB);
        tabB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tabB.setBackgroundColor(Color.parseColor("#AA0000"));

                buttonA.setBackgroundColor(Color.parseColor("#00000000"));
                tabC.setBackgroundColor(Color.parseColor("#00000000"));
                tabD.setBackgroundColor(Color.parseColor("#00000000"));
                tabE.setBackgroundColor(Color.parseColor("#00000000"));
                tabG.setBackgroundColor(Color.parseColor("#00000000"));
                tabH.setBackgroundColor(Color.parseColor("#00000000"));
                buttonF.setBackgroundColor(Color.parseColor("#00000000"));
                tabI.setBackgroundColor(Color.parseColor("#00000000"));
                tabJ.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000"));
                buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
                tabB.setTextColor(Color.parseColor("#ffffe1"));
                selectedIndex = 1;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
            }
        });

        tabC = (TextView) getActivity().findViewById(R.id.btnC);
        tabC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tabC.setBackgroundColor(Color.parseColor("#AA0000"));

                buttonA.setBackgroundColor(Color.parseColor("#00000000"));
                tabB.setBackgroundColor(Color.parseColor("#00000000"));
                tabD.setBackgroundColor(Color.parseColor("#00000000"));
                tabE.setBackgroundColor(Color.parseColor("#00000000"));
                tabG.setBackgroundColor(Color.parseColor("#00000000"));
                tabH.setBackgroundColor(Color.parseColor("#00000000"));
                buttonF.setBackgroundColor(Color.parseColor("#00000000"));
                tabI.setBackgroundColor(Color.parseColor("#00000000"));
                tabJ.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000"));
                buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
                tabC.setTextColor(Color.parseColor("#ffffe1"));
                selectedIndex = 2;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
            }
        });

        tabD = (TextView) getActivity().findViewById(R.id.btnD);
        tabD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tabD.setBackgroundColor(Color.parseColor("#AA0000"));

                buttonA.setBackgroundColor(Color.parseColor("#00000000"));
                tabC.setBackgroundColor(Color.parseColor("#00000000"));
                tabB.setBackgroundColor(Color.parseColor("#00000000"));
                tabE.setBackgroundColor(Color.parseColor("#00000000"));
                tabG.setBackgroundColor(Color.parseColor("#00000000"));
                tabH.setBackgroundColor(Color.parseColor("#00000000"));
                buttonF.setBackgroundColor(Color.parseColor("#00000000"));
                tabI.setBackgroundColor(Color.parseColor("#00000000"));
                tabJ.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000"));
                buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
                tabD.setTextColor(Color.parseColor("#ffffe1"));
                selectedIndex = 3;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
            }
        });

        tabE = (TextView) getActivity().findViewById(R.id.btnE);
        tabE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tabE.setBackgroundColor(Color.parseColor("#AA0000"));

                buttonA.setBackgroundColor(Color.parseColor("#00000000"));
                tabC.setBackgroundColor(Color.parseColor("#00000000"));
                tabD.setBackgroundColor(Color.parseColor("#00000000"));
                tabB.setBackgroundColor(Color.parseColor("#00000000"));
                tabG.setBackgroundColor(Color.parseColor("#00000000"));
                tabH.setBackgroundColor(Color.parseColor("#00000000"));
                buttonF.setBackgroundColor(Color.parseColor("#00000000"));
                tabI.setBackgroundColor(Color.parseColor("#00000000"));
                tabJ.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000"));
                buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
                tabE.setTextColor(Color.parseColor("#ffffe1"));
                selectedIndex = 4;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
            }
        });

        // buttonF's handler follows the same pattern with position 5.
        buttonF = (TextView) getActivity().findViewById(R.id.btnF);
        buttonF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This blue background is overwritten by the red on the next line before the view
                // is redrawn, so only red is shown.
                buttonF.setBackgroundColor(Color.BLUE);

                buttonF.setBackgroundColor(Color.parseColor("#AA0000"));

                buttonA.setBackgroundColor(Color.parseColor("#00000000"));
                tabC.setBackgroundColor(Color.parseColor("#00000000"));
                tabD.setBackgroundColor(Color.parseColor("#00000000"));
                tabE.setBackgroundColor(Color.parseColor("#00000000"));
                tabG.setBackgroundColor(Color.parseColor("#00000000"));
                tabH.setBackgroundColor(Color.parseColor("#00000000"));
                tabB.setBackgroundColor(Color.parseColor("#00000000"));
                tabI.setBackgroundColor(Color.parseColor("#00000000"));
                tabJ.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000"));
                buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
                buttonF.setTextColor(Color.parseColor("#ffffe1"));
                selectedIndex = 5;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
            }
        });

        // tabG, tabH, tabI, tabJ, buttonK and buttonOther follow the same pattern with positions 6
        // to 11.
        tabG = (TextView) getActivity().findViewById(R.id.btnG);
        tabG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tabG.setBackgroundColor(Color.parseColor("#AA0000"));

                buttonA.setBackgroundColor(Color.parseColor("#00000000"));
                tabC.setBackgroundColor(Color.parseColor("#00000000"));
                tabD.setBackgroundColor(Color.parseColor("#00000000"));
                tabE.setBackgroundColor(Color.parseColor("#00000000"));
                tabB.setBackgroundColor(Color.parseColor("#00000000"));
                buttonF.setBackgroundColor(Color.parseColor("#00000000"));
                tabI.setBackgroundColor(Color.parseColor("#00000000"));
                tabJ.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000"));
                tabH.setBackgroundColor(Color.parseColor("#00000000"));
                buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
                tabG.setTextColor(Color.parseColor("#ffffe1"));
                selectedIndex = 6;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));

            }
        });



        tabH = (TextView) getActivity().findViewById(R.id.btnH);
        tabH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tabH.setBackgroundColor(Color.parseColor("#AA0000"));

                buttonA.setBackgroundColor(Color.parseColor("#00000000"));
                tabC.setBackgroundColor(Color.parseColor("#00000000"));
                tabD.setBackgroundColor(Color.parseColor("#00000000"));
                tabE.setBackgroundColor(Color.parseColor("#00000000"));
                tabG.setBackgroundColor(Color.parseColor("#00000000"));
                buttonF.setBackgroundColor(Color.parseColor("#00000000"));
                tabI.setBackgroundColor(Color.parseColor("#00000000"));
                tabJ.setBackgroundColor(Color.parseColor("#00000000"));
                tabB.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000"));
                buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
                tabH.setTextColor(Color.parseColor("#ffffe1"));
                selectedIndex = 7;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));

            }
        });

        tabI = (TextView) getActivity().findViewById(R.id.btnI);
        tabI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tabI.setBackgroundColor(Color.parseColor("#AA0000"));
                // tabG is first set to red and then set to transparent further down in the same
                // handler, so it ends up transparent; the same order appears in the tabJ, buttonK
                // and buttonOther handlers.
                tabG.setBackgroundColor(Color.parseColor("#AA0000"));
                buttonA.setBackgroundColor(Color.parseColor("#00000000"));
                tabC.setBackgroundColor(Color.parseColor("#00000000"));
                tabD.setBackgroundColor(Color.parseColor("#00000000"));
                tabE.setBackgroundColor(Color.parseColor("#00000000"));
                tabG.setBackgroundColor(Color.parseColor("#00000000"));
                buttonF.setBackgroundColor(Color.parseColor("#00000000"));
                tabH.setBackgroundColor(Color.parseColor("#00000000"));
                tabJ.setBackgroundColor(Color.parseColor("#00000000"));
                tabB.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000"));
                buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
                tabI.setTextColor(Color.parseColor("#ffffe1"));
                selectedIndex = 8;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
            }
        });

        tabJ = (TextView) getActivity().findViewById(R.id.btnJ);
        tabJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tabJ.setBackgroundColor(Color.parseColor("#AA0000"));
                tabG.setBackgroundColor(Color.parseColor("#AA0000"));
                buttonA.setBackgroundColor(Color.parseColor("#00000000"));
                tabC.setBackgroundColor(Color.parseColor("#00000000"));
                tabD.setBackgroundColor(Color.parseColor("#00000000"));
                tabE.setBackgroundColor(Color.parseColor("#00000000"));
                tabG.setBackgroundColor(Color.parseColor("#00000000"));
                buttonF.setBackgroundColor(Color.parseColor("#00000000"));
                tabI.setBackgroundColor(Color.parseColor("#00000000"));
                tabH.setBackgroundColor(Color.parseColor("#00000000"));
                tabB.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000"));
                buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
                tabJ.setTextColor(Color.parseColor("#ffffe1"));
                selectedIndex = 9;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
            }
        });

        buttonK = (TextView) getActivity().findViewById(R.id.btnK);
        buttonK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                buttonK.setBackgroundColor(Color.parseColor("#AA0000"));
                tabG.setBackgroundColor(Color.parseColor("#AA0000"));
                buttonA.setBackgroundColor(Color.parseColor("#00000000"));
                tabC.setBackgroundColor(Color.parseColor("#00000000"));
                tabD.setBackgroundColor(Color.parseColor("#00000000"));
                tabE.setBackgroundColor(Color.parseColor("#00000000"));
                tabG.setBackgroundColor(Color.parseColor("#00000000"));
                buttonF.setBackgroundColor(Color.parseColor("#00000000"));
                tabH.setBackgroundColor(Color.parseColor("#00000000"));
                tabI.setBackgroundColor(Color.parseColor("#00000000"));
                tabB.setBackgroundColor(Color.parseColor("#00000000"));
                tabJ.setBackgroundColor(Color.parseColor("#00000000"));
                buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setTextColor(Color.parseColor("#ffffe1"));
                selectedIndex = 10;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
            }
        });

        buttonOther = (TextView) getActivity().findViewById(R.id.btnother);
        buttonOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                buttonOther.setBackgroundColor(Color.parseColor("#AA0000"));
                tabG.setBackgroundColor(Color.parseColor("#AA0000"));
                buttonA.setBackgroundColor(Color.parseColor("#00000000"));
                tabC.setBackgroundColor(Color.parseColor("#00000000"));
                tabD.setBackgroundColor(Color.parseColor("#00000000"));
                tabE.setBackgroundColor(Color.parseColor("#00000000"));
                tabG.setBackgroundColor(Color.parseColor("#00000000"));
                buttonF.setBackgroundColor(Color.parseColor("#00000000"));
                tabH.setBackgroundColor(Color.parseColor("#00000000"));
                tabI.setBackgroundColor(Color.parseColor("#00000000"));
                tabB.setBackgroundColor(Color.parseColor("#00000000"));
                tabJ.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000"));
                buttonOther.setTextColor(Color.parseColor("#ffffe1"));
                selectedIndex = 11;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
            }
        });

    }

    /**
     * Builds a new modal dialog each time it is called, with the light Holo theme on API 11 and
     * later and the default dialog style on older devices.
     */
    private void showProgress() {
        progressDialog = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
        } else {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage("Loading..");
        // With cancelable false, the back button cannot dismiss the dialog, so only hideProgress
        // removes it: from showResults after a load, or from onDestroyView.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Dismisses only a dialog that is still showing, so calling it twice, or before showProgress,
     * does nothing.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Creates the helper and asks it to create and then open the database. Both steps run on the
     * calling thread, which is the UI thread when called from onActivityCreated.
     */
    private void initDatabase() {
        try {
            dbHelper = new DatabaseHelper(getActivity());
            dbHelper.createDatabase();
        } catch (IOException e) {
            // An IOException is turned into an Error, which ordinary catch (Exception) blocks do
            // not catch, so a failed create ends the app rather than leaving dbHelper unopened.
            throw new Error("Unable to create database");
        }
        try {
            dbHelper.openDatabase();
        } catch (SQLException sqle) {
            // android.database.SQLException is unchecked, so rethrowing it unchanged just sends
            // the open failure up to onActivityCreated's caller.
            throw sqle;
        }
    }

    /**
     * Returns a fragment with no arguments bundle; everything it shows comes from the database in
     * onActivityCreated.
     */
    public static CategoryTabFragment newInstance() {
        return new CategoryTabFragment();
    }

    /**
     * Runs on the AsyncTask's background thread through loadData, so it must not touch views; it
     * needs initDatabase to have run first.
     */
    public void loadEntities() {
        // The argument 7 selects which rows getJokes returns, and the same 7 is also passed to the
        // JokeAdapter in showResults.
        entities = dbHelper.getJokes(7);
        allEntities.addAll(entities);
    }

    /**
     * Inflates the layout without attaching it, since the fragment manager attaches the returned
     * view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.d_layout, container, false);
    }

    /**
     * The order here matters: tabs are wired first, the database must be open before the task is
     * created, and the task's onPreExecute shows the dialog on the UI thread during execute().
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Done here rather than in onCreateView because the lookups go through the activity, whose
        // hierarchy is complete only once the activity has been created.
        setupTabs();

        NewMainActivity.setHeaderText("Office Work");
        init();
        initDatabase();
        loadEntitiesTask = new LoadEntitiesTask();
        // An AsyncTask instance can run only once, so each pass through onActivityCreated builds a
        // new task.
        loadEntitiesTask.execute();
    }

    /**
     * Non-static inner task that reaches into the fragment's fields and helpers: the load itself
     * runs in doInBackground, and the results are bound in onPostExecute on the UI thread.
     */
    class LoadEntitiesTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        /**
         * Always returns null; the loaded rows are passed through the fragment's entities field,
         * not through the task's result.
         */
        protected String loadData(String... params) {

            loadEntities();

            return null;
        }

        /**
         * Runs on the UI thread after a load that was not cancelled; a cancelled task gets
         * onCancelled instead, so nothing is bound after onDestroyView.
         */
        protected void showResults(String s) {

            super.onPostExecute(s);

            hideProgress();

            // The adapter receives the entities list object itself, so changes made to that list
            // later would show up in this adapter.
            adapter = new JokeAdapter(getActivity(), entities, 0, 0, "english", 7);
            categoryList.setAdapter(adapter);

        }

        /**
         * Moves the database read off the UI thread; the params argument is passed along but
         * ignored by loadData.
         */
        @Override
        protected String doInBackground(String... params) {
            return loadData(params);
        }

        /**
         * AsyncTask calls this on the UI thread with doInBackground's null return value.
         */
        @Override
        protected void onPostExecute(String s) {
            showResults(s);
        }
    }

    /**
     * Releases what onActivityCreated acquired before the view is torn down: the task, the dialog
     * and the database helper.
     */
    @Override
    public void onDestroyView() {
        // A load still running must not reach this view or its dialog once they are gone.
        loadEntitiesTask.cancel(false);
        // Covers the case where the view goes away while a load is still in progress and its
        // dialog is showing.
        hideProgress();
        // Closes the helper opened in initDatabase; the next onActivityCreated builds and opens a
        // new one.
        dbHelper.close();
        super.onDestroyView();
    }
}
