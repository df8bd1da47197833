/*
 * Fragment that shows a list of entries read from a local database, under a row of twelve tab
 * labels that switch to other screens. When a tab is tapped, it turns red, the other eleven are
 * cleared, and the host activity is asked to show the fragment that FragmentFactory builds for
 * that tab's index (0 to 11). After the layout is inflated, onActivityCreated wires the tabs, sets
 * the header, opens the database and starts LoadEntriesTask. That task shows a modal progress
 * dialog, fills showDataList off the UI thread, then binds the list to the ListView through a
 * JokeAdapter. onDestroyView cancels the task, hides the dialog and closes the database opened
 * earlier.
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

public class CategoryFragment6 extends Fragment {
    int startIndex = 0;
    /**
     * Index of the last tapped tab, from 0 for tabA to 11 for tabOther, handed straight to
     * FragmentFactory.createFragment.
     */
    int selectedIndex;
    ListView listView;
    /**
     * Found through the activity's view tree in initViews. Every tab's listener writes to all
     * twelve fields, so all must be assigned before the first tap. initViews assigns them all in
     * one pass on the UI thread, so that holds.
     */
    TextView tabA;
    TextView tabB;
    TextView tabC;
    TextView tabD;
    TextView tabE;
    TextView tabF;
    TextView tabOther;
    TextView tabK;
    TextView tabJ;
    TextView tabI;
    TextView tabH;
    TextView tabG;

    DatabaseHelper databaseHelper;
    JokeAdapter adapter;
    /**
     * Starts empty and is replaced whole, not appended to, by loadShowData on the worker thread.
     * It is read back on the UI thread in showResults, after AsyncTask has handed the result over.
     */
    ArrayList<ShowDataEntity> showDataList=new ArrayList<ShowDataEntity>();
    /**
     * Null until showProgress runs. hideProgress checks for null, so it may run before a dialog
     * exists.
     */
    ProgressDialog progressDialog;
    LoadEntriesTask task;
    /**
     * Fully qualified class name, computed once when the class loads.
     */
    public static String className = CategoryFragment6.class.getName();

    private void initData() {
    }

    /**
     * Views are looked up with getActivity().findViewById, not on the fragment's own view. This
     * works only once the inflated layout is attached to the activity, which is why it is called
     * from onActivityCreated. Each listener follows the same steps: red background on itself,
     * transparent background on the others, light text on itself, store the index, ask for the new
     * fragment.
     */
    private void initViews() {
        listView= (ListView) getActivity().findViewById(R.id.listpreparation);
        tabA = (TextView) getActivity().findViewById(R.id.btnA);
        tabA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Color.parseColor reads "#AA0000" as opaque red (#RRGGBB form). "#00000000" is
                // the #AARRGGBB form with alpha 00, so the other tabs become fully transparent.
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
                // Only the tapped tab's text color is set; the other tabs keep whatever text color
                // they already had.
                tabA.setTextColor(Color.parseColor("#ffffe1"));


                selectedIndex = 0;
                // A new fragment is built on every tap, even when the tab that is already selected
                // is tapped again.
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));

            }

        });
        tabB = (TextView) getActivity().findViewById(R.id.btnB);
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


                selectedIndex=1;
                // Same steps as tabA, with index 1.
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));

            }

        });
        tabC = (TextView) getActivity().findViewById(R.id.btnC);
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


                selectedIndex =2;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));

            }

        });
        tabD = (TextView) getActivity().findViewById(R.id.btnD);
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


                selectedIndex =3;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));

            }

        });
        tabE = (TextView) getActivity().findViewById(R.id.btnE);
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


                selectedIndex =4;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));

            }

        });
        tabF = (TextView) getActivity().findViewById(R.id.btnF);
        tabF.setOnClickListener(new View.OnClickListener() {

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


                // Index 5 belongs to tabF, even though tabG through tabK come later in the field
                // list.
                selectedIndex =5;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));

            }

        });
        tabG = (TextView) getActivity().findViewById(R.id.btnG);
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


                selectedIndex =6;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));

            }

        });
        tabH = (TextView) getActivity().findViewById(R.id.btnH);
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


                selectedIndex =7;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));

            }

        });
        tabI = (TextView) getActivity().findViewById(R.id.btnI);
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


                // tabI through tabK continue the order with indexes 8, 9 and 10.
                selectedIndex =8;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));

            }

        });
        tabJ = (TextView) getActivity().findViewById(R.id.btnJ);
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


                selectedIndex =9;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));

            }

        });
        tabK = (TextView) getActivity().findViewById(R.id.btnK);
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
                tabH.setBackgroundColor(Color.parseColor("#00000000"));
                tabI.setBackgroundColor(Color.parseColor("#00000000"));
                tabB.setBackgroundColor(Color.parseColor("#00000000"));
                tabJ.setBackgroundColor(Color.parseColor("#00000000"));
                tabOther.setBackgroundColor(Color.parseColor("#00000000"));
                tabK.setTextColor(Color.parseColor("#ffffe1"));


                selectedIndex =10;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));

            }

        });
        // tabOther is the last tab and takes index 11, the highest value selectedIndex can hold.
        tabOther = (TextView) getActivity().findViewById(R.id.btnother);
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


                selectedIndex =11;
                NewMainActivity.showFragment(FragmentFactory.createFragment(selectedIndex));

            }

        });

    }

    /**
     * Builds a new dialog on every call and replaces any earlier reference. The Holo light theme
     * constant is used only on API 11 (Honeycomb) and above; older devices get the default dialog
     * style.
     */
    private void showProgress() {
        progressDialog = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
            } else {
                progressDialog = new ProgressDialog(getActivity());
            }

        progressDialog.setMessage("Loading..");
        // The dialog cannot be dismissed with the back button, which keeps it up until
        // hideProgress runs after the load or in onDestroyView.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }



    /**
     * Called from showResults and again from onDestroyView. The isShowing check makes the second
     * call, or a call after dismissal, do nothing.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Opening happens in two steps, so createDatabase must run before openDatabase. An IOException
     * becomes an unchecked Error, and an SQLException (a runtime exception) is thrown again as it
     * is. Either one ends onActivityCreated before the load task is created.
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

    /**
     * Returns a fragment with no arguments bundle; all setup happens in the lifecycle callbacks.
     */
    public static CategoryFragment6 newInstance() {
        return new CategoryFragment6();
    }

    /**
     * Runs on the AsyncTask worker thread, so it only swaps the list reference and touches no
     * views. databaseHelper must already be open, which setupDatabase makes sure of before the
     * task starts.
     */
    public void loadShowData() {
        showDataList = databaseHelper.getJokes(10);
    }

    /**
     * Passes false for attachToRoot because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.d_layout, container, false);
    }

    /**
     * The order matters: views are wired first, and the database is opened before the task starts,
     * because doInBackground reads databaseHelper.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews();
        // Sets the host activity's header through a static method, each time this fragment's
        // activity is created.
        NewMainActivity.setHeaderText("Lowyer");
        initData();
        setupDatabase();

        // A new task is made for every onActivityCreated, because an AsyncTask instance can be
        // executed only once.
        task = new LoadEntriesTask();
        task.execute();
    }

    /**
     * Inner, non-static class, so it reads and writes the fragment's fields directly. It takes no
     * String parameters, and doInBackground always returns null, so the result carries no data;
     * the loaded list travels through showDataList.
     */
    class LoadEntriesTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog is already showing when
            // the query starts.
            showProgress();
        }

        @Override
        protected String doInBackground(String... params) {
            loadShowData();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // result is always null here; showResults uses the field, not this argument.
            showResults(result);
        }

        /**
         * Builds a fresh adapter over the list that was just loaded, and dismisses the dialog
         * first so the list appears as soon as it is bound.
         */
        private void showResults(String result) {
            hideProgress();
            adapter = new JokeAdapter(getActivity(), showDataList,0,0,"english",10);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroyView() {
        // A load still running must not reach this view or its dialog once they are gone.
        task.cancel(false);
        // The dialog cannot be cancelled by the user, so this call and showResults are the only
        // paths that remove it.
        hideProgress();
        // Closes the helper opened in setupDatabase. The next onActivityCreated builds and opens a
        // new helper.
        databaseHelper.close();
        super.onDestroyView();
    }
}
