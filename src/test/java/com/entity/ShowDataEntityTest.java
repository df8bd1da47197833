/*
 * Checks ShowDataEntity's parcel layout: five strings written in the order name, description,
 * image, date, title fill those fields, and writeToParcel writes them back in that same order.
 */
package com.entity;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowDataEntityTest {

	@Test
	public void parcelKeepsEveryFieldInPlaceBothWays() {
		Parcel in = Parcel.obtain();
		for (String value : new String[] { "name", "description", "7", "2015-01-01", "title" }) {
			in.writeString(value);
		}
		// Rewinds so the creator reads from the first string rather than from the end of what was
		// written.
		in.setDataPosition(0);
		ShowDataEntity entity = ShowDataEntity.CREATOR.createFromParcel(in);
		assertEquals("name", entity.getName());
		assertEquals("description", entity.getDescription());
		assertEquals("7", entity.getImage());
		assertEquals("2015-01-01", entity.getDate());
		assertEquals("title", entity.getTitle());

		Parcel out = Parcel.obtain();
		entity.writeToParcel(out, 0);
		out.setDataPosition(0);
		for (String value : new String[] { "name", "description", "7", "2015-01-01", "title" }) {
			assertEquals(value, out.readString());
		}
	}
}
