/*
 * Holds the login response: one company object and a list of people, both filled by Gson and
 * carried through a Parcel. The company is written as a Parcelable and the people as a tagged
 * value, and the Parcel constructor reads them back in that order.
 */
package com.garlelia.data.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garlelia.data.items.elements.ElementCompany;
import com.garlelia.data.items.elements.ElementPerson;

import java.util.ArrayList;

public class ItemLogin implements Parcelable
{
    @SerializedName("company")
    public ElementCompany company;
    @SerializedName("person")
    public ArrayList<ElementPerson> people;

    public ItemLogin()
    {
    }

    public ItemLogin(Parcel in)
    {
        // readParcelable returns null when null was written, so a login without a company survives
        // the round trip.
        company = in.readParcelable(ElementCompany.class.getClassLoader());
        people = (ArrayList<ElementPerson>) in.readValue(ElementPerson.class.getClassLoader());
    }

    public static final Creator<ItemLogin> CREATOR = new Creator<ItemLogin>()
    {
        @Override
        public ItemLogin createFromParcel(Parcel in)
        {
            return new ItemLogin(in);
        }

        @Override
        public ItemLogin[] newArray(int size)
        {
            return new ItemLogin[size];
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
        dest.writeParcelable(company, flags);
        dest.writeValue(people);
    }
}
