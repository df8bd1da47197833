/*
 * Checks that the settings screen stores the text size and colour in the colors preferences and
 * that a joke opened afterwards shows them, and that default clears them again. Both tests reach
 * the joke screen by opening barsharabi and tapping its first row, so SmsDetail reads the
 * preferences fresh.
 */
package com.almelix.hindijokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends AppHarness {

	SharedPreferences colors() {
		// Same file and mode that SmsDetail reads.
		return activity.getSharedPreferences("colors", Context.MODE_PRIVATE);
	}

	String label() {
		return ((TextView) activity.findViewById(R.id.txtview_text_size)).getText().toString();
	}

	int visibility(int id) {
		return activity.findViewById(id).getVisibility();
	}

	/** Opens the colour panel, picks a colour and saves it; returns the saved colour. */
	int saveColour(int colour) {
		click(R.id.btnchangecolorm);
		((ColorPicker) activity.findViewById(R.id.picker)).setColor(colour);
		// Returns 0 when nothing was saved, which SmsDetail treats as no colour.
		click(R.id.btnchangecolor);
		return colors().getInt("text", 0);
	}

	@Test
	public void savedTextSizeAndColourAreWhatTheJokeScreenShows() {
		start();
		click(R.id.setting_newmainmenulayout);
		assertEquals("Settings", header());
		assertEquals("size : 16", label());

		click(R.id.btn_text_size);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		SeekBar seekBar = (SeekBar) shadowOf(dialog).getView();
		assertEquals(15, seekBar.getMax());
		// setProgress fires the change listener as a drag would; progress 7 on a bar of max 15
		// must give 22 both in the label and in the stored textsize.
		seekBar.setProgress(7);
		assertEquals("size : 22", label());
		assertEquals(22, colors().getInt("textsize", 0));

		int colour = saveColour(0xFF2244AA);
		// After saving, the colour panel stays shown and the info panel hidden; the close image
		// swaps them back.
		assertEquals(View.VISIBLE, visibility(R.id.changecolormain));
		assertEquals(View.GONE, visibility(R.id.infomain));
		assertEquals(((ColorPicker) activity.findViewById(R.id.picker)).getColor(), colour);
		// Non-zero matters because SmsDetail ignores a stored 0.
		assertNotEquals(0, colour);
		click(R.id.imageremovevnvn);
		assertEquals(View.GONE, visibility(R.id.changecolormain));
		assertEquals(View.VISIBLE, visibility(R.id.infomain));

		click(R.id.bar_beer_newmainmenulayout);
		TextView joke = (TextView) tapRow(R.id.listpreparation, 0).findViewById(R.id.txt_joke);
		// getTextSize is in pixels, so 22f here means 22 sp maps to 22 px at Robolectric's default
		// density.
		assertEquals(22f, joke.getTextSize(), 0.01f);
		assertEquals(colour, joke.getCurrentTextColor());
	}

	@Test
	public void defaultResetsTextAndBackgroundSoTheJokeKeepsItsOwnColour() {
		start();
		click(R.id.setting_newmainmenulayout);
		int colour = saveColour(0xFF11AA33);
		// Set by hand so the test can see default clear the background too.
		colors().edit().putInt("background", 5).commit();
		click(R.id.imageremovevnvn);
		click(R.id.buttodefault);
		// Reading with -1 as the default tells a stored 0 apart from a missing key.
		assertEquals(0, colors().getInt("text", -1));
		assertEquals(0, colors().getInt("background", -1));

		click(R.id.bar_beer_newmainmenulayout);
		TextView joke = (TextView) tapRow(R.id.listpreparation, 0).findViewById(R.id.txt_joke);
		assertNotEquals(colour, joke.getCurrentTextColor());
		// With text 0, SmsDetail skips setTextColor, so the layout's own colour shows.
		assertEquals(0xFF222222, joke.getCurrentTextColor());
	}
}
