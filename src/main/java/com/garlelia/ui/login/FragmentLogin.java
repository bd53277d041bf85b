/*
 * Drives the login screen: a buyers/press radio choice, username and password sign-in through
 * RequestLogin, and a recovery panel that sends a phone number through RequestRetrieve. The radio
 * choice recolors the whole screen and later decides the stored user type and area. A successful
 * login encrypts the credentials into Prefs on a background thread; then, inside ActivityMain, it
 * stores the first person's details and opens the badge. Colors are read in onCreate, before the
 * views exist, because onViewCreated checks the buyers button and can trigger changeColor at once.
 */
package com.garlelia.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scottyab.aescrypt.AESCrypt;
import com.garlelia.Constants;
import com.garlelia.Prefs;
import com.garlelia.R;
import com.garlelia.data.items.ItemLogin;
import com.garlelia.data.items.elements.ElementPerson;
import com.garlelia.data.remote.RequestListener;
import com.garlelia.data.remote.RequestLogin;
import com.garlelia.data.remote.RequestRetrieve;
import com.garlelia.ui.main.ActivityMain;
import com.garlelia.ui.main.FragmentMain;
import com.garlelia.utils.Utils;
import com.garlelia.utils.ViewUtil;

import java.security.GeneralSecurityException;

import timber.log.Timber;

public class FragmentLogin extends FragmentMain implements
        RequestListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.coordinator)
    ViewGroup root;

    @BindView(R.id.buyers)
    AppCompatRadioButton buyers;

    @BindView(R.id.press)
    AppCompatRadioButton press;

    @BindView(R.id.sign_in)
    AppCompatButton submit;

    @BindView(R.id.username)
    EditText username;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.logo)
    ImageView logo;

    @BindView(R.id.frame_recover)
    View mFrameRecover;

    @BindView(R.id.password_retriever)
    AppCompatButton mButtonPasswordRetriever;

    @BindView(R.id.send_me)
    AppCompatButton mButtonSendMe;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    /**
     * This and the four colors below are loaded once in onCreate and used only by changeColor.
     */
    @ColorInt
    private int mColorSignInDark;

    @ColorInt
    private int mColorSignInLight;

    @ColorInt
    private int mColorSignInLightText;

    @ColorInt
    private int mColorLoginBackgroundLight;

    @ColorInt
    private int mColorLoginBackgroundDark;

    @BindView(R.id.forgot1)
    TextView mForgot1;

    @BindView(R.id.forgot2)
    TextView mForgot2;

    @BindView(R.id.phone)
    EditText mPhone;

    @BindView(R.id.close)
    ImageView mIvClose;

    /**
     * Copied from the fields in onSubmit and read again by the credential-saving task after the
     * login answer, so later edits to the fields do not change what is stored.
     */
    private String passwordValue, usernameValue;

    private Prefs prefs;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View screen = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, screen);

        hidePreLoader(false);

        prefs = Prefs.getInstance();
        username.setText("");
        password.setText("");

        password.setImeOptions(EditorInfo.IME_ACTION_DONE);
        password.setOnEditorActionListener((v, actionId, event) -> {
            // Reacts to the IME Done action or to the key-down of a hardware Enter, so one Enter
            // press submits once.
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN))) {
                InputMethodManager in = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggles the soft keyboard, then submits through the same path as the sign-in
                // button.
                in.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                submit.performClick();
                return true;
            }
            return false;
        });

        progress.setVisibility(View.GONE);

        // Formats the recovery phone number while it is typed.
        mPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        return screen;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is attached before check, so that selecting buyers here can run
        // changeColor(false) and apply the dark theme from the start.
        mRadioGroup.setOnCheckedChangeListener(this);
        mRadioGroup.check(R.id.buyers);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // onCreate comes before onCreateView in the fragment lifecycle, so these values are ready
        // for the first changeColor call from onViewCreated.
        mColorSignInDark = ContextCompat.getColor(getContext(), R.color.sign_in_dark);
        mColorSignInLight = ContextCompat.getColor(getContext(), R.color.sign_in_light);
        mColorSignInLightText = ContextCompat.getColor(getContext(), R.color.sign_in_light_text_color);

        mColorLoginBackgroundLight = ContextCompat.getColor(getContext(), R.color.login_background_light);
        mColorLoginBackgroundDark = ContextCompat.getColor(getContext(), R.color.login_background_dark);
    }

    @OnClick(R.id.close)
    void onCloseRetriever() {
        // Hides the recovery panel and shows the logo again after onPasswordRetrieve made it
        // invisible.
        mFrameRecover.setVisibility(View.GONE);
        logo.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.sign_in)
    void onSubmit() {
        // The && stops at the first empty field, so focus lands on the username when both fields
        // are empty.
        if (validTextField(username) && validTextField(password)) {
            progress.setVisibility(View.VISIBLE);
            usernameValue = username.getText().toString();
            passwordValue = password.getText().toString();
            // The answer arrives in onSuccess or onError below, and the spinner stays visible
            // until then.
            new RequestLogin(this).enqueue(usernameValue, passwordValue);
        } else
            Toast.makeText(getActivity(), "Please insert Username and Password", Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.password_retriever)
    void onPasswordRetrieve() {
        mFrameRecover.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the logo's space in the layout while the panel is open.
        logo.setVisibility(View.INVISIBLE);

        mForgot2.setText(R.string.we_will_help_you);
        // Resets the recovery form each time it opens: the old number is cleared, and the input
        // and send button, hidden after a successful request, are shown again.
        mPhone.setText(null);
        mPhone.setVisibility(View.VISIBLE);//显示手机号输入框
        mButtonSendMe.setVisibility(View.VISIBLE);//显示发送按钮
        // The keyboard is requested for the phone field only after a 300 ms delay.
        mPhone.postDelayed(() -> ViewUtil.showKeyboard(getContext(), mPhone), 300);


    }

    @OnClick(R.id.send_me)
    void onPhoneEntered() {
        String phoneNum = mPhone.getText().toString();//获取输入框里的手机

        // Only a non-empty number starting with + is sent, so +1 555 0100 passes while 555 0100
        // gets the error_phone toast.
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(getContext(), R.string.error_phone_empty, Toast.LENGTH_SHORT).show();
        } else if (!phoneNum.startsWith("+")) {
            Toast.makeText(getContext(), R.string.error_phone, Toast.LENGTH_SHORT).show();
        } else {
            ViewUtil.hideInputKeyboard(getContext(), mPhone);
            progress.setVisibility(View.VISIBLE);
            // An inline listener keeps recovery answers apart from the login answers this fragment
            // receives itself. The request gets buyers.isChecked() and the number as typed,
            // including any formatting characters.
            new RequestRetrieve(new RequestListener() {
                @Override
                public void onSuccess(Object result, boolean fresh) {
                    // UI changes are posted with runOnUiThread, and the answer is dropped when the
                    // fragment has no activity.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            String text;

                            // The response holds "Italian / other" text separated by "/"
                            if (result instanceof String && !TextUtils.isEmpty(text = (String) result)) {
                                try {
                                    String parts[] = text.split("/");
                                    if (Utils.isItalian()) {
                                        text = parts[0];
                                    } else {
                                        text = parts[1];
                                    }
                                    text = text.trim();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mForgot2.setText(text);
                            } else {
                                // A missing, non-text or empty answer falls back to the generic
                                // success text.
                                mForgot2.setText(R.string.retrive_success);
                            }
                            //请求成功后隐藏输入框
                            mPhone.setVisibility(View.GONE);
                            mButtonSendMe.setVisibility(View.GONE);
                            progress.setVisibility(View.INVISIBLE);
                        });
                    }
                }

                @Override
                public void onError(@StringRes int message) {
                    if (getActivity() != null) {
                        // On failure only the spinner is hidden, so the user can edit the number
                        // and send it again.
                        getActivity().runOnUiThread(() -> progress.setVisibility(View.INVISIBLE));
                    }
                }
            }).enqueue(buyers.isChecked(), phoneNum);
        }
    }

    private boolean validTextField(EditText editText) {
        // An empty field takes focus so the user sees which one to fill; whitespace alone counts
        // as filled.
        if (editText.getText().length() == 0) {
            editText.requestFocus();
            return false;
        }
        return true;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onSuccess(Object object, boolean fresh) {
        // Nothing is stored when the fragment has no activity.
        if(getActivity() != null) {
            // Only the spinner change is posted to the UI thread; the checks and Prefs writes
            // below run on whichever thread delivered the answer.
            getActivity().runOnUiThread(() -> {
                progress.setVisibility(View.GONE);
            });
            final ItemLogin item = (ItemLogin) object;
            // A login counts only with a company and at least one person; anything else shows the
            // generic login error.
            if (item.company != null && item.people != null && !item.people.isEmpty()) {
                // Success login
                if (press.isChecked()) {
                    prefs.putInt("user_type", 1);
                    prefs.putStr("area", "P");
                } else {
                    prefs.putInt("user_type", 0);
                    prefs.putStr("area", "B");
                }
                // Store the encrypted credentials
                new AsyncTask<String, Void, Void>() {

                    @Override
                    protected Void doInBackground(String... values) {
                        try {
                            // values[0] is the username and values[1] the password, in execute's
                            // order. If either encryption throws, neither value is stored, but
                            // onPostExecute still runs.
                            final String key = AESCrypt.encrypt("AES_PASSWORD_PLACEHOLDER", values[0]);
                            final String passwordkey = AESCrypt.encrypt("AES_PASSWORD_PLACEHOLDER", values[1]);
                            prefs.putStr("login", key);
                            prefs.putStr("password", passwordkey);
                        } catch (GeneralSecurityException e) {
                            Timber.e(e.toString());
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void nothing) {
                        super.onPostExecute(nothing);

                        // onPostExecute runs on the main thread after the credential step; the
                        // session is completed only when the host is ActivityMain.
                        if (getActivity() instanceof ActivityMain) {
                            try {
                                // Only the first person in the login answer becomes the current
                                // user here; any exception in this block is printed and the badge
                                // is not opened.
                                ElementPerson person = item.people.get(0);

                                String fullName = String.format("%s %s", person.surname, person.name);
                                Prefs prefs = Prefs.getInstance();
                                prefs.putLong("user_id", person.id);
                                // The company id is stored only on this path;
                                // ActivityPeopleList.returnBack writes the other three keys but
                                // not this one.
                                prefs.putLong("company", item.company.id);
                                prefs.putStr("name", fullName);
                                prefs.putStr("qr_code", person.qrCode);

                                // Show badge activity
                                ((ActivityMain) getActivity()).startBadge();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }.execute(usernameValue, passwordValue);
            } else {
                showMessage(R.string.Login__error);
            }
        }
    }

    @Override
    public void onError(@StringRes int message) {
        // Runs only while the view exists, because the steps below touch the bound views.
        if (getView() != null) {
            Timber.e(getString(message));

            hidePreLoader(false);
            progress.setVisibility(View.GONE);

            showMessage(R.string.Login__error);
        }
    }

    private void changeColor(boolean lightTheme) {
        // The host is cast to ActivityMain, so whenever this fragment has an activity, it must be
        // that one.
        if (getActivity() != null) {
            ((ActivityMain) getActivity()).controls.changeColor(true);
        }

        // Unchecked and checked entries get the same color: DKGRAY in the light theme and WHITE in
        // the dark one.
        int states[][] = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
        int colors[] = {lightTheme ? Color.DKGRAY : Color.WHITE, !lightTheme ? Color.WHITE : Color.DKGRAY};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        CompoundButtonCompat.setButtonTintList(buyers, colorStateList);
        CompoundButtonCompat.setButtonTintList(press, colorStateList);
        press.invalidate();
        buyers.invalidate();
        press.setActivated(!lightTheme);
        buyers.setActivated(!lightTheme);
        press.invalidate();
        buyers.invalidate();

        // The light theme (press selected) uses dark buttons with white text; the dark theme
        // (buyers) uses light buttons with the light-text color, and the two buttons below follow
        // the same pairing.
        submit.setBackgroundColor(lightTheme ? mColorSignInDark : mColorSignInLight);
        submit.setTextColor(lightTheme ? Color.WHITE : mColorSignInLightText);

        mButtonPasswordRetriever.setTextColor(lightTheme ? Color.WHITE : mColorSignInLightText);
        mButtonPasswordRetriever.setBackgroundColor(lightTheme ? mColorSignInDark : mColorSignInLight);

        mButtonSendMe.setTextColor(lightTheme ? Color.WHITE : mColorSignInLightText);
        mButtonSendMe.setBackgroundColor(lightTheme ? mColorSignInDark : mColorSignInLight);

        root.setBackgroundColor(lightTheme ? mColorLoginBackgroundLight : mColorLoginBackgroundDark);
        // The recovery panel always takes the background opposite to root's.
        mFrameRecover.setBackgroundColor(lightTheme ? mColorLoginBackgroundDark : mColorLoginBackgroundLight);

        mForgot1.setTextColor(lightTheme ? Color.WHITE : Color.BLACK);
        mForgot2.setTextColor(lightTheme ? Color.WHITE : Color.BLACK);

        if (!lightTheme) {
            // The dark theme filters the logo through the Constants.NEGATIVE matrix; the light
            // theme removes any filter.
            logo.setColorFilter(new ColorMatrixColorFilter(Constants.NEGATIVE));
        } else {
            logo.clearColorFilter();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Selecting press gives the light theme, and any other id, including buyers, gives the
        // dark one.
        changeColor(checkedId == R.id.press);
    }
}
