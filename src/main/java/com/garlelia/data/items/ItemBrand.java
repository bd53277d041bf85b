/*
 * Holds the brand-detail list that Gson fills from the BRANDDETAIL key and carries it through an
 * Android Parcel. The list is written as one tagged value and read back with the element class's
 * loader, so writeToParcel and the Parcel constructor must stay paired.
 */
package com.garlelia.data.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garlelia.data.items.elements.ElementBrandDetail;

import java.util.List;

public class ItemBrand implements Parcelable
{
    @SerializedName("BRANDDETAIL")
    public List<ElementBrandDetail> brands;

    public ItemBrand()
    {
    }

    public ItemBrand(Parcel in)
    {
        // readValue restores whatever list writeValue stored, including null, and the cast to the
        // element list type is unchecked.
        brands = (List<ElementBrandDetail>) in.readValue(ElementBrandDetail.class.getClassLoader());
    }

    public static final Creator<ItemBrand> CREATOR = new Creator<ItemBrand>()
    {
        @Override
        public ItemBrand createFromParcel(Parcel in)
        {
            return new ItemBrand(in);
        }

        @Override
        public ItemBrand[] newArray(int size)
        {
            return new ItemBrand[size];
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
        dest.writeValue(brands);
    }
}
