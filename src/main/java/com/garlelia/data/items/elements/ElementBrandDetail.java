/*
 * Holds the full brand record. It has the same eight fields as ElementBrand plus profile, press,
 * image and mercgroup texts, filled by Gson from the annotated JSON keys. The Parcel constructor
 * and writeToParcel move all seventeen fields in one fixed order so the record can cross Android
 * component boundaries. The class does not extend or reference ElementBrand, so a change to shared
 * fields must be made in both classes.
 */
package com.garlelia.data.items.elements;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ElementBrandDetail implements Parcelable {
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
    /**
     * Each _it key has an _en partner mapped to its own field. Nothing in this class chooses
     * between them, so callers pick the one they show.
     */
    @SerializedName("companyProfile_it")
    public String companyProfileIt;
    @SerializedName("companyProfile_en")
    public String companyProfileEn;
    @SerializedName("companyPress_it")
    public String companyPressIt;
    @SerializedName("companyPress_en")
    public String companyPressEn;
    @SerializedName("image1")
    public String image1;
    @SerializedName("image2")
    public String image2;
    @SerializedName("image3")
    public String image3;
    @SerializedName("mercgroup_it")
    public String mercGroupIt;
    @SerializedName("mercgroup_en")
    public String mercGroupEn;

    public ElementBrandDetail(){}

    /**
     * The read order must mirror writeToParcel line for line. Inserting a new field in the middle
     * of only one of the two lists would, for example, put image1's text into companyPressEn and
     * shift everything after it.
     */
    public ElementBrandDetail(Parcel in) {
        brandCode = in.readLong();
        brandName = in.readString();
        box = in.readString();
        section = in.readString();
        man = in.readString();
        woman = in.readString();
        location = in.readString();
        logo = in.readString();
        companyProfileIt = in.readString();
        companyProfileEn = in.readString();
        companyPressIt = in.readString();
        companyPressEn = in.readString();
        image1 = in.readString();
        image2 = in.readString();
        image3 = in.readString();
        mercGroupIt = in.readString();
        mercGroupEn = in.readString();
    }

    public static final Creator<ElementBrandDetail> CREATOR = new Creator<ElementBrandDetail>() {
        @Override
        public ElementBrandDetail createFromParcel(Parcel in) {
            return new ElementBrandDetail(in);
        }

        @Override
        public ElementBrandDetail[] newArray(int size) {
            return new ElementBrandDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A JSON key that is absent leaves its String field null, and writeString/readString carry
        // that null through unchanged. The primitive brandCode stays 0 instead.
        dest.writeLong(brandCode);
        dest.writeString(brandName);
        dest.writeString(box);
        dest.writeString(section);
        dest.writeString(man);
        dest.writeString(woman);
        dest.writeString(location);
        dest.writeString(logo);
        dest.writeString(companyProfileIt);
        dest.writeString(companyProfileEn);
        dest.writeString(companyPressIt);
        dest.writeString(companyPressEn);
        dest.writeString(image1);
        dest.writeString(image2);
        dest.writeString(image3);
        dest.writeString(mercGroupIt);
        dest.writeString(mercGroupEn);
    }
}
