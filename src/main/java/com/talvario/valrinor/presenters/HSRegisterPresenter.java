/*
 * Runs email registration for HSRegisterFragment. An optional referral code is checked first, then
 * the account request is sent, and the result goes back to the fragment as a token or as a
 * failure. doRegister shows loading and then branches. With no code it sends at once. A valid code
 * is sent with the request, a rejected code reports the server's message, and a failed pre-check
 * sends the request without the code. sendRegisterRequest shares mRegisterDisposable across calls,
 * so it cancels any earlier register request before starting a new one. Results arrive on the main
 * thread, and each callback checks getUi before reporting.
 */
package com.talvario.valrinor.presenters;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.allemex.businessimpl.common.HSRemoteExceptionHandler;
import com.allemex.businessimpl.guide.HSGuideManager;
import com.talvario.base.BasePresenter;
import com.talvario.valrinor.beans.HSRegisterBean;
import com.talvario.valrinor.beans.HSRegisterVO;
import com.talvario.valrinor.beans.PreCheckMgmCodeResponse;
import com.talvario.valrinor.fragments.HSRegisterFragment;
import com.talvario.valrinor.requests.HSAccountRegisterRequest;
import com.talvario.valrinor.requests.HSPreCheckMgmCodeRequest;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.react.CommonMtopDataParseTransformer;
import com.taobao.hsresource.R;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class HSRegisterPresenter extends BasePresenter<HSRegisterFragment> {
  /**
   * Holds the subscription of the latest register request. It is set in onSubscribe and disposed
   * when a newer request starts.
   */
  public Disposable mRegisterDisposable = null;

  public void doRegister(final HSRegisterVO vo) {
    if (getUi() != null) {
      getUi().showLoading();
    }
    // TextUtils.isEmpty is true for both null and "", so either one skips the pre-check.
    if (TextUtils.isEmpty(vo.registerCode)) {
      sendRegisterRequest(vo);
    } else {
      try {
        String code = vo.registerCode;
        HSPreCheckMgmCodeRequest request = new HSPreCheckMgmCodeRequest();
        request.code = code;
        // observeOn moves the callbacks to the main thread, so they can touch the UI.
        TalvarioMtopRxfit.requestCallSingle(request)
            .compose(new CommonMtopDataParseTransformer<PreCheckMgmCodeResponse>(PreCheckMgmCodeResponse.class))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleObserver<PreCheckMgmCodeResponse>() {
              @Override
              public void onSubscribe(Disposable d) {

              }

              @Override
              public void onSuccess(PreCheckMgmCodeResponse response) {
                if (response != null && response.getData() != null) {
                  // Only this exact error code counts as a valid referral code. Any other code
                  // reports the server-supplied message as the failure.
                  if ("1001000010".equals(response.getData().getErrorCode())) {
                    // mgm code is valid
                    sendRegisterRequest(vo);
                  } else if (getUi() != null) {
                    // show mgm code error
                    getUi().onRegisterFailed(response.getData().getErrorMsgMdsKeyValue());
                  }
                }
              }

              // Clearing the code also means sendRegisterRequest won't trigger the mgm guide, because
              // that check reads registerCode.
              @Override
              public void onError(Throwable e) {
                // pre-validate code failed, try register without mgm
                vo.registerCode = "";
                sendRegisterRequest(vo);
              }
            });
      } catch (Exception e) {}
    }
  }

  /**
   * Copies the five form fields into a new request. registerCode is whatever the VO holds now,
   * which is empty after a failed pre-check.
   */
  public final void sendRegisterRequest(final HSRegisterVO vo) {
    final HSAccountRegisterRequest registerRequest = new HSAccountRegisterRequest();
    registerRequest.firstName = vo.firstName;
    registerRequest.lastName = vo.lastName;
    registerRequest.email = vo.email;
    registerRequest.password = vo.password;
    registerRequest.registerCode = vo.registerCode;
    // Cancelling the earlier subscription stops an older response from reaching the UI after a
    // newer request has started.
    if (mRegisterDisposable != null) {
      mRegisterDisposable.dispose();
      mRegisterDisposable = null;
    }
    try {
      TalvarioMtopRxfit.requestResponses(registerRequest)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<IMtopResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
              mRegisterDisposable = d;
            }

            @Override
            public void onNext(IMtopResponse response) {
              if (getUi() == null) {
                return;
              }
              // All three checks must pass. Anything else is reported as a failure with a null
              // message.
              if (response != null
                  && response.getData() != null
                  && response.isApiSuccess()) {
                // 解析结果
                try {
                  HSRegisterBean registerBean = JSON.parseObject(response.getData().toJSONString(), HSRegisterBean.class);
                  // A parsed bean with an empty token counts as a failure, just like a parse
                  // exception in the catch below.
                  if (registerBean != null && !TextUtils.isEmpty(registerBean.token)) {
                    // Reads the code from the request that was actually sent, and shows the guide
                    // before the token reaches the fragment.
                    if (!TextUtils.isEmpty(registerRequest.registerCode)) {
                      HSGuideManager.getInstance().showMgmOpen();
                    }
                    getUi().onTokenReceived(registerBean.token);
                  } else {
                    getUi().onRegisterFailed(null);
                  }
                } catch (Throwable e) {
                  getUi().onRegisterFailed(null);
                }
              } else {
                getUi().onRegisterFailed(null);
              }
            }

            @Override
            public void onError(Throwable throwable) {
              if (getUi() == null) {
                return;
              }
              // The callback gets the server error code. It returns true for the one code given a
              // specific message, and false for all others after reporting a null message.
              HSRemoteExceptionHandler.getInstance().handleException(throwable, code -> {
                if ("100007".equals(code)) {
                  // account already exists
                  getUi()
                      .onRegisterFailed(getUi().getString(R.string.account_register_user_already_exist));
                  return true;
                }
                getUi().onRegisterFailed(null);
                return false;
              });
            }

            // Results are handled in onNext, so completion needs no action.
            @Override
            public void onComplete() {}
          });
    } catch (Exception e) {}
  }
}
