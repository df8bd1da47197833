/*
 * Holds five text fields that describe one item to show, and lets Android pass it between
 * components as a Parcel. writeToParcel writes name, description, image, date and title in that
 * order, and the private constructor reads them back in the same order, so the two must always
 * change together.
 */
package com.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShowDataEntity implements Parcelable {

	String name;
	String description;
	String image;
	String date;
	String title;
	
	
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getName() {
		return name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ShowDataEntity() {}

	/**
	 * CREATOR uses this constructor to rebuild an instance. The read order must match the write
	 * order in writeToParcel, or values land in the wrong fields.
	 */
	private ShowDataEntity(Parcel p) {
		name = p.readString();
		description = p.readString();
		image = p.readString();
		date = p.readString();
		title = p.readString();

	}

	public static final Creator<ShowDataEntity> CREATOR = new Parcelable.Creator<ShowDataEntity>() {
		public ShowDataEntity createFromParcel(Parcel parcel) {
			return new ShowDataEntity(parcel);
		}

		public ShowDataEntity[] newArray(int size) {
			return new ShowDataEntity[size];
		}

	};
	@Override
	public int describeContents() {

		return 0;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(description);
		dest.writeString(image);
		dest.writeString(date);
		dest.writeString(title);

	}


}
