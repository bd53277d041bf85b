/*
 * Decrypts a stored login and password in the background, sends a login request, and on success
 * opens the people list with the people from the response. The activity passed in is used both to
 * start that screen and to resolve error strings for logging.
 */
package com.garlelia.ui.badge;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.annotation.StringRes;

import com.scottyab.aescrypt.AESCrypt;
import com.garlelia.data.items.ItemLogin;
import com.garlelia.data.remote.RequestListener;
import com.garlelia.data.remote.RequestLogin;
import com.garlelia.ui.login.ActivityPeopleList;

import java.security.GeneralSecurityException;

import timber.log.Timber;

public class TaskBadge extends AsyncTask<String, Void, Void> implements RequestListener {

	private Activity activity;

	public TaskBadge(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response, boolean fresh) {
        Intent intent = new Intent(activity, ActivityPeopleList.class);
        // The response must be an ItemLogin, and its people list travels in the intent under
        // "people_list".
        intent.putParcelableArrayListExtra("people_list", ((ItemLogin)response).people);
        // Request code 0 is the value the activity's result callback receives when the list screen
        // returns.
        activity.startActivityForResult(intent, 0);
	}

	@Override
	public void onError(@StringRes int resId) {
		if (activity != null)
            Timber.e(activity.getString(resId));
	}

	@Override
	protected Void doInBackground(String... params) {

		try {

			// params[0] is the login and params[1] the password, both still in the encrypted form
			// read from preferences. If decryption fails, the error is logged and no request is
			// sent.
			String login = AESCrypt.decrypt("AES_PASSWORD_PLACEHOLDER", params[0]);
			String password = AESCrypt.decrypt("AES_PASSWORD_PLACEHOLDER", params[1]);

			new RequestLogin(this).enqueue(login, password);

		} catch (GeneralSecurityException e) {
			Timber.e(e.toString());
		}

		// Nothing is returned here, because the login result arrives later through onSuccess or
		// onError.
		return null;
	}

}
