/*
 * Slider adapter for trend pictures: it always crops and keeps only the usable URLs.
 */
package com.garlelia.ui.trends;

import androidx.fragment.app.FragmentManager;

import com.garlelia.ui.slider.AdapterSlider;

import java.util.ArrayList;

public class AdapterTrendSlider extends AdapterSlider {

    public AdapterTrendSlider(FragmentManager fm) {
        super(fm);
        cropImages = true;
    }

    /**
     * Replaces the list with the non-blank URLs and returns how many were kept, or -1 when none is
     * usable. For example, [a, " ", null, b] keeps 2. A null array returns -1 and leaves the old
     * list in place.
     */
    public int setData(ArrayList<String> array) {
        if (array == null) {
            return -1;
        }
        data.clear();
        int counter = 0;
        for (String s : array) {
            if (addByPicture(s)) {
                counter++;
            }
        }
        if (counter == 0) {
            return -1;
        }
        return counter;
    }

    private boolean addByPicture(String picture) {
        if (picture == null || picture.trim().isEmpty()) {
            return false;
        }
        data.add(picture);
        return true;
    }
}
