package com.garlelia.data.remote;

/** Password recovery by phone: answers a text "Italian / English". */
public class RequestRetrieve extends RequestBase {

    public RequestRetrieve(RequestListener listener) {
        super(listener, String.class);
    }

    public void enqueue(boolean isBuyer, String phone) {
        enqueueWithApiKey("https://service.example/service/retrieve.php?area=" + (isBuyer ? "B" : "P")
                + "&phone=" + encode(phone));
    }
}
