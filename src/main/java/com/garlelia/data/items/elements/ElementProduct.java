/*
 * Holds a product id and description read by Gson from JSON, and parcels them as a long followed
 * by a string.
 */
package com.garlelia.data.items.elements;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ElementProduct implements Parcelable {
    @SerializedName("productId")
    public long productId;
    @SerializedName("productDescription")
    public String productDescription;

    public ElementProduct(){}

    /**
     * Same order as writeToParcel: the long productId first, then the description.
     */
    public ElementProduct(Parcel in) {
        productId = in.readLong();
        productDescription = in.readString();
    }

    public static final Creator<ElementProduct> CREATOR = new Creator<ElementProduct>() {
        @Override
        public ElementProduct createFromParcel(Parcel in) {
            return new ElementProduct(in);
        }

        @Override
        public ElementProduct[] newArray(int size) {
            return new ElementProduct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(productId);
        dest.writeString(productDescription);
    }
}
