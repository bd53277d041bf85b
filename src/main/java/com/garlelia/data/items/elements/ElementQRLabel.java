/*
 * Holds the label texts for a QR screen: a title, a text, and start and cancel captions, each as
 * an _it/_en pair of strings from JSON. The Parcel constructor and writeToParcel move the eight
 * strings in one shared order, Italian before English in each pair.
 */
package com.garlelia.data.items.elements;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ElementQRLabel implements Parcelable {
    @SerializedName("title_it")
    public String titleIt;
    @SerializedName("title_en")
    public String titleEn;
    @SerializedName("text_it")
    public String textIt;
    @SerializedName("text_en")
    public String textEn;
    @SerializedName("start_it")
    public String startIt;
    @SerializedName("start_en")
    public String startEn;
    @SerializedName("cancel_it")
    public String cancelIt;
    @SerializedName("cancel_en")
    public String cancelEn;

    public ElementQRLabel(){}

    /**
     * The order must match writeToParcel exactly. All eight values are strings, so a mismatch
     * raises no error and just shows, for example, the cancel caption where the start caption
     * belongs.
     */
    public ElementQRLabel(Parcel in) {
        titleIt = in.readString();
        titleEn = in.readString();
        textIt = in.readString();
        textEn = in.readString();
        startIt = in.readString();
        startEn = in.readString();
        cancelIt = in.readString();
        cancelEn = in.readString();
    }

    public static final Creator<ElementQRLabel> CREATOR = new Creator<ElementQRLabel>() {
        @Override
        public ElementQRLabel createFromParcel(Parcel in) {
            return new ElementQRLabel(in);
        }

        @Override
        public ElementQRLabel[] newArray(int size) {
            return new ElementQRLabel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(titleIt);
        dest.writeString(titleEn);
        dest.writeString(textIt);
        dest.writeString(textEn);
        dest.writeString(startIt);
        dest.writeString(startEn);
        dest.writeString(cancelIt);
        dest.writeString(cancelEn);
    }
}
