/*
 * Describes one menu entry. Gson maps icon, title, link, action and active from JSON, and the
 * transient fields hold app-side state Gson ignores. Entries come from JSON, from the six-argument
 * constructor, or from a Parcel. The Parcel path carries localId and className but not current,
 * and nests the ItemTitle as its own Parcelable.
 */
package com.garlelia.data.items.elements;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garlelia.data.items.ItemTitle;

public class ElementMenu implements Parcelable {
    /**
     * Marked transient, so Gson neither reads nor writes it, yet writeToParcel still includes it.
     */
    public transient long localId;
    @SerializedName("icon")
    public String icon;
    @SerializedName("title")
    public ItemTitle title;
    @SerializedName("link")
    public String link;
    @SerializedName("action")
    public String action;
    @SerializedName("active")
    public String active;
    /**
     * Left out of the Parcel stream, so an entry rebuilt from a Parcel always has current false.
     */
    public transient boolean current = false;
    public transient String className;

    public ElementMenu(){}

    /**
     * Builds an entry in code instead of from JSON. Note the English title comes before the
     * Italian one. localId and className stay at 0 and null.
     */
    public ElementMenu(String icon, String titleEn, String titleIt, String link, String action, String active) {
        this.icon = icon;
        this.title = new ItemTitle(titleEn, titleIt);
        this.link = link;
        this.action = action;
        this.active = active;
    }

    public ElementMenu(Parcel in) {
        localId = in.readLong();
        icon = in.readString();
        // readParcelable needs ItemTitle's class loader to resolve the class name that
        // writeParcelable stored ahead of the title's own data.
        title = in.readParcelable(ItemTitle.class.getClassLoader());
        link = in.readString();
        action = in.readString();
        active = in.readString();
        className = in.readString();
    }

    public static final Creator<ElementMenu> CREATOR = new Creator<ElementMenu>() {
        @Override
        public ElementMenu createFromParcel(Parcel in) {
            return new ElementMenu(in);
        }

        @Override
        public ElementMenu[] newArray(int size) {
            return new ElementMenu[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(localId);
        dest.writeString(icon);
        dest.writeParcelable(title, flags);
        dest.writeString(link);
        dest.writeString(action);
        dest.writeString(active);
        dest.writeString(className);
    }
}
