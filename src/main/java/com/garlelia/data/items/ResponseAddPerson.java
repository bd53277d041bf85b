/*
 * Holds a status string and a message string from an add-person reply, with getters and Parcel
 * support; the status is kept as raw text and nothing here interprets it.
 */
package com.garlelia.data.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * This is a light Result Item class that identifies that an operation was success or not
 */
public class ResponseAddPerson implements Parcelable
{
    @SerializedName("status")
    private String mStatus;
    @SerializedName("message")
    private String mMessage;

    public ResponseAddPerson()
    {
    }

    public String getMessage()
    {
        return mMessage;
    }

    public String getStatus()
    {
        return mStatus;
    }

    public ResponseAddPerson(Parcel in)
    {
        // Reads status before message, matching writeToParcel; either may be null.
        mStatus = in.readString();
        mMessage = in.readString();
    }

    public static final Creator<ResponseAddPerson> CREATOR = new Creator<ResponseAddPerson>()
    {
        @Override
        public ResponseAddPerson createFromParcel(Parcel in)
        {
            return new ResponseAddPerson(in);
        }

        @Override
        public ResponseAddPerson[] newArray(int size)
        {
            return new ResponseAddPerson[size];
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
        dest.writeString(mStatus);
        dest.writeString(mMessage);
    }
}
