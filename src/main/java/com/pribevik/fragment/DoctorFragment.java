/*
 * Shows a list of jokes read from a local database, with a row of twelve selectable text-view tabs
 * above it. Once the activity exists, onActivityCreated wires the tabs, sets the header, opens the
 * database and starts LoadDataTask. That task shows a blocking progress dialog and calls
 * loadEntities on a worker thread. Back on the UI thread it hides the dialog and binds the loaded
 * list to the ListView through a JokeAdapter. Each tab click highlights that tab, clears the other
 * tabs' backgrounds and asks NewMainActivity to show the fragment FragmentFactory builds for that
 * tab's index; onDestroyView cancels the task, dismisses the dialog and closes the database.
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

public class DoctorFragment extends Fragment {

    /**
     * Holds the fully qualified name of this class; it is public, static and not final, so other
     * code can read or reassign it.
     */
    public static String CLASS_NAME = DoctorFragment.class.getName();
    /**
     * Looked up in setupButtons; updateList needs it to be set before it binds the adapter.
     */
    ListView listView;
    /**
     * Rebuilt on every updateList call around the current entities list.
     */
    JokeAdapter adapter;
    /**
     * Each click listener reads these fields when the click happens, not when the listener is
     * registered, so buttonA's listener can use tabs that are assigned later in setupButtons.
     */
    TextView buttonA, buttonB, buttonC, buttonD, buttonE, buttonF, buttonG, buttonH, buttonI, buttonJ, buttonK, buttonOther;
    int count = 0;
    /**
     * Index of the last tapped tab: 0 for buttonA through 10 for buttonK, and 11 for buttonOther.
     * Each click writes it just before passing it to FragmentFactory.
     */
    int selectedIndex;
    /**
     * Created and opened in setupDatabase and closed in onDestroyView; loadEntities reads from it
     * on the worker thread in between.
     */
    DatabaseHelper database;
    /**
     * Set by showProgress and read by hideProgress; it stays null until the first load starts.
     */
    ProgressDialog progressDialog;
    /**
     * Kept so onDestroyView can cancel the task; a new one is created on each onActivityCreated.
     */
    LoadDataTask loadDataTask;
    /**
     * Replaced as a whole by each loadEntities call with the list getJokes returns, and this is
     * the list handed to the adapter.
     */
    ArrayList<ShowDataEntity> entities = new ArrayList<>();
    /**
     * Gets every loaded list appended to it, so it grows across loads; for example, two loads of
     * 20 rows leave 40 entries here while entities holds 20.
     */
    ArrayList<ShowDataEntity> allEntities = new ArrayList<>();

    /**
     * Takes no arguments because the fragment holds no constructor state; all setup happens in
     * onActivityCreated.
     */
    public static DoctorFragment newInstance() {
        return new DoctorFragment();
    }

    /**
     * Builds a fresh dialog on each call and stores it in progressDialog so that hideProgress can
     * find it.
     */
    private void showProgress() {
        progressDialog = null;
        // From API 11 on, the Holo light theme is passed explicitly; older platforms get the
        // default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
        } else {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage("Loading..");
        // Because the dialog is not cancelable, back presses and outside taps leave it showing,
        // and only hideProgress closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog was built or the dialog is already dismissed, so both updateList
     * and onDestroyView may call it.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Looks up each view through the activity rather than through this fragment's own view, so
     * R.id.listpreparation and the btn IDs must be reachable from the activity's hierarchy when
     * this runs. onActivityCreated calls it after onCreateView has inflated d_layout.
     */
    private void setupButtons() {
        listView = (ListView) getActivity().findViewById(R.id.listpreparation);
        buttonA = (TextView) getActivity().findViewById(R.id.btnA);
        buttonA.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The same highlight pattern runs in every listener: paint the tapped tab's
                // background, make every other tab transparent (#00000000 has alpha 0), then set
                // the tapped tab's text color.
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

                // Tab indexes follow the order in which the tabs are assigned. The value picks
                // what FragmentFactory.createFragment returns, and the static
                // NewMainActivity.showFragment displays it.
                selectedIndex = 0;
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

                // Same steps as buttonA's listener, differing only in which tab is highlighted and
                // in the index 1.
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
                buttonI.setBackgroundColor(Color.parseColor("#00000000"));
                buttonH.setBackgroundColor(Color.parseColor("#00000000"));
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
                buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
                buttonI.setBackgroundColor(Color.parseColor("#00000000"));
                buttonB.setBackgroundColor(Color.parseColor("#00000000"));
                buttonH.setBackgroundColor(Color.parseColor("#00000000"));
                buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setTextColor(Color.parseColor("#ffffe1"));

                selectedIndex = 10;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
            }
        });

        // The last tab uses index 11, one past buttonK's 10.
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
                buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
                buttonI.setBackgroundColor(Color.parseColor("#00000000"));
                buttonB.setBackgroundColor(Color.parseColor("#00000000"));
                buttonH.setBackgroundColor(Color.parseColor("#00000000"));
                buttonK.setBackgroundColor(Color.parseColor("#00000000"));
                buttonOther.setTextColor(Color.parseColor("#ffffe1"));

                selectedIndex = 11;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
            }
        });


    }

    /**
     * createDatabase and openDatabase are called in this order: the database is created first,
     * then opened.
     */
    private void setupDatabase() {
        try {
            // The helper is built on the host activity, so this must run while the fragment is
            // attached. It also must run before the load task starts, because doInBackground reads
            // database.
            database = new DatabaseHelper(getActivity());
            database.createDatabase();
        } catch (IOException ioe) {
            // An IOException from createDatabase becomes an Error, which is unchecked and not
            // caught here, so a failed creation ends setup instead of continuing with no database.
            throw new Error("Unable to create database");
        }
        try {
            database.openDatabase();
        } catch (SQLException sqle) {
            // android.database.SQLException is unchecked; rethrowing it keeps its type and
            // message, so callers see the same failure they would from an uncaught call.
            throw sqle;
        }
    }

    /**
     * As an inner, non-static class it can reach the fragment's database, entities, listView and
     * dialog. Its String params and result carry nothing: execute() is called with no arguments
     * and doInBackground returns null.
     */
    class LoadDataTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread, so the dialog is showing before the background
            // query starts.
            showProgress();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread; AsyncTask makes the entities written here visible to
            // onPostExecute on the UI thread.
            loadEntities();
            return null;
        }

        /**
         * Called only from onPostExecute, on the UI thread, after doInBackground finishes. It is
         * skipped if the task was cancelled first, because AsyncTask then calls onCancelled
         * instead.
         */
        protected void updateList(String s) {
            super.onPostExecute(s);
            hideProgress();
            // The 3 given here is the same value that loadEntities passes to getJokes.
            adapter = new JokeAdapter(getActivity(), entities, 0, 0, "english", 3);
            // Setting a new adapter replaces whatever the list showed before.
            listView.setAdapter(adapter);

        }

        @Override
        protected void onPostExecute(String s) {
            updateList(s);
        }
    }

    /**
     * Blocks on the database query, so it runs from doInBackground rather than the UI thread;
     * setupDatabase must have opened database first.
     */
    public void loadEntities() {
        entities = database.getJokes(3);
        allEntities.addAll(entities);
    }

    private void prepareData() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager, which adds the returned view to
        // container itself.
        return inflater.inflate(R.layout.d_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Fragment checks that super.onActivityCreated was called and throws otherwise.
        super.onActivityCreated(savedInstanceState);

        // The order matters here: setupButtons assigns listView, which updateList later uses, and
        // setupDatabase must open database before doInBackground calls getJokes.
        setupButtons();
        // Static call that sets the shared header text; it runs each time this fragment's view is
        // created.
        NewMainActivity.setHeaderText("Doctor");
        prepareData();
        setupDatabase();
        loadDataTask = new LoadDataTask();
        // Started with no parameters; the stages then run in order on the UI thread, on a worker
        // thread and back on the UI thread, as LoadDataTask describes.
        loadDataTask.execute();


    }

    @Override
    public void onDestroyView() {
        // A load still running must not reach this view or its dialog once they are gone.
        loadDataTask.cancel(false);
        // cancel(false) lets a running query finish but suppresses onPostExecute, so updateList
        // would never dismiss the dialog; it is dismissed here instead.
        hideProgress();
        // Closes the helper opened in setupDatabase; the next onActivityCreated builds and opens a
        // new one.
        database.close();
        super.onDestroyView();
    }
}
