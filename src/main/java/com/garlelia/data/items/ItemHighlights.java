/*
 * Carries the highlight list that Gson reads from the Highlights key and passes it through a
 * Parcel as one tagged value. The Parcel constructor must read exactly what writeToParcel writes,
 * so the two change together.
 */
package com.garlelia.data.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garlelia.data.items.elements.ElementHighlight;

import java.util.List;

public class ItemHighlights implements Parcelable
{
    @SerializedName("Highlights")
    public List<ElementHighlight> elements;

    public ItemHighlights()
    {
    }

    public ItemHighlights(Parcel in)
    {
        // The element class loader lets readValue rebuild the list entries, and a null list
        // written earlier comes back as null.
        elements = (List<ElementHighlight>) in.readValue(ElementHighlight.class.getClassLoader());
    }

    public static final Creator<ItemHighlights> CREATOR = new Creator<ItemHighlights>()
    {
        @Override
        public ItemHighlights createFromParcel(Parcel in)
        {
            return new ItemHighlights(in);
        }

        @Override
        public ItemHighlights[] newArray(int size)
        {
            return new ItemHighlights[size];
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
