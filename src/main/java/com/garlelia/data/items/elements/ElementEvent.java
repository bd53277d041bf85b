/*
 * Holds one event: an id, a position, a title and image, two text variants, a date and time range,
 * and a location, all read by Gson from JSON. The Parcel constructor and writeToParcel move the
 * eleven fields in one shared order. Dates and times stay plain strings, so no parsing or
 * validation happens here.
 */
package com.garlelia.data.items.elements;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ElementEvent implements Parcelable {
    @SerializedName("idEvent")
    public long idEvent;
    @SerializedName("position")
    public String position;
    @SerializedName("title")
    public String title;
    @SerializedName("eventImage")
    public String eventImage;
    @SerializedName("eventText")
    public String eventText;
    @SerializedName("eventTextEN")
    public String eventTextEN;
    /**
     * The four date and time keys are spelled evet..., not event.... Only the annotation string
     * has to match the incoming JSON, so the Java field names can change but these key strings
     * cannot.
     */
    @SerializedName("evetDateFrom")
    public String eventDateFrom;
    @SerializedName("evetDateTo")
    public String eventDateTo;
    @SerializedName("evetTimeFrom")
    public String eventTimeFrom;
    @SerializedName("evetTimeTo")
    public String eventTimeTo;
    @SerializedName("eventLocation")
    public String eventLocation;

    public ElementEvent(){}

    /**
     * Reads in the same order writeToParcel writes: idEvent, then the ten strings from position to
     * eventLocation.
     */
    public ElementEvent(Parcel in) {
        idEvent = in.readLong();
        position = in.readString();
        title = in.readString();
        eventImage = in.readString();
        eventText = in.readString();
        eventTextEN = in.readString();
        eventDateFrom = in.readString();
        eventDateTo = in.readString();
        eventTimeFrom = in.readString();
        eventTimeTo = in.readString();
        eventLocation = in.readString();
    }

    public static final Creator<ElementEvent> CREATOR = new Creator<ElementEvent>() {
        @Override
        public ElementEvent createFromParcel(Parcel in) {
            return new ElementEvent(in);
        }

        @Override
        public ElementEvent[] newArray(int size) {
            return new ElementEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(idEvent);
        dest.writeString(position);
        dest.writeString(title);
        dest.writeString(eventImage);
        dest.writeString(eventText);
        dest.writeString(eventTextEN);
        dest.writeString(eventDateFrom);
        dest.writeString(eventDateTo);
        dest.writeString(eventTimeFrom);
        dest.writeString(eventTimeTo);
        dest.writeString(eventLocation);
    }
}
