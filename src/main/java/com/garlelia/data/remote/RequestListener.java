package com.garlelia.data.remote;

import androidx.annotation.StringRes;

/**
 * Answer of a server request, on the main thread (RequestBase posts it there). fresh is true for
 * a freshly downloaded and parsed answer.
 */
public interface RequestListener {

    void onSuccess(Object response, boolean fresh);

    void onError(@StringRes int message);
}
