/*
 * Holds one trend entry: an id, a title and text each in a plain and an EN variant, a location, a
 * main image, and a list of detail image strings. Gson fills it from JSON, and the two Parcel
 * methods move the eight fields in one shared order. The string list goes last, written with
 * writeStringList and rebuilt into a fresh ArrayList.
 */
package com.garlelia.data.items.elements;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ElementTrend implements Parcelable {
    @SerializedName("idTrends")
    public long idTrends;
    @SerializedName("trendsTitle")
    public String trendsTitle;
    @SerializedName("trendsTitleEN")
    public String trendsTitleEN;
    @SerializedName("trendsLocation")
    public String trendsLocation;
    @SerializedName("trendsImage")
    public String trendsImage;
    @SerializedName("trendsText")
    public String trendsText;
    @SerializedName("trendsTextEN")
    public String trendsTextEN;
    /**
     * Gson builds this list from a JSON array of strings. If the key is missing, the field stays
     * null after Gson parsing.
     */
    @SerializedName("trendsImageDet")
    public ArrayList<String> trendsImageDet;

    public ElementTrend(){}

    public ElementTrend(Parcel in) {
        idTrends = in.readLong();
        trendsTitle = in.readString();
        trendsTitleEN = in.readString();
        trendsLocation = in.readString();
        trendsImage = in.readString();
        trendsText = in.readString();
        trendsTextEN = in.readString();
        // readStringList fills an existing list instead of returning one, so the list is created
        // first. After the Parcel constructor the field is never null.
        trendsImageDet = new ArrayList<>();
        in.readStringList(trendsImageDet);
    }

    public static final Creator<ElementTrend> CREATOR = new Creator<ElementTrend>() {
        @Override
        public ElementTrend createFromParcel(Parcel in) {
            return new ElementTrend(in);
        }

        @Override
        public ElementTrend[] newArray(int size) {
            return new ElementTrend[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(idTrends);
        dest.writeString(trendsTitle);
        dest.writeString(trendsTitleEN);
        dest.writeString(trendsLocation);
        dest.writeString(trendsImage);
        dest.writeString(trendsText);
        dest.writeString(trendsTextEN);
        // Written last to match the read side, where readStringList follows the seven scalar
        // fields.
        dest.writeStringList(trendsImageDet);
    }
}
