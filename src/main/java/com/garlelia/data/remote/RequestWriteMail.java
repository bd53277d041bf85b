/*
 * Queues writemail.php for one person, with area, e-mail and phone URL-encoded and the id as a
 * number; RequestBase parses the answer into ItemNewMail for the listener.
 */
package com.garlelia.data.remote;

import com.garlelia.data.items.ItemNewMail;

/** Stores a person's e-mail and phone. */
public class RequestWriteMail extends RequestBase {

    public RequestWriteMail(RequestListener listener) {
        super(listener, ItemNewMail.class);
    }

    public void enqueue(String area, long personId, String email, String phone) {
        enqueueWithApiKey("https://service.example/service/writemail.php?area=" + encode(area)
                + "&person=" + personId + "&email=" + encode(email) + "&phone=" + encode(phone));
    }
}
