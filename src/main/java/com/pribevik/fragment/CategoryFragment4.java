/*
 * Shows a fragment that lists the jokes stored under category 4 in a local database, under a row
 * of twelve tappable labels that switch to other fragments. onCreateView inflates the layout.
 * onActivityCreated then wires the labels, sets the header text, opens the database and starts
 * LoadTask. LoadTask shows a progress dialog, reads the rows off the main thread, and binds them
 * to the list through a JokeAdapter. Each label tap highlights that label and asks NewMainActivity
 * to show the fragment that FragmentFactory builds for the label's index. onDestroyView cancels
 * the task, dismisses the dialog and closes the database. The fields entries, dbHelper and
 * progressDialog are shared between the lifecycle callbacks and the task.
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
import com.entity.ShowDataEntity;
import com.factory.FragmentFactory;
import com.almelix.hindijokes.NewMainActivity;
import com.almelix.hindijokes.R;

import java.io.IOException;
import java.util.ArrayList;

public class CategoryFragment4 extends android.support.v4.app.Fragment {

    /**
     * Holds the fully qualified class name. It is public, static and not final, so other code can
     * read or even reassign it.
     */
    public static String TAG = CategoryFragment4.class.getName();

    /**
     * Tappable labels A through K plus Other. Each is looked up and given its click listener in
     * initButtons, and each listener recolours all twelve.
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
     * The list that receives the adapter in showResult. It is found through the activity in
     * initButtons, which runs before the load starts.
     */
    ListView listView;
    int position = 0;
    /**
     * Holds the last tapped label, 0 for A through 10 for K and 11 for Other, and is passed
     * straight to FragmentFactory.createFragment.
     */
    int selectedIndex;
    /**
     * Created and opened in initDatabase, read on the background thread by loadEntries, and closed
     * in onDestroyView.
     */
    DatabaseHelper dbHelper;
    /**
     * Starts as an empty list. loadEntries replaces it with the list returned by getJokes(4), and
     * showResult then hands it to the adapter.
     */
    ArrayList<ShowDataEntity> entries = new ArrayList<>();
    /**
     * loadEntries appends to this list and nothing here clears it, so it keeps every row loaded
     * during this fragment instance's life.
     */
    ArrayList<ShowDataEntity> allEntries = new ArrayList<>();
    JokeAdapter adapter;
    /**
     * Replaced on each showProgress call. It stays null until the first one, which hideProgress
     * checks for.
     */
    ProgressDialog progressDialog;
    /**
     * Kept so onDestroyView can cancel the load that onActivityCreated started.
     */
    LoadTask loadTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The third argument is false, so the layout is inflated against the container's layout
        // params without being attached to it. Attaching is left to the fragment manager.
        return inflater.inflate(R.layout.e_layout, container, false);
    }


    private void initExtras() {

    }

    /**
     * Every click handler reads all twelve label fields, including ones assigned further down this
     * method. That works because clicks are delivered on the main thread only after this method,
     * called from onActivityCreated, has returned.
     */
    private void initButtons() {

        // Views are looked up through the activity rather than through getView(). By
        // onActivityCreated the fragment's inflated view is attached to the activity, so these ids
        // are found within it.
        listView = (ListView) getActivity().findViewById(R.id.listpreparation);

        buttonA = (TextView) getActivity().findViewById(R.id.btnA);
        buttonA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped label gets the opaque "#AA0000" background. The others get
                // "#00000000", which in Color.parseColor's #AARRGGBB form has zero alpha, making
                // them fully transparent.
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
                // Only the tapped label's text colour is set here.
                buttonA.setTextColor(Color.parseColor("#ffffe1"));

                selectedIndex = 0;

                // Builds the target fragment from the index just stored and hands it to the
                // activity's static showFragment. For example, tapping C stores 2, so
                // FragmentFactory.createFragment(2) is shown.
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

        // The Other label's id is btnother, not a single letter like the others.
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

                // Other uses index 11, one past K's 10, so the factory receives twelve distinct
                // indices 0 through 11 from these labels.
                selectedIndex = 11;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));
            }
        });

    }

    /**
     * Called from LoadTask.onPreExecute, on the main thread, before the background query starts.
     */
    private void showProgress() {
        progressDialog = null;
        // ProgressDialog.THEME_HOLO_LIGHT exists only from Honeycomb onward, so older releases use
        // the constructor without a theme.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            progressDialog = new ProgressDialog(getActivity());
        } else {
            progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
        }
        progressDialog.setMessage("Loading..");
        // Back and outside taps cannot close the dialog; only hideProgress does, once loading has
        // finished or the view is destroyed.
        progressDialog.setCancelable(false);
        progressDialog.show();


    }

    /**
     * The null and isShowing checks let both showResult and onDestroyView call this. A second
     * call, or one made before any dialog exists, does nothing.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Must finish before LoadTask starts, because loadEntries reads dbHelper on the background
     * thread.
     */
    private void initDatabase() {
        try {
            dbHelper = new DatabaseHelper(getActivity());
            // createDatabase has to run before openDatabase below. Its IOException is turned into
            // an Error, an unchecked throwable that is not caught here, so a failure ends
            // onActivityCreated.
            dbHelper.createDatabase();

        } catch (IOException e) {

            throw new Error("Unable to create database");

        }

        try {
            dbHelper.openDatabase();
        } catch (SQLException sqle) {
            // android.database.SQLException is unchecked, so rethrowing it needs no throws clause
            // and it propagates out of onActivityCreated unchanged.
            throw sqle;
        }


    }

    /**
     * Builds the fragment with no arguments Bundle. All setup happens later in the lifecycle
     * callbacks.
     */
    public static CategoryFragment4 newInstance() {
        return new CategoryFragment4();
    }

    /**
     * Inner, non-static class, so its callbacks read and write the enclosing fragment's fields
     * directly. The generic String parameter and String result types are passed along but carry no
     * data: execute is called with no arguments.
     */
    class LoadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Runs on AsyncTask's background thread. Only this path, through loadData and
            // loadEntries, touches the database during loading.
            return loadData(params);
        }

        @Override
        protected void onPostExecute(String result) {
            // Result is always null, since loadData returns null; showResult ignores it.
            showResult(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // execute calls onPreExecute synchronously on the calling main thread, so the dialog
            // is up before the query begins.
            showProgress();
        }

        /**
         * The strings are ignored. The only effect is loadEntries filling the shared entries
         * field.
         */
        protected String loadData(String... strings) {
            loadEntries();
            return null;
        }

        /**
         * Runs on the main thread through onPostExecute, so it may touch views. AsyncTask makes
         * the entries written in doInBackground visible here.
         */
        protected void showResult(String result) {
            // AsyncTask's own onPostExecute does nothing, so this call has no effect beyond
            // keeping the base behaviour.
            super.onPostExecute(result);
            hideProgress();
            // Binds the list loaded for category 4 and passes 4 again as the last argument,
            // matching the category passed to getJokes. A fresh adapter is created on every load.
            adapter = new JokeAdapter(getActivity(), entries, 0, 0, "english", 4);
            listView.setAdapter(adapter);
        }
    }

    public void loadEntries() {
        // Replaces the list reference instead of filling the old one, so an adapter built before
        // this call would keep pointing at the earlier list.
        entries = dbHelper.getJokes(4);
        allEntries.addAll(entries);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so the inflated labels and list exist when initButtons looks
        // them up.
        super.onActivityCreated(savedInstanceState);
        initButtons();
        // Sets the activity's header through a static method, the same way labels switch
        // fragments.
        NewMainActivity.setHeaderText("Husband-Wife");
        initExtras();
        initDatabase();
        loadTask = new LoadTask();
        // Started last so the database is open and listView is assigned before onPreExecute and
        // doInBackground run. An AsyncTask instance can only be executed once, so each
        // onActivityCreated builds a new one.
        loadTask.execute();

    }

    @Override
    public void onDestroyView() {
        // A load still running must not reach this view or its dialog once they are gone.
        loadTask.cancel(false);
        // With false, a running query is not interrupted. AsyncTask then calls onCancelled instead
        // of onPostExecute, so showResult and its second hideProgress never run for this view, and
        // the dialog is dismissed here.
        hideProgress();
        // Closed after the cancel above and before the view is torn down by the superclass.
        dbHelper.close();
        super.onDestroyView();
    }
}
