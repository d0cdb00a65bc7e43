/*
 * A community tag's name, type, role type and coordinates, carried between screens either by Java
 * serialization or as a Parcelable. The Parcel constructor and writeToParcel move the same five
 * strings in the same order, and they must stay in step; CREATOR rebuilds instances from a parcel
 * through that constructor.
 */
package com.draletro.cn.bean.topic;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Community tag/tab with the list filters it applies. Passed as a Parcelable list (UIHelper) and
 * as a single Serializable fragment argument.
 */
public class Tag implements Serializable, Parcelable {

    public String tag_name;
    public String tag_type;
    private String role_type;
    private String lat;
    private String lng;

    public Tag() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or reordering a
     * field needs the same change in both places, or values land in the wrong fields.
     */
    protected Tag(Parcel in) {
        tag_name = in.readString();
        tag_type = in.readString();
        role_type = in.readString();
        lat = in.readString();
        lng = in.readString();
    }

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special contents flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag_name);
        dest.writeString(tag_type);
        dest.writeString(role_type);
        dest.writeString(lat);
        dest.writeString(lng);
    }

    public String getRole_type() {
        return role_type;
    }

    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
