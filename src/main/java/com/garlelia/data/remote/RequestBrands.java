/*
 * Builds the brands.php URL from two optional filters and queues it through RequestBase, which
 * parses the answer into ItemBrands for the listener.
 */
package com.garlelia.data.remote;

import androidx.annotation.Nullable;

import com.garlelia.data.items.ItemBrands;

/** The brands, all or those of a product, optionally for a person type. */
public class RequestBrands extends RequestBase {

    public RequestBrands(RequestListener listener) {
        super(listener, ItemBrands.class);
    }

    public void enqueue(@Nullable Long productId, @Nullable String personType) {
        String url = "https://service.example/service/brands.php";
        if (productId != null) {
            url += "?product=" + productId;
        }
        // The first filter present opens the query with "?", a second joins with "&": product 7
        // and type "X" give "?product=7&persontype=X", and type alone gives "?persontype=X".
        if (personType != null) {
            url += (productId != null ? "&" : "?") + "persontype=" + encode(personType);
        }
        enqueueWithApiKey(url);
    }
}
