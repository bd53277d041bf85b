/*
 * Wraps the brand list and a manType string from JSON, plus a lower-cased set of locations that
 * addLocation builds and contains queries. Only manType and the list go into a parcel, written and
 * read in that same order.
 */
package com.garlelia.data.items;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.garlelia.data.items.elements.ElementBrand;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ItemBrands implements Parcelable
{
    @SerializedName("manType")
    public String manType;
    @SerializedName("BRANDS")
    public List<ElementBrand> brands;
    // Lower-cased locations; not parcelled, so it starts empty for every instance
    private HashSet<String> mLocations = new HashSet<>();

    public ItemBrands()
    {
        // The no-argument constructor starts with an empty list, while the Parcel constructor
        // takes whatever was written, which may be null.
        brands = new ArrayList<>();
    }

    public ItemBrands(Parcel in)
    {
        manType = in.readString();
        brands = (List<ElementBrand>) in.readValue(ElementBrand.class.getClassLoader());
    }

    public static final Creator<ItemBrands> CREATOR = new Creator<ItemBrands>()
    {
        @Override
        public ItemBrands createFromParcel(Parcel in)
        {
            return new ItemBrands(in);
        }

        @Override
        public ItemBrands[] newArray(int size)
        {
            return new ItemBrands[size];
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
        dest.writeString(manType);
        dest.writeValue(brands);
    }

    @NonNull
    public HashSet<String> getLocations()
    {
        // Returns the live set, so changes the caller makes show up in later contains calls.
        return mLocations;
    }

    public void addLocation(@Nullable ElementBrand brand)
    {
        // Null brands and null or empty locations are skipped; the rest are stored lower-cased, so
        // "Milano" and "MILANO" add a single entry.
        if (brand != null && !TextUtils.isEmpty(brand.location))
        {
            mLocations.add(brand.location.toLowerCase());
        }
    }

    public boolean contains(@Nullable String item)
    {
        // Null or empty queries give false; otherwise the query is lower-cased so it can match the
        // stored entries.
        if (TextUtils.isEmpty(item))
        {
            return false;
        }
        return mLocations.contains(item.toLowerCase());
    }
}
