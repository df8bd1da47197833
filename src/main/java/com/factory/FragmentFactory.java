/*
 * Maps a zero-based position, such as a tab or menu index, to a newly built fragment of the
 * matching screen class, so each call returns a fresh instance. Positions 0 through 11 each have a
 * class. Any other value falls through and returns null, so callers must handle null.
 */
package com.factory;

import android.support.v4.app.Fragment;

import com.pribevik.fragment.AlphabetFragment;
import com.pribevik.fragment.CategoryFragment;
import com.pribevik.fragment.CategoryFragment2;
import com.pribevik.fragment.CategoryFragment3;
import com.pribevik.fragment.CategoryFragment4;
import com.pribevik.fragment.CategoryFragment5;
import com.pribevik.fragment.CategoryFragment6;
import com.pribevik.fragment.CategoryTabFragment;
import com.pribevik.fragment.DoctorFragment;
import com.pribevik.fragment.JokeCategoryFragment;
import com.pribevik.fragment.JokeListFragment;
import com.pribevik.fragment.OtherFragment;

public class FragmentFactory {

	public static Fragment createFragment(int position) {
		Fragment frag = null;
		// Position 0 gives CategoryFragment2 and 1 gives CategoryFragment, so positions do not
		// follow the class-name numbers.
		switch (position) {
		case 0:
			frag = new CategoryFragment2();
			break;

		case 1:
			frag = new CategoryFragment();
			break;
		case 2:
			frag = new CategoryFragment3();
			break;
		case 3:
			frag = new DoctorFragment();
			break;
		case 4:
			frag = new CategoryFragment4();
			break;	
		case 5:
			frag = new JokeCategoryFragment();
			break;
		case 6:
			frag = new JokeListFragment();
			break;
		case 7:
			frag = new CategoryTabFragment();
			break;
		case 8:
			frag = new AlphabetFragment();
			break;
		case 9:
			frag = new CategoryFragment5();
			break;
		case 10:
			frag = new CategoryFragment6();
			break;
		case 11:
			frag = new OtherFragment();
			break;
		// For example, -1 or 12 lands here and leaves frag null.
		default:
			break;
		} 
		return frag;
	}

}
