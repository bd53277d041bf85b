/*
 * Base class for fragments hosted by ActivityMain: on creation it sets up the host's footer, and
 * it forwards pre-loader and message calls to the host activity. Subclasses override
 * beforeLoading, which runs right after the pre-loader is shown, and afterLoading, which runs
 * after it is hidden when requested.
 */
package com.garlelia.ui.main;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.garlelia.ui.base.ActivityBase;
import com.garlelia.ui.login.FragmentLogin;

public class FragmentMain extends Fragment {

    private boolean misFabShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the soft keyboard hidden when the fragment is created.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (getActivity() !=  null) {
            if (((ActivityMain) getActivity()).controls != null) {
                ((ActivityMain) getActivity()).controls.changeFooterVisibility(getClass().getName());
                // The login screen leaves the footer colour as it is; every other subclass applies
                // it again.
                if (!getClass().getName().equals(FragmentLogin.class.getName())) {
                    ((ActivityMain) getActivity()).controls.changeColor(!((ActivityMain) getActivity()).controls.isThemeLight());
                }
            }
        }
    }

    protected void showPreLoader(int text) {
        if (getActivity() != null) {
            ((ActivityBase) getActivity()).showPreLoader(text);
            beforeLoading();
        }
    }

    protected void hidePreLoader(boolean afterLoading) {
        if (getActivity() != null) {
            ((ActivityBase) getActivity()).hidePreLoader();
            // afterLoading goes through runOnUiThread, so it runs on the UI thread whichever
            // thread called hidePreLoader.
            if (afterLoading)
                this.getActivity().runOnUiThread(this::afterLoading);
        }
    }

    protected void beforeLoading() {}
    protected void afterLoading() {}

    @Override
    public void onResume() {
        super.onResume();

        // Only an ActivityMain host has footer controls to update.
        if (getActivity() instanceof  ActivityMain) {
            ((ActivityMain)getActivity()).controls.showOrHideFooter(true);
        }
    }

    /**
     * With no activity, or a host that is not an ActivityBase, the instanceof check fails and the
     * message is silently dropped.
     */
    public void showMessage(@StringRes int message) {
        if (getActivity() instanceof ActivityBase) {
            ((ActivityBase)getActivity()).showMessage(message);
        }
    }

    public void showMessage(@Nullable String message) {
        if (getActivity() instanceof ActivityBase) {
            ((ActivityBase)getActivity()).showMessage(message);
        }
    }
}
