/*
 * Builds the addperson.php GET for a new person and queues it through RequestBase, whose listener
 * then receives a ResponseAddPerson; the flag given at construction picks area "B" or "P".
 */
package com.garlelia.data.remote;

import com.garlelia.data.items.ResponseAddPerson;

/** Adds a person to the logged-in company. */
public class RequestAddPerson extends RequestBase {

    private final boolean isBuyer;

    public RequestAddPerson(boolean isBuyer, RequestListener listener) {
        super(listener, ResponseAddPerson.class);
        this.isBuyer = isBuyer;
    }

    /**
     * Text fields go through encode, so a null name, surname, phone or e-mail is sent as empty;
     * company goes in as a plain number.
     */
    public void enqueue(String name, String surname, String phone, String email, long company) {
        enqueueWithApiKey("https://service.example/service/addperson.php?area=" + (isBuyer ? "B" : "P")
                + "&name=" + encode(name) + "&surname=" + encode(surname) + "&phone=" + encode(phone)
                + "&email=" + encode(email) + "&company=" + company);
    }
}
