/*
 * Holds one highlight entry: an id, a title and text each in a plain and an EN variant, and an
 * image string. Gson fills it from JSON, and the two Parcel methods move the six fields in one
 * shared order so it can be passed between Android components.
 */
package com.garlelia.data.items.elements;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ElementHighlight implements Parcelable {
    @SerializedName("idHighlights")
    public long idHighlights;
    @SerializedName("highlightsTitle")
    public String highlightsTitle;
    @SerializedName("highlightsTitleEN")
    public String highlightsTitleEN;
    @SerializedName("highlightsImage")
    public String highlightsImage;
    @SerializedName("highlightsText")
    public String highlightsText;
    @SerializedName("highlightsTextEN")
    public String highlightsTextEN;

    public ElementHighlight(){}

    /**
     * The plain and EN variants alternate in the stream (title, titleEN, image, text, textEN).
     * Swapping a pair here without doing the same in writeToParcel would silently exchange
     * languages rather than fail.
     */
    public ElementHighlight(Parcel in) {
        idHighlights = in.readLong();
        highlightsTitle = in.readString();
        highlightsTitleEN = in.readString();
        highlightsImage = in.readString();
        highlightsText = in.readString();
        highlightsTextEN = in.readString();
    }

    public static final Creator<ElementHighlight> CREATOR = new Creator<ElementHighlight>() {
        @Override
        public ElementHighlight createFromParcel(Parcel in) {
            return new ElementHighlight(in);
        }

        @Override
        public ElementHighlight[] newArray(int size) {
            return new ElementHighlight[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(idHighlights);
        dest.writeString(highlightsTitle);
        dest.writeString(highlightsTitleEN);
        dest.writeString(highlightsImage);
        dest.writeString(highlightsText);
        dest.writeString(highlightsTextEN);
    }
}
