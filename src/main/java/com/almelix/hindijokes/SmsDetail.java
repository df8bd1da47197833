/*
 * Reads the parcelled joke list, the start row and the category position from the intent, applies
 * the saved text size and colour, opens the bundled database and shows the joke at the current
 * row. The previous and next buttons move one shared index inside the list's bounds and redraw the
 * text. The favourite buttons pass the current row's id and the category position to the database
 * helper. The helper is created and opened before the buttons are bound, because their handlers
 * call it directly.
 */
package com.almelix.hindijokes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.database.DatabaseHelper;
import com.entity.ShowDataEntity;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows one joke of the list JokeAdapter hands on ("sentitynew", row "pos"), steps through that
 * list and marks the shown joke as a favourite of its category table ("positiontable").
 */
public class SmsDetail extends Activity {
	/**
	 * showJoke reads entities.get(position), so the list must hold at least one row and the start
	 * index must fall inside it.
	 */
	ArrayList<ShowDataEntity> entities;
	/**
	 * Index of the joke on screen; only the previous and next handlers change it, and they keep it
	 * in 0..size-1.
	 */
	int position;
	/**
	 * Passed unchanged to addFavourite and removeFavourite to pick the category's table.
	 */
	int tablePosition;
	TextView jokeText;
	DatabaseHelper database;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.program_detail);
		entities = getIntent().getParcelableArrayListExtra("sentitynew");
		position = getIntent().getIntExtra("pos", 0);
		tablePosition = getIntent().getIntExtra("positiontable", 0);
		jokeText = (TextView) findViewById(R.id.txt_joke);

		// Settings saves these in the "colors" prefs; a text colour of 0 means the default.
		SharedPreferences prefs = getSharedPreferences("colors", Context.MODE_PRIVATE);
		// Size 16 applies until the settings screen stores one; setTextSize takes the value in
		// scaled pixels.
		jokeText.setTextSize(prefs.getInt("textsize", 16));
		int textColor = prefs.getInt("text", 0);
		if (textColor != 0) {
			jokeText.setTextColor(textColor);
		}

		// A failed copy becomes an Error, so the screen never runs without the database.
		try {
			database = new DatabaseHelper(this);
			database.createDatabase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		// Opened only after createDatabase has returned, because the favourite handlers use this
		// helper.
		database.openDatabase();

		bindButtons();
		// Runs last, once the list, the index and the text view are all set.
		showJoke();
	}

	private void showJoke() {
		jokeText.setText(entities.get(position).getDescription());
	}

	private void bindButtons() {
		findViewById(R.id.btn_previous).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// At row 0 a tap does nothing, so the first joke stays shown.
				if (position > 0) {
					position--;
					showJoke();
				}
			}
		});
		findViewById(R.id.btn_next).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With 3 jokes, index 2 fails 2 < 2 and stays put; an empty list never passes the
				// test.
				if (position < entities.size() - 1) {
					position++;
					showJoke();
				}
			}
		});
		// getJokes and getFavourites put each row's id into the image field.
		findViewById(R.id.btn_favourite).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toast follows the call whatever the row's state was, so a second tap shows
				// it again.
				database.addFavourite(entities.get(position).getImage(), tablePosition);
				Toast.makeText(SmsDetail.this, "Added to favourites", Toast.LENGTH_SHORT).show();
			}
		});
		findViewById(R.id.btn_unfavourite).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				database.removeFavourite(entities.get(position).getImage(), tablePosition);
				Toast.makeText(SmsDetail.this, "Removed from favourites", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
