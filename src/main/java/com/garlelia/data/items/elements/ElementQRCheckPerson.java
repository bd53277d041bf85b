/*
 * Holds the person data returned by a QR check: ID, ragsoc, surname and name, all strings mapped
 * by Gson from JSON. The two Parcel methods move the four strings in one shared order.
 */
package com.garlelia.data.items.elements;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ElementQRCheckPerson implements Parcelable {
    /**
     * A String here, unlike the long ids in the other element classes, so it is parceled with
     * writeString and readString.
     */
    @SerializedName("ID")
    public String ID;
    @SerializedName("ragsoc")
    public String ragsoc;
    @SerializedName("surname")
    public String surname;
    @SerializedName("name")
    public String name;

    /**
     * The only constructor, and protected, so code outside this package and its subclasses gets
     * parceled instances through CREATOR.
     */
    protected ElementQRCheckPerson(Parcel in) {
        ID = in.readString();
        ragsoc = in.readString();
        surname = in.readString();
        name = in.readString();
    }

    public static final Creator<ElementQRCheckPerson> CREATOR = new Creator<ElementQRCheckPerson>() {
        @Override
        public ElementQRCheckPerson createFromParcel(Parcel in) {
            return new ElementQRCheckPerson(in);
        }

        @Override
        public ElementQRCheckPerson[] newArray(int size) {
            return new ElementQRCheckPerson[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(ragsoc);
        dest.writeString(surname);
        dest.writeString(name);
    }
}
