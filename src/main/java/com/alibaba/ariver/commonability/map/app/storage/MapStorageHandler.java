/*
 * Serves the IPC side of MapStorageClient. It reads the method name from mParams and forwards get
 * or set requests to MapStorageServer. The result is sent back as a Bundle through replay.
 * Coordinates travel as x/y doubles, and outcomes of set and unknown requests travel as integer
 * codes under KEY_ERROR.
 */
package com.alibaba.ariver.commonability.map.app.storage;

import android.os.Bundle;

import com.alibaba.ariver.commonability.core.ipc.RemoteHandler;
import com.alibaba.ariver.commonability.map.app.bridge.H5DataCallback;
import com.alibaba.ariver.commonability.map.sdk.api.mapcore.RVDPoint;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.ipc.IpcMessage;

public class MapStorageHandler extends RemoteHandler {
    public static final String KEY_METHOD = "method";
    public static final String KEY_X = "x";
    public static final String KEY_Y = "y";
    public static final String KEY_ERROR = "error";

    /**
     * Wire names that must match what MapStorageClient puts under KEY_METHOD.
     */
    public static final String METHOD_GET_LOCATION = "getL";
    public static final String METHOD_SET_LOCATION = "setL";

    /**
     * ERROR_SUCCESS is also what the client assumes when a reply has no KEY_ERROR.
     */
    public static final int ERROR_SUCCESS = 0;
    public static final int ERROR_INVALID_PARAM = 2;
    public static final int ERROR_UNKNOWN = 3;

    @Override
    public void handleMessage(IpcMessage msg) {
        super.handleMessage(msg);

        final String method = BundleUtils.getString(mParams, KEY_METHOD);
        if (METHOD_GET_LOCATION.equals(method)) {
            // 获取相机位置
            MapStorageServer.INSTANCE.getLocation(new H5DataCallback<RVDPoint>() {
                @Override
                public void onData(RVDPoint point) {
                    Bundle res = new Bundle();
                    // A missing stored location is encoded as (-1, -1), the same value the client
                    // uses for absent keys.
                    if (point != null) {
                        res.putDouble(KEY_X, point.screenX);
                        res.putDouble(KEY_Y, point.screenY);
                    } else {
                        res.putDouble(KEY_X, -1);
                        res.putDouble(KEY_Y, -1);
                    }
                    // The get reply sends coordinates only, with no KEY_ERROR entry.
                    replay(res);
                }
            });
        } else if (METHOD_SET_LOCATION.equals(method)) {
            // 设置相机位置
            RVDPoint point = new RVDPoint();
            point.screenX = BundleUtils.getDouble(mParams, KEY_X, -1);
            point.screenY = BundleUtils.getDouble(mParams, KEY_Y, -1);
            // A coordinate that is missing (read as -1) or that equals -1 is rejected with
            // ERROR_INVALID_PARAM. The server is never called in that case.
            if (point.screenX == -1 || point.screenY == -1) {
                Bundle res = new Bundle();
                res.putInt(KEY_ERROR, ERROR_INVALID_PARAM);
                replay(res);
                return;
            }
            MapStorageServer.INSTANCE.setLocation(point, new H5DataCallback<Boolean>() {
                @Override
                public void onData(Boolean result) {
                    Bundle res = new Bundle();
                    // A null or false result maps to ERROR_UNKNOWN.
                    res.putInt(KEY_ERROR, Boolean.TRUE.equals(result) ? ERROR_SUCCESS : ERROR_UNKNOWN);
                    replay(res);
                }
            });
        } else {
            // 未知方法
            Bundle res = new Bundle();
            // Covers both a missing method key and an unrecognised method name.
            res.putInt(KEY_ERROR, ERROR_UNKNOWN);
            replay(res);
        }
    }
}
