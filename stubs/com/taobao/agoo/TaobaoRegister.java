package com.taobao.agoo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taobao.accs.AccsException;

import java.util.UUID;

/**
 * Stand-in for the push SDK's TaobaoRegister, with no push server: registration gives a device
 * token made once per install on this device; the alias, environment, config tag and the app's
 * message service name are kept and can be read back; other calls succeed and do nothing.
 */
public class TaobaoRegister {
    private static volatile String msgReceiveService;
    private static volatile String accsConfigTag;
    private static volatile String alias;
    private static volatile int env;
    private static volatile boolean agooBound = true;

    public static void setEnv(Context context, int environment) {
        env = environment;
    }

    public static int getEnv() {
        return env;
    }

    public static void setAgooMsgReceiveService(String serviceClassName) {
        msgReceiveService = serviceClassName;
    }

    public static String getAgooMsgReceiveService() {
        return msgReceiveService;
    }

    public static void setAccsConfigTag(Context context, String tag) {
        accsConfigTag = tag;
    }

    public static String getAccsConfigTag() {
        return accsConfigTag;
    }

    public static void register(Context context, String tag, String appKey, String appSecret, String ttid,
                                IRegister callback) throws AccsException {
        if (context == null || TextUtils.isEmpty(appKey)) {
            throw new AccsException("context or appKey is empty");
        }
        if (callback != null) {
            callback.onSuccess(deviceToken(context));
        }
    }

    public static synchronized String deviceToken(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("agoo_register", Context.MODE_PRIVATE);
        String token = prefs.getString("deviceToken", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceToken", token).apply();
        }
        return token;
    }

    public static void setAlias(Context context, String newAlias, ICallback callback) {
        if (TextUtils.isEmpty(newAlias)) {
            if (callback != null) {
                callback.onFailure("-1", "alias is empty");
            }
            return;
        }
        alias = newAlias;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void removeAlias(Context context, ICallback callback) {
        alias = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static String getAlias() {
        return alias;
    }

    public static void bindAgoo(Context context, ICallback callback) {
        agooBound = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void unbindAgoo(Context context, ICallback callback) {
        agooBound = false;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static boolean isAgooBound() {
        return agooBound;
    }

    /** Reports a click on a shown message (no server to report to). */
    public static void clickMessage(Context context, String messageId, String extData) {
    }

    /** Reports a dismissed message (no server to report to). */
    public static void dismissMessage(Context context, String messageId, String extData) {
    }
}
