/*
 * Sends scene submissions to OifaceManager as a small JSON string and turns its boolean reply into
 * SUCCESS or FAILED. Support is decided in the constructor, which stores in the system property
 * "oppoCPUResource" whether getVersion returned a non-empty string; isSupported reads that
 * property back. cancel never contacts the manager and always returns SKIP.
 */
package com.taobao.android.hresource.interactors;

import android.text.TextUtils;
import android.util.Log;

import com.oppo.oiface.OifaceManager;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public class OppoResourceInteractor implements ResourceInteractor {

    //欧珀创建
    OppoResourceInteractor() {
        // The property is process-wide, so isSupported reflects the most recently constructed
        // instance.
        System.setProperty("oppoCPUResource", "" + !TextUtils.isEmpty(getVersion()));
    }

    //欧珀提交，获取时间，校验提交，提交成功/失败
    @Override
    public ErrorCodeMsg submit(int sceneId, String description, String pageClassName, String page, Object... extra) {
        //需要支持OIFACE接口
        long timestamp = System.currentTimeMillis();
        // Locale.US keeps the numbers in ASCII digits. Scene 3 with package p gives {"sceneId":
        // 3,"apply": 1,"pkg": "p","timestamp": <ms>}.
        String content = String.format(Locale.US, "{\"sceneId\": %d," +
                "\"apply\": %d," +
                "\"pkg\": \"%s\"," +
                "\"timestamp\": %d}", sceneId, 1, pageClassName, timestamp);

        try {
            // If the charset is unavailable, the exception is ignored and the unconverted string
            // is sent.
            byte[] data = content.getBytes("UTF8");
            content = new String(data, "UTF8");
        } catch (UnsupportedEncodingException ignore) {}

        if (OifaceManager.b().d(content)) {
            return new ErrorCodeMsg(ErrorCodeMsg.SUCCESS);
        } else {
            return new ErrorCodeMsg(ErrorCodeMsg.FAILED);
        }

    }

    @Override
    public boolean isSupported() {
        try {
            String oppoResource = System.getProperty("oppoCPUResource", "false");
            // Boolean.valueOf is case-insensitive, so only "true" in any case yields true, and an
            // unset property falls back to "false".
            return Boolean.valueOf(oppoResource);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        }
    }

    @Override
    public ErrorCodeMsg cancel(int sceneId, Object... extra) {
        return new ErrorCodeMsg(ErrorCodeMsg.SKIP);
    }


    //通过OIFACE获取Version
    public String getVersion() {
        Log.d("OppoResource", "getVersion");
        return OifaceManager.b().c();
    }

    @Override
    public String getName() {
        return "OppoResourceInteractor";
    }
}
