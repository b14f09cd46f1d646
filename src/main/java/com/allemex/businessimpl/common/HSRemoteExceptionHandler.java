package com.allemex.businessimpl.common;

import androidx.annotation.Nullable;

import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppGlobals;
import com.talvario.commonview.CommonWidgetManager;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.network.exception.TalvarioRemoteException;
import com.taobao.hsresource.R;

import mtopsdk.mtop.util.ErrorConstant;

public class HSRemoteExceptionHandler {


    private HSRemoteExceptionHandler() {

    }

    public static HSRemoteExceptionHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        public static final HSRemoteExceptionHandler INSTANCE = new HSRemoteExceptionHandler();
    }

    /**
     * @param handlerFallback give you a chance to handle exception by yourself,
     *                        if handlerFallback.handle(code) returns true,
     *                        this method wont handle exception anymore
     */
    public void handleException(Throwable throwable, @Nullable IExceptionHandlerFallback handlerFallback) {

        String code;
        // Anything that is not a TalvarioRemoteException, including null, is given a fixed
        // sentinel code. The fallback and the checks below then see that code.
        if (throwable instanceof TalvarioRemoteException) {
            TalvarioRemoteException exception = (TalvarioRemoteException) throwable;
            code = exception.getCode();
        } else {
            code = "ANDROID_INVALID_ERROR_CODE";
        }

        // The fallback runs before any default handling. If it returns true, no toast is shown and
        // no logout happens.
        if (handlerFallback != null && handlerFallback.handle(code)) {
            return;
        }

        // The checks run in order: network errors first, then expired requests and service
        // timeouts. An expired session logs out without a toast, and every other code shows the
        // generic server error.
        if (ErrorConstant.isNetworkError(code)) {
            CommonWidgetManager.defaultToastKit().showShort(AppGlobals.getApplication().getString(R.string.common_error_no_connection));
        } else if (ErrorConstant.isExpiredRequest(code) || "FAIL_SYS_SERVICE_TIMEOUT".equals(code)) {
            CommonWidgetManager.defaultToastKit().showShort(AppGlobals.getApplication().getString(R.string.common_error_server_wrong_try_again));
        } else if ("FAIL_SYS_SESSION_EXPIRED".equals(code)) {
            ApiCenter.get(IHSLoginApi.class).logout(null);
        } else {
            CommonWidgetManager.defaultToastKit().showShort(AppGlobals.getApplication().getString(R.string.common_error_server_wrong));
        }
    }

    public interface IExceptionHandlerFallback {
        boolean handle(String code);
    }
}
