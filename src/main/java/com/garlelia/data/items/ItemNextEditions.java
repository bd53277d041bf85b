/*
 * Carries the next-editions list from the NEXTEDITIONS key and passes it through a Parcel as one
 * tagged value. The Parcel constructor and writeToParcel touch only this list, so any new field
 * must be added to both in the same order.
 */
package com.garlelia.data.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garlelia.data.items.elements.ElementNextEdition;

import java.util.List;

public class ItemNextEditions implements Parcelable
{
    @SerializedName("NEXTEDITIONS")
    public List<ElementNextEdition> elements;

    public ItemNextEditions()
    {
    }

    public ItemNextEditions(Parcel in)
    {
        // A null list written earlier reads back as null.
        elements = (List<ElementNextEdition>) in.readValue(ElementNextEdition.class.getClassLoader());
    }

    public static final Creator<ItemNextEditions> CREATOR = new Creator<ItemNextEditions>()
    {
        @Override
        public ItemNextEditions createFromParcel(Parcel in)
        {
            return new ItemNextEditions(in);
        }

        @Override
        public ItemNextEditions[] newArray(int size)
        {
            return new ItemNextEditions[size];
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
