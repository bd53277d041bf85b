/*
 * Models the LOCATION list, each ElementLocation holding an id, description, picture and filter
 * string. The outer class and the element fill themselves in readFromParcel, called from their
 * Parcel constructors, and the read order there must match writeToParcel exactly. getElements
 * returns an empty list in place of null and keeps it, so later additions are stored.
 */
package com.garlelia.data.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ItemLocations implements Parcelable
{
    /**
     * Null until Gson, a parcel or getElements sets it.
     */
    @SerializedName("LOCATION")
    private List<ElementLocation> resultData;

    public ItemLocations()
    {
    }

    public ItemLocations(Parcel in)
    {
        readFromParcel(in);

    }

    /**
     * Exposes only getters; its fields are set by Gson reflection or by readFromParcel.
     */
    public static class ElementLocation implements Parcelable
    {

        @SerializedName("filter")
        private String filter;
        @SerializedName("description")
        private String description;
        /**
         * Read as a long, so JSON ids beyond the int range still fit.
         */
        @SerializedName("idLocation")
        private long idLocation;
        @SerializedName("picture")
        private String picture;

        public ElementLocation()
        {
        }

        public ElementLocation(Parcel in)
        {
            readFromParcel(in);

        }

        public long getIdLocation()
        {
            return idLocation;
        }

        public String getDescription()
        {
            return description;
        }

        public String getPicture()
        {
            return picture;
        }

        public static final Creator<ElementLocation> CREATOR = new Creator<ElementLocation>()
        {
            @Override
            public ElementLocation createFromParcel(Parcel in)
            {
                return new ElementLocation(in);
            }

            @Override
            public ElementLocation[] newArray(int size)
            {
                return new ElementLocation[size];
            }
        };

        public String getFilter()
        {
            return filter;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        public void readFromParcel(Parcel in)
        {
            // Parcel order is id, description, picture, filter, which differs from the declaration
            // order; only the pairing with writeToParcel matters, and a mismatch would, for
            // example, put the picture text into description.
            idLocation = in.readLong();
            description = in.readString();
            picture = in.readString();
            filter = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // Same sequence as readFromParcel: one long, then three strings, any of which may be
            // null.
            dest.writeLong(idLocation);
            dest.writeString(description);
            dest.writeString(picture);
            dest.writeString(filter);
        }
    }

    public static final Creator<ItemLocations> CREATOR = new Creator<ItemLocations>()
    {
        @Override
        public ItemLocations createFromParcel(Parcel in)
        {
            return new ItemLocations(in);
        }

        @Override
        public ItemLocations[] newArray(int size)
        {
            return new ItemLocations[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    public void readFromParcel(Parcel in)
    {
        // Returns the list stored by writeValue, or null if null was written, with entries rebuilt
        // through the ElementLocation class loader.
        resultData = (List<ElementLocation>) in.readValue(ElementLocation.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(resultData);
    }

    public List<ElementLocation> getElements()
    {
        if (resultData == null)
        {
            resultData = new ArrayList<>();
        }
        return resultData;
    }
}
