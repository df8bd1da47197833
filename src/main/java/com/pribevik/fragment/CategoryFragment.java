/*
 * Shows a category screen with a row of twelve tappable text labels above a list filled from a
 * local database. On activity creation the fragment finds and wires the labels, sets the header
 * text, opens the database and starts a background task that queries rows and hands them to the
 * list, with a non-cancelable progress dialog up meanwhile. Tapping a label highlights it, clears
 * the other labels' backgrounds, records its position from 0 to 11 and asks the main activity to
 * show the fragment the factory builds for that position. The task shares dbHelper, loadedItems,
 * items and progressDialog with the fragment, and onDestroyView cancels it, hides the dialog and
 * closes the database.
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
 * Built through newInstance and driven by the fragment lifecycle; the views it touches exist only
 * between onActivityCreated and onDestroyView.
 */
public class CategoryFragment extends Fragment {
	
	/**
	 * Fully qualified class name, exposed as a static string so other code can refer to this
	 * fragment type without an instance.
	 */
	public static String CLASS_NAME = CategoryFragment.class.getName();
	/**
	 * The twelve category labels, in no particular order here; their click positions follow letter
	 * order instead, with A at 0, K at 10 and buttonOther at 11. All are null until initViews
	 * runs.
	 */
	TextView buttonA,buttonB,buttonC,buttonD,buttonE,buttonG,
			 buttonH,buttonF,buttonK,buttonI,buttonJ,buttonOther;
    ListView preparationList;
   
    JokeAdapter adapter;
    DatabaseHelper dbHelper;
    int offset=0;
    /**
     * Rows from the latest query only; loadItems replaces this reference on each call, and
     * onPostExecute hands it to the adapter.
     */
    ArrayList<ShowDataEntity> loadedItems=new ArrayList<ShowDataEntity>();
    /**
     * Accumulates every query's rows: if one query returns 20 rows and a second returns 20 more,
     * items holds 40 while loadedItems holds the last 20.
     */
    ArrayList<ShowDataEntity> items=new ArrayList<ShowDataEntity>();
    
	/**
	 * Position of the last tapped label, 0 to 11, passed to FragmentFactory.createFragment to
	 * choose the next screen.
	 */
	int selectedIndex;
	/**
	 * Null until showProgress runs; hideProgress checks for that before dismissing.
	 */
	ProgressDialog progressDialog;
	/**
	 * Kept so onDestroyView can cancel the load; assigned in onActivityCreated just before it is
	 * executed.
	 */
	LoadItemsTask loadItemsTask;
	/**
	 * Wires only buttonA, so it must run after initViews has assigned buttonA and the other
	 * labels; otherwise setOnClickListener is called on null.
	 */
	private void bindButtonAListener() {
       	
		buttonA.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The tapped label gets the highlight colour, and every other label is set to
				// "#00000000", an ARGB value with zero alpha, so it is fully transparent.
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
				// Position 0 belongs to buttonA; the other handlers use 1 through 11 in letter
				// order.
				selectedIndex=0;

				// The main activity swaps in whatever fragment the factory returns for this
				// position, so the list shown after a tap comes from that fragment, not this one.
				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));
				
				
			}
		});

	}
	/**
	 * Looks up every label and the list through the activity's view hierarchy rather than this
	 * fragment's own root view, so the layout from onCreateView must already be attached, which
	 * holds once onActivityCreated is called.
	 */
	private void initViews() {
		
		buttonA = (TextView)getActivity().findViewById(R.id.btnA);
		
		
		preparationList=(ListView)getActivity().findViewById(R.id.listpreparation);

		buttonB = (TextView)getActivity().findViewById(R.id.btnB);
		// Each handler reads the label fields when it runs, not when it is created, so it can
		// clear labels such as buttonC that are assigned further down; all twelve are set before
		// any tap can happen.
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
				// Each handler repeats the same pattern with its own position; a tap on buttonF,
				// for example, stores 5 and asks the factory for fragment 5.
				selectedIndex=1;

				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));
				
				
			}
		});
		
		buttonC = (TextView)getActivity().findViewById(R.id.btnC);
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
				selectedIndex=2;

				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));
				
				
			}
		});
		
		buttonD = (TextView)getActivity().findViewById(R.id.btnD);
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
				selectedIndex=3;

				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));
				
				
			}
		});
		
		buttonE = (TextView)getActivity().findViewById(R.id.btnE);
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
				selectedIndex=4;

				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));
				
				
			}
		});
		
		buttonF = (TextView)getActivity().findViewById(R.id.btnF);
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
				
				// buttonF takes position 5 even though its field is declared after buttonH,
				// because positions follow the letters, not the declaration order.
				selectedIndex=5;

				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));
				
				
			}
		});
		
		buttonG = (TextView)getActivity().findViewById(R.id.btnG);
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
				selectedIndex=6;

				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));
				
				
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
				
				selectedIndex=7;

				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));
				
				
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
				
				selectedIndex=8;

				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));
				
				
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
				
				selectedIndex=9;

				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));
				
				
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
				buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
				buttonB.setBackgroundColor(Color.parseColor("#00000000"));
				buttonOther.setBackgroundColor(Color.parseColor("#00000000"));
				buttonK.setTextColor(Color.parseColor("#ffffe1"));
				
				selectedIndex=10;

				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));
				
				
			}
		});
        // buttonOther comes last and takes position 11, the highest value any handler stores.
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
				
				buttonH.setBackgroundColor(Color.parseColor("#00000000"));
				buttonI.setBackgroundColor(Color.parseColor("#00000000"));
				buttonB.setBackgroundColor(Color.parseColor("#00000000"));
				buttonJ.setBackgroundColor(Color.parseColor("#00000000"));
				buttonK.setBackgroundColor(Color.parseColor("#00000000"));
				buttonOther.setTextColor(Color.parseColor("#ffffe1"));
				
				selectedIndex=11;

				NewMainActivity.showFragment(FragmentFactory
						.createFragment(selectedIndex));
				
				
			}
		});
        
        
	}
	
	
	
	
	/**
	 * Must run before the load task starts, since loadItems reads dbHelper from the worker thread.
	 */
	private void openDatabase() {
		  try {
	            dbHelper = new DatabaseHelper(getActivity());
	            // Prepares the database before it is opened; an IOException here aborts setup
	            // entirely.
	            dbHelper.createDatabase();
	 
	        } catch (IOException ioe) {
	            // Wrapping the IOException in an Error means the failure is unchecked and escapes
	            // onActivityCreated, so no task is started.
	            throw new Error("Unable to create database");
	        }
	 
	        try {
	            dbHelper.openDatabase();
	        } catch (SQLException sqle) {
	            // android.database.SQLException is unchecked, so rethrowing it unchanged lets a
	            // failed open propagate out of onActivityCreated exactly as if there were no
	            // catch.
	            throw sqle;
	        }
	}
	
	private void showProgress() {
		  // Drops any earlier dialog reference, so hideProgress only ever dismisses the most
		  // recent one.
		  progressDialog = null;
		  // From Honeycomb on, the dialog is built with the holo light theme; older versions get
		  // the default constructor.
		  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		      progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
		  else 
		      progressDialog = new ProgressDialog(getActivity());
		  progressDialog.setMessage("Loading..");
		  // Not cancelable, so the dialog stays up until onPostExecute or onDestroyView dismisses it.
		  progressDialog.setCancelable(false);
		  progressDialog.show();
	 }
	 
	 private void hideProgress() {
		  // Safe to call when no dialog was created or it was already dismissed, which lets both
		  // onPostExecute and onDestroyView call it.
		  if (progressDialog != null && progressDialog.isShowing()) 
		      progressDialog.dismiss();
	 }
	 /**
	  * Plain factory with no arguments; the fragment reads nothing from a Bundle.
	  */
	 public static CategoryFragment newInstance() {
			return new CategoryFragment();
		}
	 /**
	  * Runs on the task's worker thread; it only fills the lists and touches no views.
	  */
	 public void loadItems() {
		 // Always queries with the fixed argument 1, whatever label was tapped.
		 loadedItems = dbHelper.getJokes(1);
	        items.addAll(loadedItems);
	  }
	/**
	 * Sequence: onPreExecute shows the dialog on the UI thread, doInBackground runs the query off
	 * it, and onPostExecute hides the dialog and fills the list back on the UI thread.
	 */
	class LoadItemsTask extends AsyncTask<String, Integer, String> {
		 
		   
		  @Override
		  protected String doInBackground(String... params) {
			  // The result string is unused; the rows travel back to onPostExecute through the
			  // loadedItems field instead.
			  loadItems();
		      return null;
		  }
		 
		  @Override
		  protected void onPostExecute(String result) {
		      super.onPostExecute(result);
		      // The dialog is hidden before the adapter is built, so it is already gone when the
		      // list first draws.
		      hideProgress();
		      // Runs on the UI thread, so the adapter can be set here. The list shows loadedItems,
		      // the result of the most recent query. getActivity() is read at this point; onDestroyView
		      // cancels the task, so the fragment is still attached when this runs.
		      adapter = new JokeAdapter(getActivity(), loadedItems,0,0,"english",1);
				preparationList.setAdapter(adapter);
		  }
		 
		  @Override
		  protected void onPreExecute() {
			  super.onPreExecute();
			  // Show the progress bar
			  showProgress();			 
		  }
	 }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	      // Inflate the layout for this fragment
		return inflater.inflate(R.layout.b_layout, container, false);
	  }
	 
	 @Override
	  public void onActivityCreated(Bundle savedInstanceState) {
	      super.onActivityCreated(savedInstanceState);

	      // Must come first: bindButtonAListener and every click handler rely on the fields it
	      // assigns.
	      initViews();
	      NewMainActivity.setHeaderText("Boyfriend-Girlfriend");
	      // Placed after initViews because it dereferences buttonA.
	      bindButtonAListener();
	     
	      // Opened before the task is created, since the first database read happens as soon as
	      // doInBackground starts.
	      openDatabase();
	      // Load the items from the database in the background.
	      loadItemsTask = new LoadItemsTask();
	      // Started with no parameters; doInBackground ignores its arguments.
	      loadItemsTask.execute(); 
	  }

	@Override
	public void onDestroyView() {
		// A load still running must not reach this view or its dialog once they are gone.
		loadItemsTask.cancel(false);
		// Covers the case where the view goes away while the load is still running and
		// onPostExecute will not dismiss the dialog.
		hideProgress();
		// Closed after the task is cancelled and the dialog hidden; the next onActivityCreated
		// opens a new helper.
		dbHelper.close();
		super.onDestroyView();
	}
}
