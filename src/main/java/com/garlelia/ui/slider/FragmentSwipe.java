/*
 * Shows one slider picture: it inflates an ImageView, picks the scale type from the argument flags
 * and has Picasso load the URL into it.
 */
package com.garlelia.ui.slider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.garlelia.R;

public class FragmentSwipe extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView root = (ImageView) inflater.inflate(R.layout.fragment_slider, container, false);
        ButterKnife.bind(this, root);
        // Reads the bundle that AdapterSlider.getItem writes, so these keys must match the ones
        // written there.
        Bundle data = getArguments();
        if (data.getBoolean("crop_image")) {
            root.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // This flag is checked after crop, so when both flags are set FIT_CENTER wins.
        if (data.getBoolean("fit_image_h")) {
            root.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // fit() resizes the image to the view's measured size. Without this flag the image loads
        // at its own size and the scale type handles the rest.
        if (data.getBoolean("fit_image_w")) {
            Picasso.with(getActivity()).load(data.getString("picture")).fit().into(root);
        } else {
            Picasso.with(getActivity()).load(data.getString("picture")).into(root);
        }
        return root;
    }
}
