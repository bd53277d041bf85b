package com.garlelia.data.remote;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.garlelia.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Asynchronous GET of a service URL. The JSON answer is parsed with Gson into the given class and
 * handed to the listener on the main thread, after what runs there now (e.g. the onCreateView that
 * sent the request: its fragment drops answers that come before its view).
 */
public class RequestBase {

    private static final String API_KEY = "API_KEY_PLACEHOLDER";
    /** When set (e.g. "http://127.0.0.1:8080"), replaces scheme and host of every request URL. */
    static final String SERVER_SETTING = "fair.server";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private final RequestListener listener;
    private final Class<?> type;

    public RequestBase(RequestListener listener, Class<?> type) {
        this.listener = listener;
        this.type = type;
    }

    public void enqueueWithApiKey(String url) {
        final String full = url + (url.contains("?") ? "&" : "?") + "apikey=" + API_KEY;
        executor.execute(() -> load(server(full)));
    }

    private static String server(String url) {
        String server = System.getProperty(SERVER_SETTING, "");
        return server.isEmpty() ? url : url.replaceFirst("^[a-z]+://[^/]+", server);
    }

    private void load(String url) {
        Object response;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                response = new Gson().fromJson(reader, type);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Timber.e(e, "request failed: %s", url);
            MAIN.post(() -> listener.onError(R.string.no_internet));
            return;
        } catch (RuntimeException e) {
            Timber.e(e, "unreadable answer: %s", url);
            MAIN.post(() -> listener.onError(R.string.main_error));
            return;
        }
        MAIN.post(() -> listener.onSuccess(response, true));
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
