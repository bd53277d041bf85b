/*
 * Turns a list of home elements into the slider's picture list. It sorts the list in place,
 * replaces the inherited data with each non-blank picture, and returns how many it kept. It
 * returns -1 when it kept none, or when the input is null, in which case the old data stays.
 */
package com.garlelia.ui.home;

import androidx.fragment.app.FragmentManager;

import com.garlelia.data.items.ItemHome;
import com.garlelia.ui.slider.AdapterSlider;

import java.util.Collections;
import java.util.List;

public class AdapterHomeSlider extends AdapterSlider
{

    public AdapterHomeSlider(FragmentManager fm)
    {
        super(fm);
        fitImagesWidth = true;
    }

    public int setData(List<ItemHome.ElementHome> elements)
    {
        if (elements == null)
            return -1;

        Collections.sort(elements);

        data.clear();

        int count = 0;
        for (int i = 0; i < elements.size(); i++)
        {
            String picture = elements.get(i).getPicture();

            if (picture == null || picture.trim().isEmpty())
                continue;

            data.add(picture);

            count++;
        }

        // -1 rather than 0 lets callers subtract one and treat any negative last index as nothing
        // to show.
        if (count == 0)
            return -1;

        return count;
    }
}
