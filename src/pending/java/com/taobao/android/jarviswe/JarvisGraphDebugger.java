/*
 * Connects the app to a remote graph-debugging service over an ACCS channel named "JarvisGraph".
 * It then reacts to pushed messages by loading model configs into the Jarvis engine.
 * startDebugging stores the context, binds the channel and registers a listener. A successful bind
 * uploads device details tagged with the web binding id. Later data pushes go through
 * handleAccsMessage, which either installs an inline config (cmd 3) or downloads a config file,
 * applies it and records debug info per model. Toasts report progress and are always posted to the
 * main thread.
 */
package com.taobao.android.jarviswe;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.taobao.accs.ACCSManager;
import com.taobao.accs.base.AccsAbstractDataListener;
import com.taobao.accs.base.TaoBaseService;
import com.taobao.android.jarviswe.util.JarvisConfigConvertUtil;
import com.taobao.android.jarviswe.util.JarvisHttpUtil;
import com.taobao.android.jarviswe.util.PackageUtil;
import com.tmall.android.dai.DAIKVStoreage;
import com.ut.device.UTDevice;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JarvisGraphDebugger {
    /**
     * Set by startDebugging and read later by uploadDeviceInfo on a background thread, so
     * startDebugging must run before any upload.
     */
    private static Context appContext;

    /**
     * Any failure while reading the device id is swallowed and yields an empty string, which makes
     * uploadDeviceInfo skip the upload.
     */
    private static String getUtdid() {
        String utdid = "";
        try {
            utdid = UTDevice.getUtdid(JarvisEngine.getInstance().getContext());
        } catch (Exception e) {
        }
        return utdid;
    }

    /**
     * Chooses the binding-upload endpoint from the current environment: PRE and the default branch
     * give fixed endpoints, while DAILY yields an empty string.
     */
    private static String getAccsBindingUrl() {
        String accsBindingUrl;
        switch (JarvisContext.getEnv()) {
            case PRE:
                accsBindingUrl = "http://pre-graphstudio.example/api/accsBinding";
                break;
            case DAILY:
                accsBindingUrl = "";
                break;
            default:
                accsBindingUrl = "http://online-graphstudio.example/api/accsBinding";
                break;
        }
        return accsBindingUrl;
    }

    /**
     * Same environment switch as getAccsBindingUrl, but for the endpoint that saveDebugInfo stores
     * per model.
     */
    private static String getDebugInfoUrl() {
        String debugInfoUrl;
        switch (JarvisContext.getEnv()) {
            case PRE:
                debugInfoUrl = "https://pre-graphstudio.example/api/uploadDebugInfo";
                break;
            case DAILY:
                debugInfoUrl = "";
                break;
            default:
                debugInfoUrl = "https://online-graphstudio.example/api/uploadDebugInfo";
                break;
        }
        return debugInfoUrl;
    }

    public static void startDebugging(final Context context, final String webBindingId, final WVCallBackContext callback) {
        Log.d("JarvisGraphDebugger", "jarvis graph debug:" + webBindingId);
        // Kept in the static field so the background upload can read app key and package details
        // after this call returns.
        appContext = context;

        // Unbinding and unregistering first clears any earlier binding and listener for the
        // service, so a repeated call starts from a fresh registration.
        ACCSManager.unbindService(context, "JarvisGraph");
        ACCSManager.unRegisterDataListener(context, "JarvisGraph");
        ACCSManager.registerDataListener(context, "JarvisGraph", new AccsAbstractDataListener() {
            @Override
            public void onBind(String service, int errorCode, TaoBaseService.ExtraInfo extraInfo) {
                Log.d("JarvisGraphDebugger", "onBind success:" + service);
                showToast(context, "onBind success:" + service);

                // The upload runs on every bind callback, before and regardless of the error code,
                // which only decides the callback result.
                uploadDeviceInfo(webBindingId, getUtdid());

                // Only status 200 counts as success; any other code is reported as, for example,
                // "i=500 error:JarvisGraph".
                if (callback != null) {
                    if (errorCode == 200) {
                        callback.success();
                    } else {
                        callback.error("i=" + errorCode + " error:" + service);
                    }
                }
            }

            @Override
            public void onUnbind(String service, int errorCode, TaoBaseService.ExtraInfo extraInfo) {
                Log.d("JarvisGraphDebugger", "onUnbind:" + service);
                // The same callback object is reused here, so a caller may be notified once on
                // bind and again on unbind.
                if (callback != null) {
                    if (errorCode == 200) {
                        callback.success();
                    } else {
                        callback.error("i=" + errorCode + " error:" + service);
                    }
                }
            }

            @Override
            public void onSendData(String serviceId, String dataId, int errorCode, TaoBaseService.ExtraInfo extraInfo) {
                Log.d("JarvisGraphDebugger", "onSendData:" + serviceId);
            }

            @Override
            public void onData(String serviceId, String userId, String dataId, byte[] data, TaoBaseService.ExtraInfo extraInfo) {
                Log.d("JarvisGraphDebugger", "onData:" + serviceId);
                showToast(context, "onData:" + serviceId);
                // Every pushed payload is handed over unchanged; parsing and validation happen in
                // handleAccsMessage.
                handleAccsMessage(data);
            }

            @Override
            public void onResponse(String serviceId, String dataId, int errorCode, byte[] data, TaoBaseService.ExtraInfo extraInfo) {
                Log.d("JarvisGraphDebugger", "onResponse:" + serviceId);
            }
        });
        // Binding happens after the listener is registered, so the onBind callback has a listener
        // to reach.
        ACCSManager.bindService(context, "JarvisGraph");
        Log.d("JarvisGraphDebugger", "register jarvis graph accs listener2");
    }

    private static void uploadDeviceInfo(final String webBindingId, final String utdid) {
        // Both values are required; an empty utdid, for instance from a failed lookup in getUtdid,
        // stops the upload with only a log entry.
        if (TextUtils.isEmpty(webBindingId) || TextUtils.isEmpty(utdid)) {
            Log.e("JarvisGraphDebugger", "webBindingId or utdid is empty!!");
        } else {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json");

                    Map<String, String> pairs = new HashMap<>();
                    pairs.put("webBindingId", webBindingId);
                    pairs.put("utdid", utdid);
                    String[] appkeys = ACCSManager.getAppkey(appContext);
                    // Takes the first registered app key, or null when the array is missing or
                    // empty; the HashMap accepts the null value.
                    String appkey = appkeys != null && appkeys.length > 0 ? appkeys[0] : null;
                    pairs.put("appKey", appkey);

                    JSONObject deviceInfo = new JSONObject();
                    // Any exception here leaves deviceInfo with only the fields set before the
                    // failure, and the upload still proceeds.
                    try {
                        deviceInfo.put("deviceModel", android.os.Build.MODEL);
                        deviceInfo.put("osVersion", android.os.Build.VERSION.RELEASE);
                        deviceInfo.put("APPName", PackageUtil.getAppName(appContext));
                        deviceInfo.put("APPVersion", PackageUtil.getAppVersion(appContext));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        pairs.put("deviceInfo", deviceInfo.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // http call
                    String response = JarvisHttpUtil.request(getAccsBindingUrl(), "POST", headers, pairs);
                    return response;
                }

                @Override
                protected void onPostExecute(String result) {
                    Log.d("JarvisGraphDebugger", "result content: " + result);
                }
            }.execute();
        }
    }

    private static void handleAccsMessage(byte[] data) {
        // Null or empty payloads, bytes that cannot be decoded, invalid JSON and an empty object
        // each end handling after a log line.
        if (data == null || data.length == 0) {
            Log.e("JarvisGraphDebugger", "message bytes is empty!");
            return;
        }

        String messageString;
        try {
            messageString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("JarvisGraphDebugger", "parse message error!");
            return;
        }

        JSONObject messageJson;
        try {
            messageJson = new JSONObject(messageString);
        } catch (JSONException e) {
            Log.e("JarvisGraphDebugger", "create message object error!");
            return;
        }

        if (messageJson.length() == 0) {
            Log.e("JarvisGraphDebugger", "message pairs is empty!");
            return;
        }

        try {
            // optInt returns 0 when "cmd" is missing or not numeric, so such messages fall into
            // the file-download branch.
            int cmd = messageJson.optInt("cmd");
            if(cmd == 3){
                // A cmd 3 message carries the config inline as a JSON string under "cfg".
                String res = messageJson.optString("cfg");

                String cfgStr = res;
                JSONObject cfgObject = new JSONObject(cfgStr);
                // get throws when "sceneName" is absent; the outer catch then logs and drops the
                // whole message, so no config is added.
                Object sceneNameObject = cfgObject.get("sceneName");
                String sceneName = sceneNameObject.toString();
                try {
                    // A missing "remoteIp" is caught by this inner try only, so config
                    // installation continues without the scene-to-IP entry.
                    Object o = messageJson.get("remoteIp");
                    String ip = o.toString();

                    if (sceneName != null && ip != null) {
                        DAIKVStoreage.d("REMOTELOG", sceneName, ip);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // The empty second argument stands where applyModelConfig passes the config file
                // URL, since this config arrived inline.
                JSONArray configJson = JarvisConfigConvertUtil.convertConfig(res, "");

                if (configJson != null) {
                    JarvisEngine.getInstance().getConfigManager().addConfig(configJson.toString());
                }

                showToast(JarvisEngine.getInstance().getContext(), "Webid\u4e0b\u66f4\u65b0\u6a21\u578b\u6210\u529f");
            }else{

                // Non-cmd-3 messages must carry both "debugId" and a "configFile" URL; optString
                // gives an empty string for a missing key, which the check below rejects.
                String debugId = messageJson.optString("debugId");
                String configFileUrl = messageJson.optString("configFile");
                Log.d("JarvisGraphDebugger", "debugId: " + debugId);
                Log.d("JarvisGraphDebugger", "configFileUrl: " + configFileUrl);
                if (TextUtils.isEmpty(debugId) || TextUtils.isEmpty(configFileUrl)) {
                    Log.e("JarvisGraphDebugger", "debugId or configFileUrl is Empty!");
                } else {
                    new AsyncTask<Void, Void, String>() {
                        @Override
                        protected String doInBackground(Void... params) {
                            // http call
                            String response = JarvisHttpUtil.request(configFileUrl, "GET", null, null);
                            return response;
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            Log.d("JarvisGraphDebugger", "file content: " + result);
                            // onPostExecute runs on the main thread, so the config is applied
                            // first and debug info is saved second for the same downloaded text.
                            applyModelConfig(configFileUrl, result);
                            saveDebugInfo(result, debugId);
                        }
                    }.execute();
                }
            }




        }  catch (Throwable e) {
            Log.e("JarvisGraphDebugger", "handle accs message error!", e);
        }
    }

    private static void applyModelConfig(String configFileUrl, final String result) {
        // A null result from the converter means the downloaded text could not be turned into a
        // config; that case only logs and shows a toast.
        JSONArray configJson = JarvisConfigConvertUtil.convertConfig(result, configFileUrl);
        if (configJson == null) {
            Log.e("JarvisGraphDebugger", "add debug config error!");
            showToast(JarvisEngine.getInstance().getContext(), "\u56fe\u5316\u66f4\u65b0\u6a21\u578b\u5931\u8d25");
        } else {
            JarvisEngine.getInstance().getConfigManager().addConfig(configJson.toString());
            try {
                // toString(2) pretty-prints with two-space indentation; if it throws, the compact
                // form is logged instead.
                Log.d("JarvisGraphDebugger", "real config: " + configJson.toString(2));
            } catch (JSONException e) {
                Log.d("JarvisGraphDebugger", "real config: " + configJson.toString());
            }
            showToast(JarvisEngine.getInstance().getContext(), "\u56fe\u5316\u66f4\u65b0\u6a21\u578b\u6210\u529f");
        }
    }

    private static void saveDebugInfo(final String result, final String debugId) {
        // Needs non-empty downloaded text and debug id; the text must also parse as a JSON object
        // with a non-empty "name".
        if (TextUtils.isEmpty(result) || TextUtils.isEmpty(debugId)) {
            Log.e("JarvisGraphDebugger", "saveDebugInfo: result or debugId is empty!");
            return;
        }

        JSONObject modelJson;
        try {
            modelJson = new JSONObject(result);
        } catch (JSONException e) {
            Log.e("JarvisGraphDebugger", "create json object error!");
            return;
        }

        // The model name is the key under which both debug values are stored, so a config without
        // "name" stores nothing.
        final String modelName = modelJson.optString("name");
        if (TextUtils.isEmpty(modelName)) {
            Log.e("JarvisGraphDebugger", "saveDebugInfo: modelName is empty!");
            return;
        }
        // Two entries go to DAIKVStoreage.d under the model name: the debug id and the
        // environment's debug-info endpoint from getDebugInfoUrl.
        DAIKVStoreage.d(modelName, "debugId", debugId);
        DAIKVStoreage.d(modelName, "graphServiceDebugLogURL", getDebugInfoUrl());
        Log.d("JarvisGraphDebugger", "saveDebugInfo: save successfully!!");
        Log.d("JarvisGraphDebugger", "modelName: " + modelName);
        // These lines log what DAIKVStoreage.c returns for the same two keys right after they were
        // written.
        Log.d("JarvisGraphDebugger", "debugId: " + DAIKVStoreage.c(modelName, "debugId"));
        Log.d("JarvisGraphDebugger", "debugUrl: " + DAIKVStoreage.c(modelName, "graphServiceDebugLogURL"));
    }

    private static void showToast(final Context context, final String text) {
        // A null context or empty text is dropped with a log line instead of showing anything.
        if (context == null) {
            Log.e("JarvisGraphDebugger", "showToast: context is null!");
            return;
        }
        if (TextUtils.isEmpty(text)) {
            Log.e("JarvisGraphDebugger", "showToast: text is empty!");
            return;
        }
        // Posting to the main looper lets callers on ACCS callback threads or AsyncTask workers
        // show toasts without touching the UI thread directly.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
