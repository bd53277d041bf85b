/*
 * Carries a single success flag from the result key and stores it in a Parcel as an int.
 */
package com.garlelia.data.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ItemNewMail implements Parcelable
{
    @SerializedName("result")
    public boolean result;

    public ItemNewMail()
    {
    }

    public ItemNewMail(Parcel in)
    {
        // Only 1 reads as true; writeToParcel emits 1 or 0, and any other number would read as
        // false.
        result = in.readInt() == 1;
    }

    public static final Creator<ItemNewMail> CREATOR = new Creator<ItemNewMail>()
    {
        @Override
        public ItemNewMail createFromParcel(Parcel in)
        {
            return new ItemNewMail(in);
        }

        @Override
        public ItemNewMail[] newArray(int size)
        {
            return new ItemNewMail[size];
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
        // true becomes 1 and false becomes 0, the pair the Parcel constructor expects.
        dest.writeInt(result ? 1 : 0);
    }
}
