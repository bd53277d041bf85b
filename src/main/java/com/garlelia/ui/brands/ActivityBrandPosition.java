/*
 * Loads one brand from brand.php by the "id" extra and shows its name, hall, box and section in
 * four text views. onCreate looks the views up by hand and queues the request; the answer arrives
 * on the main thread in onSuccess, which fills the views from the first brand of the list.
 */
package com.garlelia.ui.brands;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.garlelia.R;
import com.garlelia.data.items.ItemBrand;
import com.garlelia.data.items.elements.ElementBrandDetail;
import com.garlelia.data.remote.RequestBase;
import com.garlelia.data.remote.RequestListener;
import com.garlelia.ui.base.ActivityBase;

import timber.log.Timber;

/**
 * Shows where a brand stands: hall, box and section. TableBrands keeps only favourite and note,
 * so the position comes from brand.php for the "id" extra.
 */
public class ActivityBrandPosition extends ActivityBase implements RequestListener {

    private TextView name;
    private TextView hall;
    private TextView box;
    private TextView section;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_position);

        name = findViewById(R.id.name);
        hall = findViewById(R.id.hall);
        box = findViewById(R.id.box);
        section = findViewById(R.id.section);
        findViewById(R.id.return_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 0 when the extra is missing; the request is sent anyway.
        long id = getIntent().getLongExtra("id", 0);

        showPreLoader(0);
        new RequestBase(this, ItemBrand.class)
                .enqueueWithApiKey("https://api.example/service/brand.php?id=" + id);
    }

    @Override
    public void onSuccess(Object data, boolean fresh) {
        // Hidden first, so every answer, used or not, clears the preloader.
        hidePreLoader();
        // Only a fresh, parsed answer fills the screen.
        if (!fresh || !(data instanceof ItemBrand))
            return;
        ItemBrand item = (ItemBrand) data;
        // An empty list or a closing activity leaves the views as the layout set them.
        if (item.brands != null && !item.brands.isEmpty() && !isFinishing())
            fill(item.brands.get(0));
    }

    @Override
    public void onError(@StringRes int message) {
        Timber.e(getString(message));
        hidePreLoader();
    }

    private void fill(ElementBrandDetail brand) {
        name.setText(brand.brandName);
        // Each line is a formatted string resource with the brand field as its argument.
        hall.setText(getString(R.string.brand_position_hall, brand.location));
        box.setText(getString(R.string.brand_position_box, brand.box));
        section.setText(getString(R.string.brand_position_section, brand.section));
    }
}
