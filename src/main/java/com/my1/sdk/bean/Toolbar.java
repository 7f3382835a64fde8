/*
 * Parcelable entry that ConfigMessage.parse builds for each item of the toolbar section's submenu
 * array, returned by ConfigMessage.getToolbarData.
 */
package com.my1.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Toolbar extends ConfigData implements Parcelable {
	public Toolbar() {

	}

	public Toolbar(String id, String pid, String name, String action, String src, String type, String auth, String url,
			String pos, String toolbar, String hide) {
		super(id, pid, name, action, src, type, auth, url, pos, toolbar, hide);

	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes ten strings in the order id, pid, name, action, src, type, url, pos, toolbar, hide;
	 * auth is not among them.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(id);
		dest.writeString(pid);
		dest.writeString(name);
		dest.writeString(action);
		dest.writeString(src);
		dest.writeString(type);
		dest.writeString(url);
		dest.writeString(pos);
		dest.writeString(toolbar);
		dest.writeString(hide);

	}

	public static final Creator<Toolbar> CREATOR = new Creator<Toolbar>() {

		@Override
		public Toolbar[] newArray(int size) {
			return new Toolbar[size];
		}

		@Override
		public Toolbar createFromParcel(Parcel source) {
			return new Toolbar(source);
		}
	};

	/**
	 * Must read the same sequence writeToParcel wrote, so auth stays null in a Toolbar rebuilt
	 * from a parcel.
	 */
	public Toolbar(Parcel parcel) {
		id = parcel.readString();
		pid = parcel.readString();
		name = parcel.readString();
		action = parcel.readString();
		src = parcel.readString();
		type = parcel.readString();
		url = parcel.readString();
		pos = parcel.readString();
		toolbar = parcel.readString();
		hide = parcel.readString();
	}

}
