/*
 * Carries the schedule event list from the MYSCHEDULE key and passes it through a Parcel as one
 * tagged value. The Parcel constructor reads exactly what writeToParcel writes, so the two are
 * kept in step.
 */
package com.garlelia.data.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garlelia.data.items.elements.ElementEvent;

import java.util.List;

public class ItemMySchedule implements Parcelable
{
    @SerializedName("MYSCHEDULE")
    public List<ElementEvent> elements;

    public ItemMySchedule()
    {
    }

    public ItemMySchedule(Parcel in)
    {
        // Returns the stored list or null, with each event rebuilt through the ElementEvent class
        // loader.
        elements = (List<ElementEvent>) in.readValue(ElementEvent.class.getClassLoader());
    }

    public static final Creator<ItemMySchedule> CREATOR = new Creator<ItemMySchedule>()
    {
        @Override
        public ItemMySchedule createFromParcel(Parcel in)
        {
            return new ItemMySchedule(in);
        }

        @Override
        public ItemMySchedule[] newArray(int size)
        {
            return new ItemMySchedule[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(elements);
    }
}
