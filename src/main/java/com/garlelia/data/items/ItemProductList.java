/*
 * Carries a product list that Gson reads from the Highlights key, the key ItemHighlights also
 * uses, so the same JSON can be parsed into either class depending on the element type wanted. The
 * list crosses a Parcel as one tagged value.
 */
package com.garlelia.data.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garlelia.data.items.elements.ElementProduct;

import java.util.List;

public class ItemProductList implements Parcelable
{
    @SerializedName("Highlights")
    public List<ElementProduct> products;

    public ItemProductList()
    {
    }

    public ItemProductList(Parcel in)
    {
        // Entries are rebuilt with the ElementProduct class loader, and a null list stays null.
        products = (List<ElementProduct>) in.readValue(ElementProduct.class.getClassLoader());
    }

    public static final Creator<ItemProductList> CREATOR = new Creator<ItemProductList>()
    {
        @Override
        public ItemProductList createFromParcel(Parcel in)
        {
            return new ItemProductList(in);
        }

        @Override
        public ItemProductList[] newArray(int size)
        {
            return new ItemProductList[size];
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
        dest.writeValue(products);
    }
}
