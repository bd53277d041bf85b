package com.garlelia;

import android.app.Application;
import android.content.Context;

import androidx.annotation.StringRes;

import com.activeandroid.ActiveAndroid;
import com.garlelia.data.remote.RequestBase;
import com.garlelia.data.remote.RequestListener;

import timber.log.Timber;

/**
 * The Application. Keeps the application context for the static helpers and tables, plants the
 * Timber tree the code logs to and starts ActiveAndroid, which holds ContactModel.
 */
public class WhiteApp extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        // Robolectric makes a new application for each test in the same JVM: one tree is enough.
        if (Timber.treeCount() == 0) Timber.plant(new Timber.DebugTree());
        ActiveAndroid.initialize(this);
    }

    /**
     * Sends the stored push token with the stored user_type. Without a stored token there is
     * nothing to send. The answer is only logged.
     */
    public static void sendTokenToServer() {
        Prefs prefs = Prefs.getInstance();
        String token = prefs.getStr("token");
        if (token == null) return;

        int userType = prefs.getInt("user_type", 4);
        new RequestBase(new RequestListener() {
            @Override
            public void onSuccess(Object object, boolean fresh) {
                Timber.i("token sent: %s", object);
            }

            @Override
            public void onError(@StringRes int stringId) {
                Timber.e("token not sent: %s", context.getString(stringId));
            }
        }, Object.class).enqueueWithApiKey("https://service.example/service/token.php?token="
                + RequestBase.encode(token) + "&user_type=" + userType);
    }
}
