/*
 * Holds a QR check result: a nullable list of people and a nullable list of brand details, both
 * filled by Gson. Unlike the sibling classes it parcels each list with writeTypedList and rebuilds
 * it through the element CREATOR, so no per-element class names are written. The Parcel
 * constructor is protected, leaving CREATOR as the way to rebuild from a parcel.
 */
package com.garlelia.data.items;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.garlelia.data.items.elements.ElementBrandDetail;
import com.garlelia.data.items.elements.ElementQRCheckPerson;

import java.util.ArrayList;
import java.util.List;

public class ItemQRCheck implements Parcelable
{
    @SerializedName("person")
    @Nullable
    public ArrayList<ElementQRCheckPerson> person;

    @SerializedName("BRANDDETAIL")
    @Nullable
    public List<ElementBrandDetail> brands;

    protected ItemQRCheck(Parcel in)
    {
        // Reads people before brands, the order writeToParcel uses; createTypedArrayList returns
        // null when a null list was written.
        person = in.createTypedArrayList(ElementQRCheckPerson.CREATOR);
        brands = in.createTypedArrayList(ElementBrandDetail.CREATOR);
    }

    public static final Creator<ItemQRCheck> CREATOR = new Creator<ItemQRCheck>()
    {
        @Override
        public ItemQRCheck createFromParcel(Parcel in)
        {
            return new ItemQRCheck(in);
        }

        @Override
        public ItemQRCheck[] newArray(int size)
        {
            return new ItemQRCheck[size];
        }
    };

    @Nullable
    public ArrayList<ElementQRCheckPerson> getPerson()
    {
        return person;
    }

    @Nullable
    public List<ElementBrandDetail> getBrands()
    {
        return brands;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(person);
        dest.writeTypedList(brands);
    }
}
