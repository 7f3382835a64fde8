/*
 * Parcelable entry with the fields of ConfigData; writeToParcel and the Parcel constructor move
 * ten strings, id through toolbar, in matching order.
 */
package com.my1.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Submenu extends ConfigData implements Parcelable {
	/**
	 * Leaves all fields null.
	 */
	public Submenu() {

	}

	public Submenu(String id, String pid, String name, String action, String src, String type, String auth, String url,
			String pos, String toolbar, String hide) {
		super(id, pid, name, action, src, type, auth, url, pos, toolbar, hide);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(id);
		dest.writeString(pid);
		dest.writeString(name);
		dest.writeString(action);
		dest.writeString(src);
		dest.writeString(type);
		dest.writeString(auth);
		dest.writeString(url);
		dest.writeString(pos);
		dest.writeString(toolbar);

	}

	/**
	 * Android calls this to unmarshal a Submenu or to allocate a Submenu array.
	 */
	public static final Creator<Submenu> CREATOR = new Creator<Submenu>() {

		@Override
		public Submenu[] newArray(int size) {
			return new Submenu[size];
		}

		@Override
		public Submenu createFromParcel(Parcel source) {
			return new Submenu(source);
		}
	};

	/**
	 * Reads in the order writeToParcel wrote; hide is not in the parcel and stays null.
	 */
	public Submenu(Parcel parcel) {
		id = parcel.readString();
		pid = parcel.readString();
		name = parcel.readString();
		action = parcel.readString();
		src = parcel.readString();
		type = parcel.readString();
		auth = parcel.readString();
		url = parcel.readString();
		pos = parcel.readString();
		toolbar = parcel.readString();
	}

}
