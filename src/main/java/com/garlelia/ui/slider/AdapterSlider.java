/*
 * Gives a ViewPager one image page per URL in the list. Each new FragmentSwipe receives the URL
 * and the three display flags as arguments.
 */
package com.garlelia.ui.slider;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdapterSlider extends FragmentStatePagerAdapter {

    protected List<String> data = new ArrayList<>();
    /**
     * Subclasses set these flags. getItem copies their current values into each new bundle, so a
     * change reaches only pages created after it.
     */
    protected boolean cropImages = false, fitImagesHeight = false, fitImagesWidth = false;

    public AdapterSlider(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = new FragmentSwipe();
        Bundle bundle = new Bundle();
        bundle.putString("picture", data.get(i));
        bundle.putBoolean("crop_image", cropImages);
        bundle.putBoolean("fit_image_h", fitImagesHeight);
        bundle.putBoolean("fit_image_w", fitImagesWidth);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
