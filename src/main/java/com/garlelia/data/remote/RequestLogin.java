/*
 * Queues login.php with the URL-encoded login and password as query parameters; RequestBase parses
 * the answer into ItemLogin and posts it to the listener.
 */
package com.garlelia.data.remote;

import com.garlelia.data.items.ItemLogin;

/** Company login: answers an ItemLogin, empty for wrong credentials. */
public class RequestLogin extends RequestBase {

    public RequestLogin(RequestListener listener) {
        super(listener, ItemLogin.class);
    }

    public void enqueue(String login, String password) {
        enqueueWithApiKey("https://service.example/service/login.php?login=" + encode(login)
                + "&password=" + encode(password));
    }
}
