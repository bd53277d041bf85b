/*
 * Holds a person record with id, surname, name, mail, qrcode and mobile, filled by Gson from JSON.
 * The two Parcel methods move the six fields in one shared order so the record can be handed
 * between Android components.
 */
package com.garlelia.data.items.elements;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ElementPerson implements Parcelable {
    /**
     * The JSON key is upper-case ID. Gson matches keys exactly, so a lower-case id key would leave
     * this field at 0.
     */
    @SerializedName("ID")
    public long id;
    @SerializedName("surname")
    public String surname;
    @SerializedName("name")
    public String name;
    @SerializedName("mail")
    public String mail;
    @SerializedName("qrcode")
    public String qrCode;
    @SerializedName("mobile")
    public String mobile;

    public ElementPerson(){}

    public ElementPerson(Parcel in) {
        id = in.readLong();
        surname = in.readString();
        name = in.readString();
        mail = in.readString();
        qrCode = in.readString();
        mobile = in.readString();
    }

    public static final Creator<ElementPerson> CREATOR = new Creator<ElementPerson>() {
        @Override
        public ElementPerson createFromParcel(Parcel in) {
            return new ElementPerson(in);
        }

        @Override
        public ElementPerson[] newArray(int size) {
            return new ElementPerson[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(surname);
        dest.writeString(name);
        dest.writeString(mail);
        dest.writeString(qrCode);
        dest.writeString(mobile);
    }
}
