/*
 * Maps ResourceInteractor calls onto IAwareAppSdk. submit registers the app when it is not yet
 * registered, maps the scene id and notifies the SDK with 1. cancel maps the id the same way and
 * notifies the SDK with 2. The registration flag is static and shared by all instances.
 * isSupported sets it by registering a fixed package name, and submit sets it by registering its
 * pageClassName argument. Scenes that map to a negative id return SKIP, and caught failures return
 * EXCEPTION.
 */
package com.taobao.android.hresource.interactors;

import android.util.Log;

import com.huawei.emui.hiexperience.iaware.sdk.appsdk.IAwareAppSdk;
import com.taobao.android.hresource.HResourceEnv;
import com.taobao.tao.log.TLog;

public class HuaWeiResourceInteractor implements ResourceInteractor {
    /**
     * Static, so every instance talks to the same SDK object.
     */
    private static final IAwareAppSdk sdk = new IAwareAppSdk();     //华为创建sdk
    /**
     * Once true, submit skips registerApp; isSupported overwrites it with each new registration
     * result.
     */
    private static boolean registered = false;                      //华为注册状态

    //华为创建Inter
    HuaWeiResourceInteractor() {
        Log.d("HuaWeiResource", "create HuaWeiResourceInteractor");
    }

    //华为场景提交
    @Override
    public ErrorCodeMsg submit(int sceneId, String description, String pageClassName, String page, Object... extra) {
        try {
            TLog.logd("HuaWeiResource", "", "submit sceneId:" + sceneId);
            if (!registered) {
                TLog.logd("HuaWeiResource", "", "call IAWARE_APP_SDK registerApp");
                registered = sdk.registerApp(pageClassName);
            }

            // registerApp can return false, so the flag is checked again after the attempt.
            if (!registered) {
                TLog.logd("HuaWeiResource", "", "after call IAWARE_APP_SDK registerApp again, still not registered, return failed");
                return new ErrorCodeMsg(ErrorCodeMsg.UNABLE_HUAWEI_REGISTER_FAILED);
            }

            //场景改变
            int huaweiSceneId = huaweiSceneId(sceneId);
            if (huaweiSceneId < 0) {
                return new ErrorCodeMsg(ErrorCodeMsg.SKIP);
            }

            TLog.logd("HuaWeiResource", "", "invoke huawei sdk, sceneId = " + huaweiSceneId);
            //华为执行sdk
            sdk.notifyAppScene(huaweiSceneId, 1);

            return new ErrorCodeMsg(ErrorCodeMsg.SUCCESS);
        } catch (Throwable throwable) {
            // Catching Throwable turns Errors as well as Exceptions into an EXCEPTION result.
            throwable.printStackTrace();
            return new ErrorCodeMsg(ErrorCodeMsg.EXCEPTION);
        }
    }

    /** The Huawei scene for a scene id, or -1 for the decode scene, which is skipped. */
    private static int huaweiSceneId(int sceneId) {
        // Checked in order: 1 gives 1, the decode scene gives -1, the scan scene gives 7, and any
        // other id, including 0, gives 2.
        if (sceneId == 1) {             //启动
            return 1;
        } else if (sceneId == HResourceEnv.TAOBAO_SCENE_DECODE) {
            return -1;
        } else if (sceneId == HResourceEnv.TAOBAO_SCENE_ENTER_SAOMA) { //扫一扫
            return 7;
        }
        return 2;
    }

    //华为设备是否支持
    @Override
    public boolean isSupported() {
        try {
            // A later failed registration here resets registered to false even after an earlier
            // success.
            registered = sdk.registerApp("com.taobao.taobao");
            return registered;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return false;
    }

    @Override
    public ErrorCodeMsg cancel(int sceneId, Object... extra) {
        try {
            Log.d("HuaWeiResource", "cancel sceneId:" + sceneId);
            // cancel maps the scene id as submit does and does not check registration.
            int huaweiSceneId = huaweiSceneId(sceneId);
            if (huaweiSceneId < 0) {
                return new ErrorCodeMsg(ErrorCodeMsg.SKIP);
            }
            sdk.notifyAppScene(huaweiSceneId, 2);
            return new ErrorCodeMsg(ErrorCodeMsg.SUCCESS);
        } catch (Exception e) {
            e.printStackTrace();
            return new ErrorCodeMsg(ErrorCodeMsg.EXCEPTION);
        }
    }

    @Override
    public String getName() {
        return "HuaWeiResourceInteractor";
    }
}
