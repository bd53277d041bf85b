package com.garlelia.data.remote;

import com.garlelia.data.items.ItemQRCheck;

/** Looks up the person or the brand of a scanned QR code. */
public class RequestQRCheck extends RequestBase {

    public RequestQRCheck(RequestListener listener) {
        super(listener, ItemQRCheck.class);
    }

    public void enqueue(String qr) {
        enqueueWithApiKey("https://service.example/service/qrcheck.php?qr=" + encode(qr));
    }
}
