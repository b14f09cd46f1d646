package com.taobao.android.hresource.interactors;

import android.util.Log;

import com.huawei.emui.hiexperience.iaware.sdk.appsdk.IAwareAppSdk;
import com.taobao.android.hresource.HResourceEnv;
import com.taobao.tao.log.TLog;

public class HuaWeiResourceInteractor implements ResourceInteractor {
    /**
     * Static, so all instances share one SDK object and one registration flag.
     */
    private static final IAwareAppSdk sdk = new IAwareAppSdk();     //华为创建sdk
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
            // Registration is retried on every submit until it succeeds, using the package name
            // the caller passes in.
            if (!registered) {
                TLog.logd("HuaWeiResource", "", "call IAWARE_APP_SDK registerApp");
                registered = sdk.registerApp(pageClassName);
            }

            if (!registered) {
                TLog.logd("HuaWeiResource", "", "after call IAWARE_APP_SDK registerApp again, still not registered, return failed");
                return new ErrorCodeMsg(ErrorCodeMsg.UNABLE_HUAWEI_REGISTER_FAILED);
            }

            //场景改变
            int huaweiSceneId = 2;
            if (sceneId == 1) {             //启动
                huaweiSceneId = 1;
            } else if (sceneId == HResourceEnv.TAOBAO_SCENE_DECODE){
                return new ErrorCodeMsg(ErrorCodeMsg.SKIP);
            } else if (sceneId == HResourceEnv.TAOBAO_SCENE_ENTER_SAOMA) { //扫一扫
                huaweiSceneId = 7;
            }

            TLog.logd("HuaWeiResource", "", "invoke huawei sdk, sceneId = " + huaweiSceneId);
            //华为执行sdk
            sdk.notifyAppScene(huaweiSceneId, 1);

            return new ErrorCodeMsg(ErrorCodeMsg.SUCCESS);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return new ErrorCodeMsg(ErrorCodeMsg.EXCEPTION);
        }
    }

    //华为设备是否支持
    @Override
    public boolean isSupported() {
        try {
            // Registers with a fixed package name and overwrites registered. A false result here
            // makes the next submit try to register again.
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
            if (sceneId == HResourceEnv.TAOBAO_SCENE_DECODE) {
                return new ErrorCodeMsg(ErrorCodeMsg.SKIP);
            }
            int huaweiSceneId = sceneId == 1 ? 1 : (sceneId == HResourceEnv.TAOBAO_SCENE_ENTER_SAOMA ? 7 : 2);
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
