/*
 * Hosts the app's main screen: a navigation drawer whose entries swap fragments into the content
 * frame or launch share, rate and email intents. onCreate must run its steps in order.
 * setContentView comes first, then bindViews finds views and applies a font loaded from assets,
 * then initToolbar, then initDefaultFragment sets fragmentManager and adds the first fragment, and
 * bindMenuListeners comes last. The static drawer, toolbar and fragment-manager fields let static
 * showFragment and setHeaderText be called without an activity reference; they are reassigned on
 * every onCreate, so they point at the most recently created instance. Back presses never navigate
 * and only offer to exit when the back stack is empty.
 */
package com.almelix.hindijokes;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribevik.fragment.AlphabetFragment;
import com.pribevik.fragment.CategoryFragment;
import com.pribevik.fragment.CategoryFragment2;
import com.pribevik.fragment.CategoryFragment3;
import com.pribevik.fragment.DoctorFragment;
import com.pribevik.fragment.CategoryFragment4;
import com.pribevik.fragment.JokeCategoryFragment;
import com.pribevik.fragment.JokeListFragment;
import com.pribevik.fragment.JokeListFragment2;
import com.pribevik.fragment.CategoryTabFragment;
import com.pribevik.fragment.CategoryFragment5;
import com.pribevik.fragment.CategoryFragment6;
import com.pribevik.fragment.MoreAppsFragment;
import com.pribevik.fragment.OtherFragment;
import com.pribevik.fragment.SettingsFragment;

/**
 * Drawer-based host activity; every screen change goes through showFragment, which clears the back
 * stack, so the shown fragment is always the stack root.
 */
public class NewMainActivity extends FragmentActivity {
    /**
     * Static UI and fragment state shared with showFragment and setHeaderText; these stay null
     * until onCreate has run, so calling those methods earlier throws NullPointerException.
     */
    public static DrawerLayout drawerLayout;
    public static ToolbarView toolbarView;
	public static RelativeLayout leftDrawerContainer;
	public static FragmentManager fragmentManager;
	/**
	 * Holds only the most recent transaction; both showFragment and initDefaultFragment overwrite
	 * it before use.
	 */
	public static FragmentTransaction fragmentTransaction;
	/**
	 * Loaded from the assets folder in bindViews and applied to every drawer label listed below.
	 */
	public static Typeface typeface;

	RelativeLayout settingLayout;
	RelativeLayout moreAppsLayout;
	RelativeLayout rateUsLayout;
	RelativeLayout reportLayout;
	RelativeLayout shareLayout;
	RelativeLayout otherLayout;
	FrameLayout contentView;
	
	/**
	 * Drawer labels kept only so bindViews can set the shared typeface on them.
	 */
	TextView titleA;
	TextView barShrabiText;
	TextView searchText1;
	TextView searchText2;
	TextView searchText3;
	TextView searchText4;
	TextView searchText5;
	TextView searchText6;
	TextView searchText7;
	TextView searchText8; 
	TextView exploreText1;
	TextView exploreText2;
	TextView exploreText3;
	TextView nearbyText;
	TextView favText1;
	TextView favText2;
	TextView favText3;
	TextView favText4;
		
	/**
	 * Fragment tag last shown, the class name from showFragment or CategoryFragment2.TAG from
	 * initDefaultFragment; showFragment looks fragments up by class name, so its already-visible
	 * check matches the default fragment only if that TAG equals the class name.
	 */
	public static String currentFragmentTag;
	/**
	 * Sets the toolbar title; needs initToolbar to have created toolbarView first.
	 */
	public static void setHeaderText(String headerText){
		toolbarView.getTitleView().setText(headerText);	
	}
	/**
	 * Closes the drawer first, so picking the entry for the screen already shown still dismisses
	 * the drawer even though nothing else changes.
	 */
	public static void showFragment(Fragment fragment) {
        drawerLayout.closeDrawer(leftDrawerContainer);
        Fragment existingFragment =  fragmentManager.findFragmentByTag(fragment.getClass().getName());
        // When a fragment with this class-name tag already exists and it is visible, nothing
        // is replaced. The passed instance is then unused and currentFragmentTag keeps its old
        // value.
        if(existingFragment != null && existingFragment.isVisible()){
            //Dont do anything
        }else{
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so the new fragment
            // becomes the root and onBackPressed then sees a count of zero and offers to exit.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentTransaction = fragmentManager.beginTransaction();
            Log.d("fragname","A"+fragment.getClass().getName());
            // replace removes whatever sits in content_view; tagging with the class name is what
            // lets the findFragmentByTag lookup above find it next time. No addToBackStack is
            // called, so this switch cannot be undone with Back.
            fragmentTransaction.replace(R.id.content_view, fragment, fragment.getClass().getName());
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.commit();
            currentFragmentTag = fragment.getClass().getName();
        }
    }
	
	/**
	 * Drawer menu rows; each gets a click listener in bindMenuListeners, so bindViews must fill
	 * them first.
	 */
	RelativeLayout menuLayoutA;
	RelativeLayout barBeerLayout;
	RelativeLayout menuLayoutB;
	RelativeLayout menuLayoutC;
	RelativeLayout menuLayoutD;
	RelativeLayout menuLayoutE;
	RelativeLayout menuLayoutF;
	RelativeLayout menuLayoutG;
	RelativeLayout menuLayoutH;
	RelativeLayout menuLayoutI;
	RelativeLayout menuLayoutJ;
	RelativeLayout menuLayoutK;
	/**
     * Bind menu OnClick Listeners of main activity here.
     */
    private void bindMenuListeners() {
    	menuLayoutA.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showFragment(JokeListFragment2.newInstance());
				
			}
		});
    	
    	barBeerLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showFragment(CategoryFragment2.newInstance());
				
			}
		});
    	
    	menuLayoutB.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showFragment(CategoryFragment.newInstance());
			}
		});
    	
    	menuLayoutC.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showFragment(CategoryFragment3.newInstance());
				
			}
		});
    	
    	menuLayoutD.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showFragment(DoctorFragment.newInstance());
			}
		});
    	
    	menuLayoutE.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showFragment(CategoryFragment4.newInstance());
			}
		});
    	
    	menuLayoutF.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showFragment(JokeCategoryFragment.newInstance());
				
			}
		});
    	
    	menuLayoutG.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showFragment(JokeListFragment.newInstance());			
			}
		});
    	
    	menuLayoutH.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 showFragment(CategoryTabFragment.newInstance());
			}
		});
    	
    	menuLayoutI.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showFragment(AlphabetFragment.newInstance());

				
			}
		});
    	
    	menuLayoutJ.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showFragment(CategoryFragment5.newInstance());
				
				
			}
		});
    	
    	menuLayoutK.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showFragment(CategoryFragment6.newInstance());
			}
		});

        otherLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showFragment(OtherFragment.newInstance());
            }
        });

        shareLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Plain-text share of a subject and store link; the chooser lets the user pick the
                // target app each time instead of using a saved default.
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sendIntent
                        .putExtra(Intent.EXTRA_SUBJECT, "About Hindi Jokes");
                sendIntent
                        .putExtra(
                                Intent.EXTRA_TEXT,
                                "Hi I have downloaded Jokes app ."
                                        + "\nYou should also try"
                                        + "\n https://play.google.com/store/apps/details?id=com.example.hindijokes");
                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });

        rateUsLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_VIEW on an https store URI opens whatever app handles that link, such as
                // the store app or a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri
                        .parse("https://play.google.com/store/apps/details?id=com.example.hindijokes"));
                startActivity(intent);
            }
        });

        settingLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showFragment( SettingsFragment.newInstance());
            }
        });

        reportLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pre-fills the recipient and subject with an empty body; the message/rfc822 type
                // narrows the chooser to apps that claim email handling.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_EMAIL,
                        new String[] { "feedback@mail.example" });
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                        "Hindi Jokes Report");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "");
                sendIntent.setType("message/rfc822");
                startActivity(Intent.createChooser(sendIntent,
                        "Choose an Email client :"));
            }
        });

        moreAppsLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showFragment(MoreAppsFragment.newInstance());
            }
        });
    }

	/**
	 * Initialize toolbar here.
	 */
	private void initToolbar() {
			// The toolbar's menu button opens the same left drawer as onLeft.
			toolbarView = new ToolbarView(this);
			toolbarView.getMenuButton().setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					drawerLayout.openDrawer(leftDrawerContainer);
				}
			});
	}
    
	/**
	 * Runs after setContentView, because fragmentManager, which showFragment and onBackPressed
	 * use, is first assigned here.
	 */
	private void initDefaultFragment() {
		fragmentManager = getSupportFragmentManager();
		// A recreated activity already has its shown fragment back from the saved state.
		if (fragmentManager.findFragmentById(R.id.content_view) != null)
			return;
		// On a fresh start the frame is empty, so add is enough; CategoryFragment2 is the screen
		// shown at launch.
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(R.id.content_view, CategoryFragment2.newInstance(),
				CategoryFragment2.TAG).commit();

		currentFragmentTag = CategoryFragment2.TAG;
	}

	/**
	 * Casts assume the layout's view types; a mismatch in new_main throws ClassCastException here,
	 * during onCreate.
	 */
	private void bindViews() {
		typeface = Typeface.createFromAsset(getAssets(),"MontserratLight.ttf");
		leftDrawerContainer = (RelativeLayout) findViewById(R.id.whatYouWantInLeftDrawer);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		contentView = (FrameLayout) findViewById(R.id.content_view);
		menuLayoutA = (RelativeLayout) findViewById(R.id.a_newmainmenulayout);
		menuLayoutB = (RelativeLayout) findViewById(R.id.B_newmainmenulayout);
		menuLayoutC = (RelativeLayout) findViewById(R.id.c_newmainmenulayout);
		menuLayoutD = (RelativeLayout) findViewById(R.id.d_newmainmenulayout);
		menuLayoutE = (RelativeLayout) findViewById(R.id.e_newmainmenulayout);
		menuLayoutF = (RelativeLayout) findViewById(R.id.f_newmainmenulayout);
		menuLayoutG = (RelativeLayout) findViewById(R.id.g_newmainmenulayout);
		menuLayoutH = (RelativeLayout) findViewById(R.id.h_newmainmenulayout);
		menuLayoutI = (RelativeLayout) findViewById(R.id.i_newmainmenulayout);
		menuLayoutJ = (RelativeLayout) findViewById(R.id.j_newmainmenulayout);
		menuLayoutK = (RelativeLayout) findViewById(R.id.k_newmainmenulayout);
		otherLayout = (RelativeLayout) findViewById(R.id.other_newmainmenulayout);
		settingLayout = (RelativeLayout) findViewById(R.id.setting_newmainmenulayout);
		moreAppsLayout = (RelativeLayout)findViewById(R.id.moreapps_newmainmenulayout);
		rateUsLayout = (RelativeLayout)findViewById(R.id.rateus_newmainmenulayout);
		reportLayout = (RelativeLayout)findViewById(R.id.report_newmainmenulayout);
		shareLayout = (RelativeLayout)findViewById(R.id.share_newmainmenulayout);  	
		
		
		barBeerLayout = (RelativeLayout)findViewById(R.id.bar_beer_newmainmenulayout);  
		titleA = (TextView)findViewById(R.id.txt_A);
		barShrabiText = (TextView)findViewById(R.id.txt_barshrabi);
		searchText1 = (TextView)findViewById(R.id.txt_search_newmainmenulayout);
		searchText2 = (TextView)findViewById(R.id.txt_search_newmainmenulayout2);
		searchText3 = (TextView)findViewById(R.id.txt_search_newmainmenulayout3);
		searchText4 = (TextView)findViewById(R.id.txt_search_newmainmenulayout4);
		searchText5 = (TextView)findViewById(R.id.txt_search_newmainmenulayout5);
		searchText6 = (TextView)findViewById(R.id.txt_search_newmainmenulayout6);
		searchText7 = (TextView)findViewById(R.id.txt_search_newmainmenulayout7);
		searchText8 = (TextView)findViewById(R.id.txt_search_newmainmenulayout8); 
		exploreText1 = (TextView)findViewById(R.id.txt_explore_newmainmenulayout9);
		exploreText2 = (TextView)findViewById(R.id.txt_explore_newmainmenulayout10);
		exploreText3 = (TextView)findViewById(R.id.txt_explore_newmainmenulayout11);
		nearbyText = (TextView)findViewById(R.id.txt_nearby_newmainmenulayout12);
		favText1 = (TextView)findViewById(R.id.txt_fav_newmainmenulayout13);
		favText2 = (TextView)findViewById(R.id.txt_fav_newmainmenulayout14);
		favText3 = (TextView)findViewById(R.id.txt_fav_newmainmenulayout15);
		favText4 = (TextView)findViewById(R.id.txt_fav_newmainmenulayout16); 
		
		titleA.setTypeface(typeface);  
		barShrabiText.setTypeface(typeface); 
		searchText1.setTypeface(typeface); 
		searchText2.setTypeface(typeface); 
		searchText3.setTypeface(typeface); 
		searchText4.setTypeface(typeface); 
		searchText5.setTypeface(typeface); 
		searchText6.setTypeface(typeface); 
		searchText7.setTypeface(typeface); 
		searchText8.setTypeface(typeface); 
		exploreText1.setTypeface(typeface);  
		exploreText2.setTypeface(typeface); 
		exploreText3.setTypeface(typeface); 
		nearbyText.setTypeface(typeface); 
		favText1.setTypeface(typeface);  
		favText2.setTypeface(typeface); 
		favText3.setTypeface(typeface); 
		favText4.setTypeface(typeface); 		
	}
	
	/**
	 * Lint NewApi is suppressed because the themed two-argument Builder constructor is only
	 * reached behind the HONEYCOMB check.
	 */
	@SuppressLint("NewApi") 
	private void showExitDialog() {
		AlertDialog.Builder alertDialog = null;
		// API 11 and later get the Holo Light dialog theme; older devices fall back to the default
		// builder theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			alertDialog = new AlertDialog.Builder(this,
					AlertDialog.THEME_HOLO_LIGHT);
		} else {
			alertDialog = new AlertDialog.Builder(this);

		}
		alertDialog.setMessage("Are you sure to exit?");

		alertDialog.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Yes first brings the home screen forward in a new task, then finishes
						// this activity and ends the whole process with System.exit(0).
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_HOME);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						finish();
						System.exit(0);
					}
				});

		alertDialog.setNegativeButton("No",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		alertDialog.create().show();
	}
	
	/**
	 * super.onBackPressed is never called, so the system's default Back behaviour is fully
	 * replaced: with any back stack entries present, a press only logs them.
	 */
	@Override
	public void onBackPressed() {
		// Debug logging of the stack size and each entry's name.
		for(int i =0; i < fragmentManager.getBackStackEntryCount(); i++){
			Log.d("Dev", fragmentManager.getBackStackEntryCount() + " "+fragmentManager.getBackStackEntryAt(i).getName());
		}
		// Only an empty back stack shows the exit dialog; because showFragment always clears the
		// stack, this is the usual case after drawer navigation.
		if (fragmentManager.getBackStackEntryCount() == 0) {
			showExitDialog();
		}
	}
	
	/**
	 * Order matters: requestWindowFeature must come before setContentView, views must be bound
	 * before listeners are set, and initDefaultFragment must assign fragmentManager before any
	 * click can reach showFragment.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_main);
		bindViews();
		initToolbar();
		initDefaultFragment();
		bindMenuListeners();
		
	}
	
	/**
	 * Opens the left drawer just like the toolbar menu button; the View parameter is unused.
	 */
	public void onLeft(View view) {
		drawerLayout.openDrawer(leftDrawerContainer);
		Log.d("left", "openDrawer");
	}
}
