/*
 * Holds the menu list and a menu image string parsed by Gson, and links each entry to a screen
 * through init. init walks the list and writes a fragment class name into each entry according to
 * its action text; no constructor calls it, so it runs only when a caller invokes it after the
 * list is filled. Only the menu list is written to the parcel, so menuImage is null on an instance
 * rebuilt from one.
 */
package com.garlelia.data.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garlelia.data.items.elements.ElementMenu;
import com.garlelia.ui.badge.FragmentBadge;
import com.garlelia.ui.brands.FragmentBrands;
import com.garlelia.ui.editions.FragmentNextEditions;
import com.garlelia.ui.highlights.FragmentHighlights;
import com.garlelia.ui.home.FragmentHome;
import com.garlelia.ui.locations.FragmentLocations;
import com.garlelia.ui.schedule.FragmentMySchedule;
import com.garlelia.ui.trends.FragmentTrends;
import com.garlelia.ui.web.FragmentWeb;

import java.util.List;

import timber.log.Timber;

public class ItemMenu implements Parcelable
{
    @SerializedName("MENU")
    public List<ElementMenu> menu;
    @SerializedName("IMGMENU")
    public String menuImage;

    public ItemMenu()
    {
    }

    public ItemMenu(Parcel in)
    {
        menu = (List<ElementMenu>) in.readValue(ElementMenu.class.getClassLoader());
    }

    // Maps each menu action to the fragment class that displays it
    public void init()
    {
        // menu must be set before this runs, and entries are updated in place rather than copied.
        for (int i = 0; i < menu.size(); i++)
        {
            // Matching is exact and case-sensitive, so "Home" falls to the default branch, and a
            // null action throws NullPointerException because a String switch calls hashCode.
            switch (menu.get(i).action)
            {
                case "designers":
                    menu.get(i).className = FragmentBrands.class.getName();
                    break;

                case "schedule":
                    menu.get(i).className = FragmentMySchedule.class.getName();
                    break;

                case "locations":
                    menu.get(i).className = FragmentLocations.class.getName();
                    break;

                case "badge":
                    menu.get(i).className = FragmentTrends.class.getName();
                    break;

                case "qr":
                    menu.get(i).className = FragmentBadge.class.getName();
                    break;

                case "home":
                    menu.get(i).className = FragmentHome.class.getName();
                    break;

                case "web":
                    menu.get(i).className = FragmentWeb.class.getName();
                    break;

                case "next":
                    menu.get(i).className = FragmentNextEditions.class.getName();
                    break;

                case "hilights":
                    menu.get(i).className = FragmentHighlights.class.getName();
                    break;

                default:
                    // Unmatched actions keep whatever className they already had, and only a log
                    // line records them.
                    Timber.i("Unknown menu item id");
                    break;
            }
        }
    }

    public static final Creator<ItemMenu> CREATOR = new Creator<ItemMenu>()
    {
        @Override
        public ItemMenu createFromParcel(Parcel in)
        {
            return new ItemMenu(in);
        }

        @Override
        public ItemMenu[] newArray(int size)
        {
            return new ItemMenu[size];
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
        // Writes only menu, matching the single read in the Parcel constructor.
        dest.writeValue(menu);
    }
}
