package com.my1.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * @Description: 主页 的数据对象
 */
public class Main extends ConfigData implements Parcelable {
	    /**
	     * navibuttons goes into the parcel; submenus does not, so it is null after unmarshalling.
	     */
	    public ArrayList<Navibutton> navibuttons;
	    public ArrayList<Submenu> submenus;

	    public Main(){

	    }
	    public Main(String id , String pid, String name, String action, String src, String type, String auth, String url, String pos, String toolbar,String hide) {
	        super(id, pid, name, action, src, type, auth, url, pos, toolbar,hide);

	    }


	    @Override
	    public int describeContents() {
	        return 0;
	    }

	    /**
	     * Writes all eleven ConfigData fields, hide last, then navibuttons. Main(Parcel) reads them back in exactly
	     * this order, so a new field must go into both.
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
	        dest.writeString(hide);
	        dest.writeTypedList(navibuttons);

	    }


	    public static final Creator<Main> CREATOR = new Creator<Main>() {

	        @Override
	        public Main[] newArray(int size) {
	            return new Main[size];
	        }

	        @Override
	        public Main createFromParcel(Parcel source) {
	            return new Main(source);
	        }
	    };

	    /**
	     * Field order must mirror writeToParcel.
	     */
	    public Main(Parcel parcel){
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
	        hide = parcel.readString();
	        navibuttons = parcel.createTypedArrayList(Navibutton.CREATOR);

	    }

}
