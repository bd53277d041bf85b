/*
 * Models the HOME list, where each ElementHome carries a description, picture, link, active string
 * and a position used for sorting. The outer class and each element load their state in
 * readFromParcel, called from their Parcel constructors, and the field order there must mirror
 * writeToParcel. getElements creates the list on first use, so its callers never receive null.
 */
package com.garlelia.data.items;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ItemHome implements Parcelable
{
    /**
     * Stays null until Gson fills it, a parcel supplies it, or getElements creates an empty one.
     */
    @SerializedName("HOME")
    private List<ElementHome> elements;

    public ItemHome()
    {
    }

    public ItemHome(Parcel in)
    {
        readFromParcel(in);
    }

    /**
     * Ordered by position through compareTo, so sorting a list of these puts the lowest position
     * first.
     */
    public static class ElementHome implements Comparable<ElementHome>, Parcelable
    {
        @SerializedName("description")
        private String description;
        @SerializedName("position")
        private int position;
        @SerializedName("picture")
        private String picture;
        @SerializedName("active")
        private String active;
        @SerializedName("link")
        private String link;

        public ElementHome()
        {
        }

        public ElementHome(Parcel in)
        {
            readFromParcel(in);
        }

        public String getDescription()
        {
            return description;
        }

        public int getPosition()
        {
            return position;
        }

        public String getPicture()
        {
            return picture;
        }

        public String getActive()
        {
            return active;
        }

        public String getLink()
        {
            return link;
        }

        /**
         * A lower position sorts first. Example: position 1 comes before position 3; equal
         * positions compare as 0.
         */
        @Override
        public int compareTo(@NonNull ElementHome another)
        {
            if (getPosition() < another.getPosition())
            {
                return -1;
            }
            // Comparing rather than subtracting means extreme values, such as Integer.MIN_VALUE
            // against 1, cannot overflow into the wrong sign.
            return getPosition() == another.getPosition() ? 0 : 1;
        }

        public static final Creator<ElementHome> CREATOR = new Creator<ElementHome>()
        {
            @Override
            public ElementHome createFromParcel(Parcel in)
            {
                return new ElementHome(in);
            }

            @Override
            public ElementHome[] newArray(int size)
            {
                return new ElementHome[size];
            }
        };

        @Override
        public int describeContents()
        {
            return 0;
        }

        public void readFromParcel(Parcel in)
        {
            // Reads description, position, picture, active and link in the order writeToParcel
            // writes them; reordering one side alone shifts every later field.
            description = in.readString();
            position = in.readInt();
            picture = in.readString();
            active = in.readString();
            link = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(description);
            dest.writeInt(position);
            dest.writeString(picture);
            dest.writeString(active);
            dest.writeString(link);
        }
    }

    public static final Creator<ItemHome> CREATOR = new Creator<ItemHome>()
    {
        @Override
        public ItemHome createFromParcel(Parcel in)
        {
            return new ItemHome(in);
        }

        @Override
        public ItemHome[] newArray(int size)
        {
            return new ItemHome[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    public void readFromParcel(Parcel in)
    {
        // The list comes back as one tagged value, with entries rebuilt through the given class
        // loader.
        elements = (List<ElementHome>) in.readValue(ElementHome.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(elements);
    }

    public List<ElementHome> getElements()
    {
        // Creates an empty list once and keeps it, so additions made through the returned list
        // persist and are parcelled later.
        if (elements == null)
        {
            elements = new ArrayList<>();
        }
        return elements;
    }
}
