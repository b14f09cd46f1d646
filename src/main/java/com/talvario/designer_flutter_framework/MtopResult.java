/*
 * Wraps a Flutter MethodChannel.Result and always answers with a JSON string holding the success
 * flag, the data and, on failure, the error fields. Both success and error go back through
 * methodResult.success, so Dart tells them apart by the success flag in the JSON.
 */
package com.talvario.designer_flutter_framework;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MtopResult  implements Serializable {
    private MethodChannel.Result methodResult;
    public boolean success;
    public Object data;
    public String errorCode;
    public String errorMessage;
    public Object errorDetails;

    public MtopResult(MethodChannel.Result methodResult) {
        this.methodResult = methodResult;
    }

    /**
     * Errors are still delivered through success() on the channel, encoded with success false.
     */
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        this.success = false;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetails = errorDetails;
        methodResult.success(toJsonString());
    }

    public void notImplemented() {
        this.methodResult.notImplemented();
    }


    public void success(Object data) {
        this.data = data;
        this.success = true;
        methodResult.success(toJsonString());
    }

    public String toJsonString() {
        JSONObject mtopResultJson = new JSONObject();
        try {
            mtopResultJson.put("success", this.success);
            // On Android, put with a null value removes the key, so a null data leaves "data" out
            // of the JSON.
            mtopResultJson.put("data", this.data);

            // Error fields are written only for failures, so a success reply carries just
            // "success" and "data".
            if (!this.success) {
                mtopResultJson.put("errorCode", this.errorCode);
                mtopResultJson.put("errorMessage", this.errorMessage);
                mtopResultJson.put("errorDetails", this.errorDetails);
            }

        } catch (JSONException e) {
            // A failed put is logged, and whatever was added before it is still returned.
            e.printStackTrace();
        }
        return mtopResultJson.toString();
    }
}
