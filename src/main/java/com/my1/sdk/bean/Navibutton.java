/*
 * Parcelable entry that ConfigMessage.parse builds for each item of a main entry's navibuttons
 * section. Main parcels its navibuttons list through writeToParcel here and reads it back with
 * this CREATOR, so changing this layout changes Main's parcel format too.
 */
package com.my1.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Navibutton extends ConfigData implements Parcelable{

    public Navibutton(){

    }
    public Navibutton(String id , String pid, String name, String action, String src, String type, String auth, String url, String pos, String toolbar,String hide) {
        super(id, pid, name, action, src, type, auth, url, pos, toolbar,hide);

    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ten strings from id through toolbar; the Parcel constructor must read them in
     * this order.
     */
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

    public static final Creator<Navibutton> CREATOR = new Creator<Navibutton>() {

        @Override
        public Navibutton[] newArray(int size) {
            return new Navibutton[size];
        }

        @Override
        public Navibutton createFromParcel(Parcel source) {
            return new Navibutton(source);
        }
    };

    /**
     * hide is not read from the parcel, so it stays null in an object built here.
     */
    public Navibutton(Parcel parcel){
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
