/*
 * Holds a pair of strings from the IT and EN keys and carries them through a Parcel.
 */
package com.garlelia.data.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ItemTitle implements Parcelable
{
    @SerializedName("IT")
    public String it;
    @SerializedName("EN")
    public String en;

    public ItemTitle()
    {
    }

    /**
     * Parameters come in en, it order, the reverse of the field and parcel order: new
     * ItemTitle("Hi", "Ciao") sets en to "Hi" and it to "Ciao".
     */
    public ItemTitle(String en, String it)
    {
        this.it = it;
        this.en = en;
    }

    public ItemTitle(Parcel in)
    {
        // Reads it before en, the order writeToParcel writes them; either may be null.
        it = in.readString();
        en = in.readString();
    }

    public static final Creator<ItemTitle> CREATOR = new Creator<ItemTitle>()
    {
        @Override
        public ItemTitle createFromParcel(Parcel in)
        {
            return new ItemTitle(in);
        }

        @Override
        public ItemTitle[] newArray(int size)
        {
            return new ItemTitle[size];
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
        dest.writeString(it);
        dest.writeString(en);
    }
}
