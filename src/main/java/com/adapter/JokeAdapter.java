/*
 * Feeds a list view one row per joke entity, each row showing the entity's description. The
 * constructor stores the list and settings, runs the database helper's create-and-open step, then
 * gets the layout inflater that getView uses. Tapping a row's layout opens SmsDetail with the
 * whole list, the tapped index and the table position, so the detail screen receives every entry.
 */
package com.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DatabaseHelper;
import com.entity.ShowDataEntity;
import com.almelix.hindijokes.R;
import com.almelix.hindijokes.SmsDetail;

import java.io.IOException;
import java.util.ArrayList;

public class JokeAdapter extends BaseAdapter {
	ArrayList<ShowDataEntity> entities;
	Activity activity;
	LayoutInflater inflater = null;
	int sortOrder, pageSize, tablePosition;
	String title;
	DatabaseHelper database;

	public JokeAdapter(Activity a, ArrayList<ShowDataEntity> entities,
			int sortOrder, int pageSize, String title, int tablePosition) {
		this.entities = entities;
		activity = a;
		this.sortOrder = sortOrder;
		this.pageSize = pageSize;
		this.title = title;
		this.tablePosition = tablePosition;
		// An SQLException from opening the database escapes this constructor, so building the
		// adapter fails when the database cannot be opened.
		initDatabase(a);
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Wraps a checked IOException from the copy step in an unchecked Error, so the constructor
	 * needs no throws clause.
	 */
	private void initDatabase(Activity a) {
		try {
			database = new DatabaseHelper(a);
			database.createDatabase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			database.openDatabase();
		} catch (SQLException sqle) {

			throw sqle;
		}
		// The adapter reads nothing from it, so the handle is released once the open has worked.
		database.close();

	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the entity itself; a position outside 0 to size-1 throws
		// IndexOutOfBoundsException from the list.
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id changes whenever the list order changes.
		return position;
	}

	/**
	 * Holds the two child views found by id in each inflated row.
	 */
	private class ViewHolder {
		TextView textView;
		LinearLayout layout;
	}

	ViewHolder holder;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// rows are not recycled: a new row view is inflated on every call
		View vi = null;
		if (vi == null) {
			vi = inflater.inflate(R.layout.program_item, null);
			holder = new ViewHolder();
			holder.layout = (LinearLayout) vi.findViewById(R.id.ln_maincover);
			holder.textView = (TextView) vi
					.findViewById(R.id.txtttmainitemm);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		
		Log.d("adppp", "AAA  +" + entities.get(position));

		// Concatenating with "" shows a null description as the text "null".
		holder.textView.setText(""
				+ entities.get(position).getDescription());
		

		// The listener goes on the inner layout and captures the final position, so each row opens
		// its own index.
		holder.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, SmsDetail.class);

				
				for (int i = 0; i < entities.size(); i++) {
					Log.d("valllviewadp " + i, "AA " + entities.get(i));

				}
				
				// The extra keys must match the ones SmsDetail reads, and the list must hold
				// Parcelable entities for this call to compile.
				intent.putParcelableArrayListExtra("sentitynew", entities);
				intent.putExtra("pos", position);
				intent.putExtra("positiontable", tablePosition);
				
				activity.startActivity(intent);
			}
		});

		return vi;
	}

}
