/*
 * Holds a next-edition entry made of an id, an integer position, an image string and a link
 * string. Gson reads it from JSON, and the two Parcel methods move the four fields in one shared
 * order.
 */
package com.garlelia.data.items.elements;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ElementNextEdition implements Parcelable {
    @SerializedName("idEditions")
    public long idEditions;
    @SerializedName("position")
    public int position;
    @SerializedName("editionsImage")
    public String editionsImage;
    @SerializedName("editionsLink")
    public String editionsLink;

    public ElementNextEdition(){}

    public ElementNextEdition(Parcel in) {
        idEditions = in.readLong();
        // position is an int here, unlike ElementEvent's string position, so it goes through
        // readInt and writeInt. Changing its type means changing both calls.
        position = in.readInt();
        editionsImage = in.readString();
        editionsLink = in.readString();
    }

    public static final Creator<ElementNextEdition> CREATOR = new Creator<ElementNextEdition>() {
        @Override
        public ElementNextEdition createFromParcel(Parcel in) {
            return new ElementNextEdition(in);
        }

        @Override
        public ElementNextEdition[] newArray(int size) {
            return new ElementNextEdition[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(idEditions);
        dest.writeInt(position);
        dest.writeString(editionsImage);
        dest.writeString(editionsLink);
    }
}
