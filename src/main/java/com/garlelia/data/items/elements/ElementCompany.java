/*
 * Holds a company entry of id, ragsoc and vip, filled by Gson from JSON and parceled for Android.
 * The Parcel stream is the long id followed by the two strings, in the order both Parcel methods
 * share.
 */
package com.garlelia.data.items.elements;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ElementCompany implements Parcelable {
    @SerializedName("id")
    public long id;
    @SerializedName("ragsoc")
    public String ragSoc;
    @SerializedName("vip")
    public String vip;

    public ElementCompany(){}

    /**
     * Order matches writeToParcel: the long id first, then ragSoc and vip as strings.
     */
    public ElementCompany(Parcel in) {
        id = in.readLong();
        ragSoc = in.readString();
        vip = in.readString();
    }

    public static final Creator<ElementCompany> CREATOR = new Creator<ElementCompany>() {
        @Override
        public ElementCompany createFromParcel(Parcel in) {
            return new ElementCompany(in);
        }

        @Override
        public ElementCompany[] newArray(int size) {
            return new ElementCompany[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(ragSoc);
        dest.writeString(vip);
    }
}
