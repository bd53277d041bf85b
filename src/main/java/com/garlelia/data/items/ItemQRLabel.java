/*
 * Carries the QR label list from the QRLABEL key and passes it through a Parcel as one tagged
 * value.
 */
package com.garlelia.data.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garlelia.data.items.elements.ElementQRLabel;

import java.util.ArrayList;

public class ItemQRLabel implements Parcelable
{
    @SerializedName("QRLABEL")
    public ArrayList<ElementQRLabel> qrLabels;

    public ItemQRLabel()
    {
    }

    public ItemQRLabel(Parcel in)
    {
        // The cast to ArrayList holds because readValue rebuilds a written list as an ArrayList,
        // and null stays null.
        qrLabels = (ArrayList<ElementQRLabel>) in.readValue(ElementQRLabel.class.getClassLoader());
    }

    public static final Creator<ItemQRLabel> CREATOR = new Creator<ItemQRLabel>()
    {
        @Override
        public ItemQRLabel createFromParcel(Parcel in)
        {
            return new ItemQRLabel(in);
        }

        @Override
        public ItemQRLabel[] newArray(int size)
        {
            return new ItemQRLabel[size];
        }
    };

    public ArrayList<ElementQRLabel> getQrLabels()
    {
        // Returns the field itself, possibly null, not a copy.
        return qrLabels;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Must stay paired with the single readValue in the Parcel constructor.
        dest.writeValue(qrLabels);
    }
}
