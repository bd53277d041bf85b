/*
 * Carries the trend list from the TRENDS key and passes it through a Parcel as one tagged value.
 * The Parcel constructor and writeToParcel handle only this list, in matching form.
 */
package com.garlelia.data.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garlelia.data.items.elements.ElementTrend;

import java.util.List;

public class ItemTrends implements Parcelable
{
    @SerializedName("TRENDS")
    public List<ElementTrend> elements;

    public ItemTrends()
    {
    }

    public ItemTrends(Parcel in)
    {
        // Entries are rebuilt through the ElementTrend class loader, and a null list reads back as
        // null.
        elements = (List<ElementTrend>) in.readValue(ElementTrend.class.getClassLoader());
    }

    public static final Creator<ItemTrends> CREATOR = new Creator<ItemTrends>()
    {
        @Override
        public ItemTrends createFromParcel(Parcel in)
        {
            return new ItemTrends(in);
        }

        @Override
        public ItemTrends[] newArray(int size)
        {
            return new ItemTrends[size];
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
