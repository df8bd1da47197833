/*
 * An activity whose only work is showing the program_detail layout when it is created.
 */
package com.pribevik.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.almelix.hindijokes.R;

public class ProgramStart extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.program_detail);
	}
}
