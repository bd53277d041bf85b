/*
 * Holds one brand record that Gson fills from JSON through the keys in the @SerializedName
 * annotations, and that Android can pass between components as a Parcel. The Parcel constructor
 * and writeToParcel move the same eight fields in the same order: brandCode first as a long, then
 * the seven strings.
 */
package com.garlelia.data.items.elements;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ElementBrand implements Parcelable {
    @SerializedName("brandCode")
    public long brandCode;
    @SerializedName("brandName")
    public String brandName;
    @SerializedName("box")
    public String box;
    @SerializedName("section")
    public String section;
    @SerializedName("man")
    public String man;
    @SerializedName("woman")
    public String woman;
    @SerializedName("location")
    public String location;
    @SerializedName("logo")
    public String logo;

    public ElementBrand(){}

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding a field or swapping two lines on only one side shifts every later value
     * into the wrong field.
     */
    public ElementBrand(Parcel in) {
        brandCode = in.readLong();
        brandName = in.readString();
        box = in.readString();
        section = in.readString();
        man = in.readString();
        woman = in.readString();
        location = in.readString();
        logo = in.readString();
    }

    public static final Creator<ElementBrand> CREATOR = new Creator<ElementBrand>() {
        @Override
        public ElementBrand createFromParcel(Parcel in) {
            return new ElementBrand(in);
        }

        @Override
        public ElementBrand[] newArray(int size) {
            return new ElementBrand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(brandCode);
        dest.writeString(brandName);
        dest.writeString(box);
        dest.writeString(section);
        dest.writeString(man);
        dest.writeString(woman);
        dest.writeString(location);
        dest.writeString(logo);
    }
}
