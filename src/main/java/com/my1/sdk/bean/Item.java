/*
 * A Parcelable record of ten string fields that can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, id first and
 * toolbar last, because a Parcel stores values by position, not by name.
 */
package com.my1.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Item implements Parcelable {


    public String id;
    public String pid;//模块id
    public String name;//模块名称
    public String action;//动作  link  action
    public String src;//用于获取image ，im命令
    public String type;// page / modal
    public String auth;// no/login/verify  //action 所需的权限 （登陆auth  验证验证信息）
    public String url;//链接 跳转的url地址
    public String pos;// top bottom left right  会员中心侧边导航的位置
    public String toolbar;// left  top  分生主页菜单本身的位置

    public Item(String id, String pid, String name, String action, String src, String type, String auth, String url, String pos, String toolbar) {
        this.id = id;
        this.pid = pid;
        this.name = name;
        this.action = action;
        this.src = src;
        this.type = type;
        this.auth = auth;
        this.url = url;
        this.pos = pos;
        this.toolbar = toolbar;

    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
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
     * Android calls this to rebuild an Item or to allocate an Item array when unmarshalling.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }

        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }
    };

    /**
     * A field written as null reads back as null, since writeString and readString both carry
     * null.
     */
    public Item(Parcel parcel) {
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

    /**
     * Leaves every field null.
     */
    public Item() {
    }
}
