/*
 * Shows a settings screen where the user picks a text color, picks a text size from 15 to 30, or
 * resets the colors. Each choice is saved at once in the private "colors" shared preferences under
 * the keys "text", "background" and "textsize". onActivityCreated looks up the views from the
 * activity after the layout inflated in onCreateView is attached, and only then binds the
 * listeners, so findViews must run before bindListeners. Two panels, info and color change, swap
 * visibility, and selectedPanel records which one is shown.
 */
package com.pribevik.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.almelix.hindijokes.NewMainActivity;
import com.almelix.hindijokes.R;

public class SettingsFragment extends Fragment implements ColorPicker.OnColorChangedListener {

	private OpacityBar opacityBar;
	private SVBar svBar;
	private ColorPicker colorPicker;
	private Button changeColorButton;
	private Button nextButton;
	private Button changeColorMButton;
	private TextView titleText;
	public static String TAG=SettingsFragment.class.getName();
	/**
	 * selectedPanel is 1 while the info panel is shown and 2 while the color panel is shown.
	 */
	int textColor;int selectedPanel=1;
	RelativeLayout infoLayout,changeColorLayout;
	ImageView removeImage;
	Button textSizeButton, defaultButton;
	int textSize;
	TextView textSizeLabel;

	/**
	 * Requires findViews to have run first. Each referenced view must exist in the activity
	 * layout, or these calls throw a NullPointerException.
	 */
	private void bindListeners() {

		textSizeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTextSizeDialog();

			}
		});

		
		defaultButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Writes 0 for both colors, so any code reading these keys gets 0 in place of a
				// chosen color. commit writes synchronously before it returns.
				SharedPreferences prefs = getActivity().getSharedPreferences(
					 "colors", Context.MODE_PRIVATE);
			SharedPreferences.Editor	editor = prefs.edit();
			editor.putInt("text", 0);
			editor.putInt("background", 0);

			editor.commit();

			}
		});
		removeImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectedPanel=1;
				changeColorLayout.setVisibility(View.GONE);
				infoLayout.setVisibility(View.VISIBLE);
				
			}
		});
		changeColorMButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				selectedPanel=2;
				changeColorLayout.setVisibility(View.VISIBLE);
				infoLayout.setVisibility(View.GONE);
				
			}
		});
		// Attaching the saturation/value and opacity bars makes the picker's getColor reflect
		// their positions.
		colorPicker.addSVBar(svBar);
		colorPicker.addOpacityBar(opacityBar);
		colorPicker.setOnColorChangedListener(this);
		changeColorButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeColorButton.setTextColor(colorPicker.getColor());
				textColor = colorPicker.getColor();
				Log.d("picker.getColor()", "AA " + colorPicker.getColor());
				// Setting the old center color makes the picker show the saved color as the
				// reference beside any new one.
				colorPicker.setOldCenterColor(colorPicker.getColor());
				SharedPreferences prefs = getActivity().getSharedPreferences(
						 "colors", Context.MODE_PRIVATE);
				
				SharedPreferences.Editor	editor = prefs.edit();
				editor.putInt("text", textColor);
	
				editor.commit();
				
			}
		});
	}

	/**
	 * Looks views up through the activity rather than the fragment's own view, so it only works
	 * once the inflated layout is part of the activity's view hierarchy.
	 */
	private void findViews() {
		infoLayout =(RelativeLayout) getActivity().findViewById(R.id.infomain);
		changeColorLayout=(RelativeLayout) getActivity().findViewById(R.id.changecolormain);
		colorPicker = (ColorPicker) getActivity().findViewById(R.id.picker);
		svBar = (SVBar) getActivity().findViewById(R.id.svbarneww);
		opacityBar = (OpacityBar) getActivity().findViewById(R.id.opacitybar);
		changeColorButton = (Button) getActivity().findViewById(R.id.btnchangecolor);
		changeColorMButton = (Button) getActivity().findViewById(R.id.btnchangecolorm);
		nextButton = (Button) getActivity().findViewById(R.id.buttonnext);
		textSizeButton = (Button) getActivity().findViewById(R.id.btn_text_size);
		defaultButton = (Button) getActivity().findViewById(R.id.buttodefault);
		titleText = (TextView) getActivity().findViewById(R.id.textView1);
		textSizeLabel = (TextView) getActivity().findViewById(R.id.txtview_text_size);
		removeImage=(ImageView) getActivity().findViewById(R.id.imageremovevnvn);
		
	}
	public static SettingsFragment newInstance() {
		return new SettingsFragment();
	}
	@SuppressLint("NewApi") 
	public void showTextSizeDialog() {
		AlertDialog.Builder dialog;
		// The constructor that takes the holo dark theme exists only from Honeycomb on, so older
		// devices get the default builder.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			dialog = new AlertDialog.Builder(getActivity(),
					AlertDialog.THEME_HOLO_DARK);
		else
			dialog = new AlertDialog.Builder(getActivity());

		// progress 0-15 maps to text size 15-30
		SeekBar seekBar = new SeekBar(getActivity());
		seekBar.setMax(15);

		dialog.setIcon(android.R.drawable.ic_menu_edit);
		dialog.setTitle("Select Text Size 15-30 ");
		dialog.setView(seekBar);

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// For example, progress 5 shows and saves size 20, and progress 15, the maximum,
				// gives 30. Each change is committed right away, so the OK button only closes the
				// dialog.
				textSizeLabel.setText("size : " + (progress + 15));

				SharedPreferences prefs = getActivity().getSharedPreferences(
						 "colors", Context.MODE_PRIVATE);
				
				SharedPreferences.Editor	editor = prefs.edit();
				editor.putInt("textsize", progress + 15);
	
				editor.commit();
			}
		});
		dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
			}
		});
		dialog.create();
		dialog.show();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
    {
 
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.setting, container, false);
    }
    @Override
    public void onColorChanged(int color) {

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	findViews();
		NewMainActivity.setHeaderText("Settings");
		
		SharedPreferences prefs = getActivity().getSharedPreferences(
				 "colors", Context.MODE_PRIVATE);
		// Falls back to 16 when no size has been saved yet. The label shows this value before the
		// user opens the dialog.
		textSize = prefs.getInt("textsize", 16);
		textSizeLabel.setText("size : " + textSize);
		
		bindListeners();

    }


}
