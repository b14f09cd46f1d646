/*
 * Hosts the scanning camera view as an embedded element in a WindVane web page and forwards its
 * events to the page. generateView builds a TBMiniAppCamera, wires it to iCameraCallback and asks
 * for the camera permission; the camera is initialized only once that permission is granted, which
 * can happen inside generateView itself or later through PerReceiver. Page lifecycle calls are
 * passed on to the camera, and every camera event becomes an "embedviewevent" carrying the stored
 * bridgeId and an eventType of error, stop or scancode.
 */
package com.taobao.android.minicamera;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.taobao.windvane.embed.BaseEmbedView;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.minivideo.utils.LogUtils;
import com.uc.webview.export.extension.EmbedViewConfig;

import java.util.ArrayList;
import java.util.List;

public class MiniAppEmbedCameraView extends BaseEmbedView {

    private Activity mContext;
    private TBMiniAppCamera tbMiniAppCamera;

    @Override
    protected View generateView(Context context) {
        LogUtils.log("MiniAppEmbedCameraView", "generateView");
        // The host context must be an Activity, since permission requests need one; any other
        // context throws ClassCastException here.
        mContext = (Activity) context;
        tbMiniAppCamera = new TBMiniAppCamera(context);
        // The callback is wired before permission is asked, so a failure during a synchronous
        // grant still reaches the page.
        tbMiniAppCamera.setCameraCallback(iCameraCallback);

        requestPermission(mContext, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                try {
                    LogUtils.log("MiniAppEmbedCameraView", "onPermissionsGranted");
                    tbMiniAppCamera.init();
                } catch (Exception e) {
                    // An init exception is reported to the page as a stop event with
                    // UNKNOWN_ERROR.
                    iCameraCallback.onStop("UNKNOWN_ERROR");
                    e.printStackTrace();
                }
            }

            @Override
            public void onPermissionDenied(String permission) {
                LogUtils.log("MiniAppEmbedCameraView", "onPermissionsDenied");
                Toast.makeText(mContext, "您拒绝了本次服务所需要的权限,本次服务无法正常提供", Toast.LENGTH_LONG).show();
                // On denial the camera view is hidden and the page gets an error event; the camera
                // is never initialized.
                tbMiniAppCamera.setVisibility(View.INVISIBLE);
                iCameraCallback.onError("USER_DENYED");
            }
        }, Manifest.permission.CAMERA);

        return tbMiniAppCamera;
    }

    private void requestPermission(final Activity activity, PermissionCallback callback, String... permissions) {
        LogUtils.log("MiniAppEmbedCameraView", "requestPermission enter");
        // Before API 23 permissions are granted at install time, so the grant callback runs at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> finalPermissionNeeds = new ArrayList<String>();
            for (String p : permissions) {
                // Only permissions not yet held are requested; if all are held the grant callback
                // runs synchronously, before generateView returns.
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    finalPermissionNeeds.add(p);
                }
            }

            if (finalPermissionNeeds.size()==0) {
                if (callback != null) {
                    callback.onPermissionGranted();
                }
            } else {
                try {
                    ActivityCompat.requestPermissions(activity, finalPermissionNeeds.toArray(new String[finalPermissionNeeds.size()]), REQUEST_CAMERA_PERMISSION_CODE);
                    // The answer is expected as a local broadcast with this action whose extras
                    // carry requestCode, grantResults and permissions, as PerReceiver reads them.
                    // A new receiver is registered per request. If requesting throws, the error is
                    // only logged and neither callback runs.
                    LocalBroadcastManager.getInstance(activity).registerReceiver(new PerReceiver(callback), new IntentFilter("actionRequestPermissionsResult"));
                    LogUtils.log("MiniAppEmbedCameraView", "requestPermission");
                } catch (Throwable e) {
                    Log.e("Bridge", Log.getStackTraceString(e));
                }
            }

        } else {
            if (callback != null) {
                callback.onPermissionGranted();
            }
        }
    }

    @Override
    protected String getViewType() {
        LogUtils.log("MiniAppEmbedCameraView", "getViewType");
        return "wmlCamera";
    }

    //获取bridgeId
    private String bridgeId = "";
    @Override
    public boolean init(String bridgeId, String type, IWVWebView webView, EmbedViewConfig config) {
        // Kept so that every event sent to the page names the element it came from.
        this.bridgeId = bridgeId;
        return super.init(bridgeId, type, webView, config);
    }

    @Override
    public boolean execute(String s, String s1, WVCallBackContext wvCallBackContext) {
        // Returning false for every action means this view handles no bridge calls from the page.
        return false;
    }

    @Override
    public void onDestroy() {
        LogUtils.log("MiniAppEmbedCameraView", "onDestroy");
        super.onDestroy();
        // The camera is null if generateView never ran, so each lifecycle call checks it.
        if (tbMiniAppCamera != null) {
            tbMiniAppCamera.destroy();
        }
    }

    @Override
    public void onPause() {
        LogUtils.log("MiniAppEmbedCameraView", "onPause");
        super.onPause();
        if (tbMiniAppCamera != null) {
            tbMiniAppCamera.pause();
        }
    }

    @Override
    public void onResume() {
        LogUtils.log("MiniAppEmbedCameraView", "onResume");
        super.onResume();
        if (tbMiniAppCamera != null) {
            tbMiniAppCamera.resume();
        }
    }

    /**
     * PerReceiver matches this code to tell this request's result from others broadcast on the
     * same action.
     */
    private static final int REQUEST_CAMERA_PERMISSION_CODE = 0x21;
    /**
     * One-shot receiver that turns a broadcast permission result into one PermissionCallback call
     * and then unregisters itself.
     */
    private static class PerReceiver extends BroadcastReceiver {
        PermissionCallback callback;
        PerReceiver(PermissionCallback callback) {
            this.callback = callback;
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                LogUtils.log("MiniAppEmbedCameraView", "requestPermission onReceive");
                // A missing requestCode reads as 0, which never matches, so such a broadcast
                // triggers no callback but still unregisters the receiver.
                int requestCode = intent.getIntExtra("requestCode", 0);
                if (requestCode == REQUEST_CAMERA_PERMISSION_CODE) {
                    int[] grantResults = intent.getIntArrayExtra("grantResults");
                    String[] permissions = intent.getStringArrayExtra("permissions");
                    boolean hasAllGranted = grantResults != null && grantResults.length > 0;

                    // the first denied permission is reported; a missing or empty result array is denied
                    for (int i = 0; grantResults != null && i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            hasAllGranted = false;
                            callback.onPermissionDenied(permissions[i]);
                            break;
                        }
                    }

                    // Example: grantResults {GRANTED} gives onPermissionGranted; {DENIED} gives
                    // onPermissionDenied from the loop with the matching permission name; an empty
                    // array skips the loop and reaches the null denial below. Exactly one callback
                    // runs per matching broadcast.
                    if (hasAllGranted) {
                        callback.onPermissionGranted();
                    } else if (grantResults == null || grantResults.length == 0) {
                        callback.onPermissionDenied(null);
                    }
                }
                // Runs after any broadcast processed without error, matching or not, so the
                // receiver handles at most one such broadcast.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            } catch (Throwable e) {
                Log.e("Bridge", Log.getStackTraceString(e));
            }
        }
    }

    private interface PermissionCallback {
        void onPermissionGranted();
        void onPermissionDenied(String p);
    }

    //扫码回调
    public ICameraCallback iCameraCallback = new ICameraCallback() {
        // Each of the three methods packs bridgeId, an eventType and the data into a fastjson
        // object and fires it as "embedviewevent" on the inherited webView. The field is built
        // with the object, so it is ready when generateView wires it.
        @Override
        public void onError(Object data) {
            LogUtils.log("MiniAppEmbedCameraView", "onError");
            // type : USER_DENYED
            JSONObject json = new JSONObject();
            json.put("bridgeId", bridgeId);
            json.put("eventType", "error");
            json.put("data", data);

            webView.fireEvent("embedviewevent", json.toJSONString());
        }

        @Override
        public void onStop(Object data) {
            LogUtils.log("MiniAppEmbedCameraView", "onStop");
            // type : OPEN_CAMERA_FAILURE UNKNOWN_ERROR
            JSONObject json = new JSONObject();
            json.put("bridgeId", bridgeId);
            json.put("eventType", "stop");
            json.put("data", data);

            webView.fireEvent("embedviewevent", json.toJSONString());
        }

        @Override
        public void onScanSuccess(Object data) {
            LogUtils.log("MiniAppEmbedCameraView", "scanSuccess");
            JSONObject json = new JSONObject();
            json.put("bridgeId", bridgeId);
            json.put("eventType", "scancode");
            // String.valueOf turns a null result into the text "null" rather than a JSON null.
            json.put("data", String.valueOf(data));

            webView.fireEvent("embedviewevent", json.toJSONString());
        }
    };
}
