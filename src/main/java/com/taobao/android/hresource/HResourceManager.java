/*
 * A process-wide singleton that forwards scene submit and cancel calls to AgentResourceInteractor
 * only while OPEN_STATUS is true, and tracks the one active scene in currentSceneId.
 * enterSceneByName looks a page name up in the env's scene info map, parses its "id|description"
 * entry and passes it to enterScene. enterScene cancels the previous positive scene before it
 * records and submits the new one. It refuses scene id 0, a repeat of the current id, and any call
 * made before initialized and OPEN_STATUS are both true.
 */
package com.taobao.android.hresource;

import android.util.Log;

import com.taobao.android.hresource.interactors.AgentResourceInteractor;
import com.taobao.android.hresource.interactors.ErrorCodeMsg;
import com.taobao.android.hresource.interactors.ResourceInteractor;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * HResource为淘宝提供调用华为、小米、OPPO、联发科资源的资源申请，支持业务级的场景切换，
 * 各厂商方案进行统一，做跳转资源申请。
 *
 */
public class HResourceManager implements ResourceInteractor {
    /**
     * Passed as the packageName argument of submit when enterScene reports a scene.
     */
    private String appPackageName;            //包名
    private HResourceEnv env;                 //资源管理类

    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private final AtomicBoolean OPEN_STATUS = new AtomicBoolean(false);     //开关
    /**
     * 0 means no active scene; enterScene only cancels a previous id that is greater than 0.
     */
    private final AtomicInteger currentSceneId = new AtomicInteger(0);      //业务状态位

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that creation happen once.
     */
    public static HResourceManager getInstance() {
        return InstanceHolder.instance;
    }
    private static class InstanceHolder {
        private static final HResourceManager instance = new HResourceManager();
    }

    private HResourceManager() {}

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public ErrorCodeMsg submit(int sceneId, String description, String packageName, String pageName, Object... ext) {
        // A null result means the switch is off, which callers can tell apart from any
        // ErrorCodeMsg result.
        if (OPEN_STATUS.get()) {
            return AgentResourceInteractor.getInstance().submit(sceneId, description, packageName, pageName, ext);
        }
        return null;
    }

    @Override
    public ErrorCodeMsg cancel(int sceneId, Object... args) {
        if (OPEN_STATUS.get()) {
            return AgentResourceInteractor.getInstance().cancel(sceneId, args);
        }
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    //带pageUtc进入场景
    public void enterSceneByName(String pageName, long pageUtc) {
        if (this.env != null) {
            // A page not in the map cancels through the agent directly, without the OPEN_STATUS
            // check. currentSceneId is reset to 0, so re-entering that same scene submits it
            // again.
            if (this.env.getSceneInfoMap().containsKey(pageName)) {//场景信息列表
                //格式："场景ID|场景描述"
                //eg. "com.taobao.wetao.home.WeTaoTNodeMainFragment", "3|微淘页面"
                String sceneInfo = this.env.getSceneInfoMap().get(pageName);
                // split takes a regex, so the pipe is escaped; "3|微淘页面" gives ["3", "微淘页面"], an
                // entry without a pipe throws ArrayIndexOutOfBoundsException, and a non-numeric id
                // throws NumberFormatException.
                String[] sceneArray = sceneInfo.split("\\|");
                // The example entry becomes enterScene(3, "进入 微淘页面", pageName).
                enterScene(Integer.parseInt(sceneArray[0]), "进入 ".concat(sceneArray[1]), pageName);
            } else {
                AgentResourceInteractor.getInstance().cancel(currentSceneId.getAndSet(0));
            }
        }
    }

    //进入场景
    public boolean enterScene(int sceneId, String description, String pageName) {
        // 0 is the "no scene" marker, so it can never be entered.
        if (sceneId == 0) {
            return false;
        }
        //初始化标识置位，且OPEN_STATUS状态
        if (initialized.get() && OPEN_STATUS.get()) {
            //场景ID比前一个不一样
            if (currentSceneId.get() != sceneId) {
                //如果前一个值大于0，取消前一个场景
                if (currentSceneId.get() > 0) {
                    // This goes through this.cancel, so it is also gated by OPEN_STATUS; with
                    // current scene 3 and new scene 5, scene 3 is cancelled, then 5 is stored and
                    // submitted.
                    cancel(currentSceneId.get());
                }
                //将状态位设为当前场景
                currentSceneId.getAndSet(sceneId);
                Log.d("HResourceManager", "enterScene: " + sceneId + " detail: " + description + " at: " + System.currentTimeMillis());
                //提交获得的信息
                submit(sceneId, description, appPackageName, pageName);
                return true;
            } else {
                // Re-entering the current scene does not submit it again and returns false.
                Log.w("HResourceManager", "enterScene failed, oldSceneId == newSceneId, sceneId = " + sceneId);
            }
        } else {
            Log.w("HResourceManager", "enterScene failed, OPEN_STATUS=" + OPEN_STATUS.get());
        }

        return false;
    }
}
