/*
 * Runs the email sign-up form. initViews looks up the fields and attaches text watchers that
 * enable the register button only while email and password are non-empty. On click the inputs are
 * checked against the platform email pattern and a password regex, errors are marked field by
 * field, and a valid form is sent to the presenter as an HSRegisterVO. The presenter answers
 * through onTokenReceived, which opens the activation dialog, or onRegisterFailed, which shows a
 * toast. Both answers clear the loading view. A referral code is copied from the clipboard into
 * its field when that field is still empty.
 */
package com.talvario.valrinor.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allemex.businessimpl.common.bus.HSBus;
import com.allemex.businessimpl.common.event.LoginPageRegChangeEvent;
import com.allemex.businessimpl.common.utils.ClipboardUtils;
import com.allemex.businessimpl.common.view.HSLoadingView;
import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.talvario.base.components.BaseMVPFragment;
import com.talvario.commonview.CommonWidgetManager;
import com.talvario.valrinor.R;
import com.talvario.valrinor.activities.HSAccountLoginActivity;
import com.talvario.valrinor.activities.HSLoginPortalActivity;
import com.talvario.valrinor.activities.HSRegisterActivity;
import com.talvario.valrinor.activities.QuestionnaireActivity;
import com.talvario.valrinor.beans.HSRegisterVO;
import com.talvario.valrinor.dialogs.ActiveDialog;
import com.talvario.valrinor.presenters.HSRegisterPresenter;
import com.talvario.valrinor.ui.HSRegisterUI;
import com.taobao.android.nav.Nav;

import java.util.regex.Pattern;

public class HSRegisterFragment extends BaseMVPFragment<HSRegisterPresenter, HSRegisterFragment> implements HSRegisterUI {
    /**
     * All view fields stay null until onCreateView calls initViews; the watchers and listeners
     * rely on them being set by the time the user types or taps.
     */
    public EditText mEtEmail = null;
    public EditText mEtPwd = null;

    public EditText mEtFirstName = null;
    public EditText mEtLastName = null;

    public EditText editTextMgmCode = null;

    public ImageView mIvEmailClear = null;
    public TextView mTvErrorEmail = null;
    public TextView mTvErrorPwd = null;
    public View mAreaRegister = null;
    public Button mBtnRegister = null;
    /**
     * Toggled by the eye icon; false means the next tap reveals the password.
     */
    public boolean mPwdVisible = false;
    public HSLoadingView mLoadingView = null;

    public static HSRegisterFragment newInstance() {
        return new HSRegisterFragment();
    }

    @NonNull
    @Override
    public HSRegisterPresenter createPresenter() {
        return new HSRegisterPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_account_register, container, false);
        // Views are wired before the view is returned, so every listener exists before the first
        // user input.
        initViews(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public HSRegisterFragment getUi() {
        return this;
    }

    /**
     * The clear icon, error labels and loading view are looked up after the watchers that use
     * them. The watchers still see them set, because they fire only on input after this method
     * returns, and the null checks cover the gap.
     */
    public final void initViews(View view) {
        if (view == null) {
            return;
        }
        View viewBtnBack = view.findViewById(R.id.portal_btn_back);
        if (viewBtnBack != null) {
            viewBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                }
            });
        }

        View signInTv = view.findViewById(R.id.sign_in);
        if (signInTv != null) {
            signInTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the account login page by URI and leaves this screen open, unlike the
                    // underlined sign-in link further down, which finishes it.
                    Nav.from(getContext()).toUri("app://m.portal.example/account_login");
                }
            });
        }

        mAreaRegister = view.findViewById(R.id.register_area);
        if (mAreaRegister != null) {
            mAreaRegister.setVisibility(View.VISIBLE);
        }

        mEtEmail = (EditText) view.findViewById(R.id.editTextUserNameSignIn);

        editTextMgmCode = view.findViewById(R.id.editTextMgmCode);
        // The fill is posted, so it runs after initViews finishes, once editTextMgmCode is
        // assigned.
        getMgmCode();

        mEtEmail.setFocusable(true);
        mEtEmail.setFocusableInTouchMode(true);
        mEtEmail.requestFocus();
        if (mEtEmail != null) {
            mEtEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (mIvEmailClear != null) {
                        // INVISIBLE rather than GONE keeps the icon's space, so the field does not
                        // change width while typing.
                        mIvEmailClear.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                    // Any edit resets the red error border left by a failed submit back to the
                    // normal border.
                    mEtEmail.setBackgroundResource(com.allemex.businessimpl.R.drawable.hs_text_input_bg_border);
                    updateRegisterBtnState();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        mEtPwd = (EditText) view.findViewById(R.id.editTextPasswordSignIn);
        if (mEtPwd != null) {
            mEtPwd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // As with the email field, an edit clears a previous error border and
                    // re-checks whether the button may be enabled.
                    mEtPwd.setBackgroundResource(com.allemex.businessimpl.R.drawable.hs_text_input_bg_border);
                    updateRegisterBtnState();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        mEtFirstName = (EditText) view.findViewById(R.id.editTextFirstName);
        if (mEtFirstName != null) {
            mEtFirstName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Name edits re-run the check, but the names do not affect whether the button
                    // is enabled.
                    updateRegisterBtnState();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        mEtLastName = (EditText) view.findViewById(R.id.editTextLastName);
        if (mEtLastName != null) {
            mEtLastName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateRegisterBtnState();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        if (editTextMgmCode != null) {
            editTextMgmCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        mBtnRegister = (Button) view.findViewById(R.id.btnRegister);
        if (mBtnRegister != null) {
            mBtnRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tracked before validation, so every press is counted, including rejected
                    // ones.
                    AnalyticsUtils.getInstance().trackClickEvent("sign_email_sign_up", "click_sign_up", null);

                    Pattern emailPattern = Patterns.EMAIL_ADDRESS;
                    // 8-20 characters with at least one letter and one digit
                    Pattern pwdPattern = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d).{8,20}$");

                    String email = mEtEmail.getText().toString().trim();
                    String password = mEtPwd.getText().toString().trim();
                    // Both fields must pass. For the password, "abc12345" passes, "abcdefgh" fails
                    // for lack of a digit and "abc1234" fails at seven characters. Both values are
                    // trimmed before matching.
                    if (emailPattern.matcher(email).matches() && pwdPattern.matcher(password).matches()) {
                        if (mTvErrorEmail != null) {
                            mTvErrorEmail.setVisibility(View.GONE);
                        }
                        if (mTvErrorPwd != null) {
                            // The password hint is always visible; only its text colour changes
                            // between the neutral and error branches.
                            mTvErrorPwd.setTextColor(Color.parseColor("#999999"));
                        }
                        if (mEtPwd != null) {
                            mEtPwd.setBackgroundResource(com.allemex.businessimpl.R.drawable.hs_text_input_bg_border);
                        }

                        if (mEtEmail != null) {
                            mEtEmail.setBackgroundResource(com.allemex.businessimpl.R.drawable.hs_text_input_bg_border);
                        }
                        HSRegisterVO registerVO = new HSRegisterVO();
                        registerVO.email = email;
                        registerVO.password = password;
                        // The names are sent untrimmed and unvalidated, unlike the email and
                        // password.
                        registerVO.firstName = mEtFirstName.getText().toString();
                        registerVO.lastName = mEtLastName.getText().toString();
                        // The code is set only when it is non-blank; otherwise the VO keeps its
                        // default value.
                        if (!TextUtils.isEmpty(editTextMgmCode.getText().toString().trim())) {
                            registerVO.registerCode = editTextMgmCode.getText().toString().trim();
                        }
                        // The result comes back asynchronously as onTokenReceived or
                        // onRegisterFailed.
                        getPresenter().doRegister(registerVO);
                    } else {
                        // Each field is judged on its own, so both can be flagged at once. A valid
                        // email with a seven-character password clears the email error and marks
                        // only the password.
                        if (!emailPattern.matcher(email).matches()) {
                            if (mTvErrorEmail != null) {
                                mTvErrorEmail.setVisibility(View.VISIBLE);
                            }
                            if (mEtEmail != null) {
                                mEtEmail.setBackgroundResource(com.allemex.businessimpl.R.drawable.hs_text_input_bg_border_error);
                            }
                        } else {
                            if (mTvErrorEmail != null) {
                                mTvErrorEmail.setVisibility(View.GONE);
                            }
                            if (mEtEmail != null) {
                                mEtEmail.setBackgroundResource(com.allemex.businessimpl.R.drawable.hs_text_input_bg_border);
                            }
                        }

                        if (!pwdPattern.matcher(password).matches()) {
                            if (mTvErrorPwd != null) {
                                mTvErrorPwd.setTextColor(Color.parseColor("#EB5D46"));
                            }
                            if (mEtPwd != null) {
                                mEtPwd.setBackgroundResource(com.allemex.businessimpl.R.drawable.hs_text_input_bg_border_error);
                            }
                        } else {
                            if (mTvErrorPwd != null) {
                                mTvErrorPwd.setTextColor(Color.parseColor("#999999"));
                            }
                            if (mEtPwd != null) {
                                mEtPwd.setBackgroundResource(com.allemex.businessimpl.R.drawable.hs_text_input_bg_border);
                            }
                        }
                    }
                }
            });
        }
        mIvEmailClear = (ImageView) view.findViewById(R.id.hs_login_btn_clear);
        // Emptying the field fires the email watcher, which hides this icon and disables the
        // register button.
        mIvEmailClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEtEmail != null) {
                    mEtEmail.setText("");
                }
            }
        });
        ImageView ivPwd = (ImageView) view.findViewById(R.id.hs_login_pwd_btn_visibility);
        ivPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cursor position is saved because swapping the transformation method can move
                // it; it is restored afterwards.
                int position = mEtPwd.getSelectionEnd();
                if (mPwdVisible) {
                    ivPwd.setImageResource(R.drawable.ic_visibility_off);
                    mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    // Only the reveal is tracked; hiding the password again sends no event.
                    AnalyticsUtils.getInstance().trackClickEvent("sign_email_sign_up", "show_password", null);
                    ivPwd.setImageResource(R.drawable.ic_visibility);
                    mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                mEtPwd.setSelection(position);
                mPwdVisible = !mPwdVisible;
            }
        });

        TextView registerProtocolTv = (TextView) view.findViewById(R.id.register_protocal);
        if (registerProtocolTv != null) {
            registerProtocolTv.setText(getText(R.string.account_signup_protocal));
            // LinkMovementMethod makes the links in the string resource clickable; the click
            // listener only records analytics.
            registerProtocolTv.setMovementMethod(LinkMovementMethod.getInstance());
            registerProtocolTv.setOnClickListener(v -> AnalyticsUtils.getInstance().trackClickEvent("sign_email_sign_up", "privacy", null));
        }

        mTvErrorEmail = (TextView) view.findViewById(R.id.error_email);
        mTvErrorPwd = (TextView) view.findViewById(R.id.error_hint_pwd);
        mLoadingView = (HSLoadingView) view.findViewById(R.id.loadingview);

        String text = getString(R.string.account_sign_in);
        SpannableString spannableString = new SpannableString(text);
        // The underline spans the whole text, from 0 to its length.
        spannableString.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = (TextView) view.findViewById(R.id.tv_sign_in);
        textView.setText(spannableString);

        // Finishes this screen first, then posts the bus event for whichever login page listens
        // for it.
        textView.setOnClickListener(view12 -> {
            AnalyticsUtils.getInstance().trackClickEvent("sign_email_sign_up","click_sign_in",null);
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
            HSBus.post(new LoginPageRegChangeEvent());
        });
    }

    @Override
    public void onTokenReceived(String token) {
        // Loading is cleared before the dialog opens, so the spinner does not stay under it.
        hideLoading();
        startActivate(token);
    }

    public final void startActivate(String token) {
        ActiveDialog.startByToken(getActivity(), token, new ActiveDialog.ActiveListener() {

            @Override
            public void onSuccess() {
                if (getActivity() != null && !getActivity().isFinishing()
                        && getActivity() instanceof HSAccountLoginActivity
                        || getActivity() instanceof HSLoginPortalActivity
                        || getActivity() instanceof HSRegisterActivity
                        || getActivity() instanceof QuestionnaireActivity) {
                    getActivity().finish();
                }
            }

            @Override
            public void onCancel() {
                // Cancelling activation closes the register screen too, unless the activity is
                // already finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * This is only a non-empty check; format validation happens on click. Email "a" with an empty
     * password keeps the button disabled, and "a" with "x" enables it.
     */
    public final void updateRegisterBtnState() {
        if (!TextUtils.isEmpty(mEtEmail.getText())
                && !TextUtils.isEmpty(mEtPwd.getText())) {
            mBtnRegister.setEnabled(true);
        } else {
            mBtnRegister.setEnabled(false);
        }
    }

    @Override
    public void onRegisterFailed(String msg) {
        hideLoading();
        // A null or empty server message is replaced with the default sign-up failure string.
        if (TextUtils.isEmpty(msg)) {
            msg = getResources().getString(com.taobao.hsresource.R.string.account_signup_failed);
        }
        CommonWidgetManager.defaultToastKit().showLong(msg);
    }

    @Override
    public void showLoading() {
        if (mLoadingView != null) {
            // LOADING and SHOW_CONTENT switch the same view between the spinner and the form.
            mLoadingView.setLoadType(HSLoadingView.LOADING);
        }
    }


    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setLoadType(HSLoadingView.SHOW_CONTENT);
        }
    }

    public final void getMgmCode() {
        // Posting to the decor view runs the read later on the main thread, after the current
        // layout pass.
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                String mgmCode = ClipboardUtils.getMgmCode();
                // The clipboard code is written only when one exists and the field is still empty,
                // so text the user has already entered is never overwritten.
                if (!TextUtils.isEmpty(mgmCode)&&TextUtils.isEmpty(editTextMgmCode.getText().toString())) {
                    editTextMgmCode.setText(mgmCode);
                }
            }
        });
    }
}
