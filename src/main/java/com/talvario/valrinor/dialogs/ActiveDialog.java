/*
 * Full-screen popup where the user enters an emailed activation code and submits it to activate an
 * account. It opens in one of two ways. Opened by token, it treats a code as already sent and
 * starts the resend countdown at once. Opened by email and password, it first requests a code.
 * Each successful send stores the returned token in mToken, and the activate button submits that
 * token with the typed code. A successful activation saves session data and navigates on. The two
 * Disposable fields and isSending are shared by the request callbacks and cleared in onDestroy.
 */
package com.talvario.valrinor.dialogs;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.allemex.businessimpl.common.HSRemoteExceptionHandler;
import com.allemex.businessimpl.common.view.HSLoadingView;
import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.talvario.base.KV;
import com.talvario.commonview.CommonWidgetManager;
import com.talvario.commonview.xpopup.XPopup;
import com.talvario.commonview.xpopup.core.BasePopupView;
import com.talvario.commonview.xpopup.impl.FullScreenPopupView;
import com.talvario.valrinor.HSSessionManager;
import com.talvario.valrinor.beans.HSActiveBean;
import com.talvario.valrinor.beans.HSRegisterActivateVO;
import com.talvario.valrinor.beans.HSRegisterBean;
import com.talvario.valrinor.beans.HSSessionInfoBean;
import com.talvario.valrinor.databinding.LayoutActiveBinding;
import com.talvario.valrinor.requests.HSReSendActivateCodeByAccountRequest;
import com.talvario.valrinor.requests.HSReSendActivateCodeRequest;
import com.talvario.valrinor.requests.HSRegisterActivateRequest;
import com.talvario.network.BaseTalvarioRequest;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;
import com.taobao.hsresource.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class ActiveDialog extends FullScreenPopupView {

    /**
     * Assigned in addInnerContent; every UI helper below dereferences it, so none of them may run
     * before the content is inflated.
     */
    public LayoutActiveBinding binding;
    /**
     * Token sent with the activation request; overwritten by the token from each successful send
     * response.
     */
    public String mToken;
    public Disposable mActivateDisposable = null;
    public Disposable mSendActivateCodeDisposable = null;
    public SendCodeCountDownerTimer mCountDownTimer = null;
    public ActiveListener activeListener;
    /**
     * True only when opened through startByPWD, where no code has been sent yet.
     */
    public boolean needSendCode;
    /**
     * Guards against overlapping send requests; cleared in onNext, onError, onComplete and
     * onDestroy.
     */
    public boolean isSending = false;
    public String email;
    public String password;

    /**
     * needSendCode is false here, so init makes no request and only starts the countdown; email
     * and password stay null.
     */
    public static BasePopupView startByToken(Context context, String token, ActiveListener activeListener) {
        final BasePopupView basePopupView = new XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .asCustom(new ActiveDialog(context, false, token, null, null, activeListener)).show();
        return basePopupView;
    }

    /**
     * Token is null here, so the first send falls back to the account-based request using email
     * and password.
     */
    public static BasePopupView startByPWD(Context context, String email, String pwd, ActiveListener activeListener) {
        final BasePopupView basePopupView = new XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .asCustom(new ActiveDialog(context, true, null, email, pwd, activeListener)).show();
        return basePopupView;
    }


    public ActiveDialog(@NonNull Context context, boolean needSendCode, String token, String email, String password, ActiveListener activeListener) {
        super(context);
        this.mToken = token;
        this.needSendCode = needSendCode;
        this.activeListener = activeListener;
        this.email = email;
        this.password = password;
    }

    @Override
    public void addInnerContent() {
        binding = LayoutActiveBinding.inflate(LayoutInflater.from(getContext()), fullPopupContainer, false);
        contentView = binding.getRoot();
        fullPopupContainer.addView(contentView);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UTUtil.pageTrack(getContext(), "sign_activate", true, "a21deg.b38410877");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick from writing to the views after teardown.
        pauseCountDownTimer();
        // Disposing drops any pending response, so its callbacks do not run on a destroyed dialog.
        if (mActivateDisposable != null) {
            mActivateDisposable.dispose();
            mActivateDisposable = null;
        }
        if (mSendActivateCodeDisposable != null) {
            mSendActivateCodeDisposable.dispose();
            mSendActivateCodeDisposable = null;
        }
        isSending = false;
        UTUtil.pageTrack(getContext(), "sign_activate", false, "a21deg.b38410877");
    }

    @Override
    public void init() {
        super.init();
        // Either asks the server for a code or, when one was already sent, goes straight to the
        // sent state and its countdown.
        if (needSendCode) {
            doSendActivateCode();
        } else {
            onSendCodeSucceed();
        }

        binding.portalBtnClose.setOnClickListener(v -> {
            // The dialog is destroyed first, then the listener is told the user backed out.
            destroy();
            if (activeListener != null) {
                activeListener.onCancel();
            }
        });
        binding.btnActivate.setOnClickListener(v -> {
            HSRegisterActivateVO vo = new HSRegisterActivateVO();
            vo.token = mToken;
            // The code is sent exactly as typed, with no trimming; the button is only enabled once
            // it has at least 6 characters.
            vo.code = binding.editTextCode.getText().toString();
            doActivate(vo);
        });
        binding.tvSendCodeAgain.setOnClickListener(v -> {
            AnalyticsUtils.getInstance().trackClickEvent("sign_activate", "send_again", null);
            doSendActivateCode();
        });

        binding.editTextCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the clear icon's space in the layout, so the
                // field does not shift while typing.
                binding.hsEtActiveCodeClear.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
                updateActivateBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.hsEtActiveCodeClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which hides the icon and disables the
                // activate button.
                binding.editTextCode.setText("");
            }
        });
    }

    public final void updateActivateBtnState() {
        // Only the length is checked: "12345" disables the button, while "123456" and anything
        // longer enable it.
        if (binding.editTextCode.getText().toString().length()< 6) {
            binding.btnActivate.setEnabled(false);
        } else {
            binding.btnActivate.setEnabled(true);
        }
    }

    /**
     * Records a failed result and shows the error label; this method also hides the loading view.
     */
    public void onActivateFailed() {
        hideLoading();
        HashMap<String, String> properties = new HashMap<>();
        properties.put("signin_result", "false");
        AnalyticsUtils.getInstance().trackClickEvent("sign_activate", "click", properties);
        binding.errorCode.setVisibility(View.VISIBLE);
    }

    public void onActivateSucceed() {
        hideLoading();
        dismiss();
        if (activeListener != null) {
            activeListener.onSuccess();
        }
    }

    public void onSendCodeSucceed() {
        hideLoading();
        // The resend link stays disabled until the timer's onFinish or pauseCountDownTimer
        // re-enables it.
        binding.tvSendCodeAgain.setEnabled(false);
        startCountDownTimer();
    }

    public void onSendCodeFailed() {
        hideLoading();
        CommonWidgetManager.defaultToastKit().showLong(getResources().getString(R.string.account_activate_send_code_failed));
    }

    public final void initCountDownTimer() {
        // 30 seconds in 1-second ticks, matching the 30 that mTimeRemain starts from.
        mCountDownTimer = new SendCodeCountDownerTimer(30 * 1000, 1000);
    }

    public final void startCountDownTimer() {
        if (mCountDownTimer == null) {
            initCountDownTimer();
        }
        if (mCountDownTimer != null) {
            // Cancel and reset before start, so a resend restarts the count at 30 instead of
            // continuing from the old value.
            mCountDownTimer.cancel();
            mCountDownTimer.reset();
            mCountDownTimer.start();
        }
    }

    public final void pauseCountDownTimer() {
        // Restores the label and enables the link whether or not the timer was running.
        binding.tvSendCodeAgain.setText(getResources().getString(R.string.account_activate_send_code_again));
        binding.tvSendCodeAgain.setEnabled(true);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public void doSendActivateCode() {
        // Taps on resend while a send is pending are ignored.
        if (isSending) {
            return;
        }
        isSending = true;
        showLoading();
        // Once a token exists, from the constructor or an earlier send, resends use it; otherwise
        // the email and password are sent.
        final BaseTalvarioRequest request = mToken != null ? new HSReSendActivateCodeRequest(mToken) : new HSReSendActivateCodeByAccountRequest(email, password);
        if (mSendActivateCodeDisposable != null) {
            mSendActivateCodeDisposable.dispose();
            mSendActivateCodeDisposable = null;
        }

        TalvarioMtopRxfit.requestResponses(request).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<IMtopResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy or the next send can cancel this request.
                mSendActivateCodeDisposable = d;
            }

            @Override
            public void onNext(IMtopResponse response) {
                isSending = false;
                if (response != null && response.getData() != null && response.isApiSuccess()) {
                    // A non-empty errorCode in the data counts as failure even when the API
                    // reports success.
                    if (!TextUtils.isEmpty(response.getData().getString("errorCode"))) {
                        onSendCodeFailed();
                        return;
                    }
                    try {
                        HSRegisterBean bean = JSON.parseObject(response.getData().toJSONString(), HSRegisterBean.class);
                        // Success requires a non-empty token in the response; that token then
                        // replaces mToken for the activation call.
                        if (bean != null && !TextUtils.isEmpty(bean.token)) {
                            mToken = bean.token;
                            onSendCodeSucceed();
                        } else {
                            onSendCodeFailed();
                        }
                    } catch (Throwable throwable) {
                        onSendCodeFailed();
                    }
                } else {
                    onSendCodeFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                isSending = false;

                // The fallback returns false for every code; whatever the handler does with the
                // exception, the failure toast is shown afterwards.
                HSRemoteExceptionHandler.getInstance().handleException(e, new HSRemoteExceptionHandler.IExceptionHandlerFallback() {
                    @Override
                    public boolean handle(String code) {

                        return false;
                    }
                });

                onSendCodeFailed();
            }

            @Override
            public void onComplete() {
                // Also clears the flag when the stream completes without emitting.
                isSending = false;
            }
        });

    }

    /**
     * There is no isSending-style guard here; a pending activation is disposed instead, so only
     * the latest response is handled.
     */
    public void doActivate(HSRegisterActivateVO vo) {
        HSRegisterActivateRequest request = new HSRegisterActivateRequest();
        request.token = vo.token;
        request.code = vo.code;

        if (mActivateDisposable != null) {
            mActivateDisposable.dispose();
            mActivateDisposable = null;
        }
        showLoading();
        TalvarioMtopRxfit
                .requestResponses(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IMtopResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mActivateDisposable = d;
                    }

                    @Override
                    public void onNext(IMtopResponse response) {
                        if (response == null || response.getData() == null || !response.isApiSuccess()) {
                            onActivateFailed();
                        } else {
                            try {
                                // Any non-null parsed bean counts as success; its session field is
                                // not checked before use.
                                HSActiveBean bean = JSON.parseObject(response.getData().toJSONString(), HSActiveBean.class);
                                if(bean == null) {
                                    onActivateFailed();
                                } else {
                                    HashMap<String, String> properties = new HashMap<>();
                                    properties.put("signin_result", "true");
                                    AnalyticsUtils.getInstance().trackClickEvent("sign_activate", "click", properties);
                                    // This dismisses the dialog and notifies the listener before
                                    // the session is stored; the storage and navigation below
                                    // still run in this callback.
                                    onActivateSucceed();
                                    HSSessionInfoBean hsSessionInfoBean = new HSSessionInfoBean();
                                    hsSessionInfoBean.sid = bean.session;
                                    // uid stays unset when the response has no user.
                                    if(bean.user != null) {
                                        hsSessionInfoBean.uid = bean.user.uid;
                                    }
                                    // default session lifetime is 30 days
                                    hsSessionInfoBean.expired = bean.expired == 0 ? System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 30 : bean.expired;
                                    hsSessionInfoBean.provider = "email";
                                    HSSessionManager.getInstance().updateUserInfo(hsSessionInfoBean);
                                    // The uid is also persisted under "uid" in a separate
                                    // key-value store, even when it is null.
                                    KV.getInstance("___LOGIN_SP").putString("uid", hsSessionInfoBean.uid);
                                    Nav.from(getContext()).toUri("homeapp://m.homeapp.example/questionnaire");
                                }
                            } catch (Throwable throwable) {
                                onActivateFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception goes to the handler with no fallback, and the activation
                        // failure UI is shown either way.
                        HSRemoteExceptionHandler.getInstance().handleException(e, null);
                        onActivateFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Makes the loading overlay visible in its spinner state; each request callback path ends in a
     * method that calls hideLoading.
     */
    public final void showLoading() {
        binding.loadingView.setVisibility(VISIBLE);
        binding.loadingView.setLoadType(HSLoadingView.LOADING);
    }

    /**
     * The load type is reset before the view is hidden, so the next showLoading starts from the
     * content state.
     */
    public final void hideLoading() {
        binding.loadingView.setLoadType(HSLoadingView.SHOW_CONTENT);
        binding.loadingView.setVisibility(GONE);
    }

    public interface ActiveListener {

        void onCancel();

        void onSuccess();
    }

    /**
     * Inner class so the ticks can update this dialog's resend label directly through binding.
     */
    public class SendCodeCountDownerTimer extends CountDownTimer {

        /**
         * Counted separately from millisUntilFinished and reset to 30 before each start.
         */
        public int mTimeRemain = 30;

        public SendCodeCountDownerTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void reset() {
            mTimeRemain = 30;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Pre-decrement means the first tick displays 29, then 28, and so on.
            String strCountDown = String.format(getResources().getString(R.string.account_activate_send_code_countdown), --mTimeRemain);
            binding.tvSendCodeAgain.setText(strCountDown);
        }

        @Override
        public void onFinish() {
            // Same label and enabled state that pauseCountDownTimer restores, so both paths leave
            // resend available.
            binding.tvSendCodeAgain.setText(getResources().getString(R.string.account_activate_send_code_again));
            binding.tvSendCodeAgain.setEnabled(true);
        }
    }
}
