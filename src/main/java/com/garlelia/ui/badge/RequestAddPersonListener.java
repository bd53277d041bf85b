/*
 * Handles the add-person request's result for one FragmentBadge. On a "yes" status it returns the
 * screen to the QR view, then shows the response message or error string, and in both outcomes it
 * re-enables the form buttons.
 */
package com.garlelia.ui.badge;

import android.util.Log;

import com.garlelia.data.items.ResponseAddPerson;
import com.garlelia.data.remote.RequestListener;

class RequestAddPersonListener implements RequestListener {

    final FragmentBadge badge;

    RequestAddPersonListener(FragmentBadge badge) {
        this.badge = badge;
    }

    @Override
    public void onSuccess(Object response, boolean fresh) {
        Log.d("RequestAddPerson", response + " - " + fresh);
        if (response instanceof ResponseAddPerson) {
            ResponseAddPerson addPersonResponse = (ResponseAddPerson)response;
            // The status check ignores case, and any other status leaves the form filled in. The
            // frame switch is posted to the UI thread because this callback may run on another
            // thread.
            if ("yes".equalsIgnoreCase(addPersonResponse.getStatus()) && badge.getActivity() != null) {
                badge.getActivity().runOnUiThread(badge::cancelAddPersonClick);
            }
            badge.showMessage(addPersonResponse.getMessage());
        }
        // This also runs when the response is not a ResponseAddPerson, so the buttons are
        // re-enabled after any success callback.
        badge.enableDisableButtons(true);
    }

    @Override
    public void onError(int stringId) {
        Log.d("RequestAddPerson", "Error" + stringId);
        badge.showMessage(stringId);
        badge.enableDisableButtons(true);
    }

}
