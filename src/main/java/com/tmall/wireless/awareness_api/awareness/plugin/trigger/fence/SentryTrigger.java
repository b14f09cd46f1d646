/*
 * Connects awareness rule triggers to a location service's near-field fences, turning each rule's
 * "scenes" JSON into beacon, sonic or Wi-Fi scenes grouped into one fence that reports to a shared
 * observer. init must run first, because it sets mClient and fenceClientStatus, and
 * onTriggerInfoAdded returns early unless init found the service. Two maps tie a rule UUID to its
 * fence and each fence back to its TriggerInfo, so callbacks can find the rule and removal can
 * unregister the fence. On fence enter or leave the observer writes a JSON payload into paramOut,
 * fires onTrigger when the rule's "type" allows it, and sends a trace event.
 */
package com.tmall.wireless.awareness_api.awareness.plugin.trigger.fence;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.ali.adapt.api.AliAdaptServiceManager;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.taobao.location.api.ILocationServiceHub;
import com.taobao.location.api.fence.IFence;
import com.taobao.location.api.fence.IFenceClient;
import com.taobao.location.api.fence.IFenceObserver;
import com.taobao.location.api.fence.INFScene;
import com.taobao.location.api.fence.scenes.IBeaconScene;
import com.taobao.location.api.fence.scenes.IHotspotScene;
import com.taobao.location.api.fence.scenes.ISonicScene;
import com.tmall.awareness_ext.utils.TraceHelper;
import com.tmall.awareness_sdk.rule.AbsTrigger;
import com.tmall.awareness_sdk.rule.datatype.TriggerInfo;
import com.tmall.awareness_sdk.utils.AwareLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;

@Keep
public class SentryTrigger extends AbsTrigger {

    private static final String TAG = "SentryTrigger";


    /**
     * Latched to true the first time createScene skips a beacon or Wi-Fi scene because fine
     * location is not granted.
     */
    private boolean locationPermissionRequested = false;
    /**
     * Latched to true the first time createScene skips a sonic scene because audio recording is
     * not granted.
     */
    private boolean recordPermissionRequested = false;
    /**
     * requestPermission returns early while this is true.
     */
    private boolean permissionRequested = false;
    /**
     * Set by init from the "awareness" fence client; stays null when init cannot find the location
     * service hub.
     */
    private IFenceClient mClient;
    /**
     * Keyed by ruleUUID so onTriggerInfoRemoved and onAllTriggerRemoved can find the fence to
     * unregister.
     */
    private ArrayMap<String, IFence> mRegionMap = new ArrayMap<>();
    /**
     * Reverse lookup used by the observer callbacks to get from a reported fence to the rule that
     * created it.
     */
    private ArrayMap<IFence, TriggerInfo> mFenceTriggerMap = new ArrayMap<>();
    /**
     * Starts at -1, the same value as ERROR, so onTriggerInfoAdded ignores triggers until init has
     * succeeded.
     */
    private int fenceClientStatus = -1;
    private final int SUCCESS = 1;
    private final int ERROR = -1;

    /**
     * One observer serves every fence; each callback looks the fence up in mFenceTriggerMap and
     * does nothing for a fence with no entry, such as one already removed.
     */
    private IFenceObserver mObserver = new IFenceObserver() {
        @Override
        public void onFenceEnter(LinkedList<IFence> fences) {
            // Only the first fence in the reported list is handled.
            if (fences != null && fences.get(0) != null) {
                IFence fence = fences.get(0);
                AwareLog.i(TAG, "onFenceEnter LIST");
                TriggerInfo triggerInfo = mFenceTriggerMap.get(fence);
                if (triggerInfo == null) {
                    return;
                }
                // businessJsonData is an org.json object, so a missing "type" gives "" and no
                // transition fires; "enterAndExit" fires on both enter and leave.
                String type = triggerInfo.businessJsonData.optString("type");
                JSONObject paramJson = new JSONObject();
                paramJson.put("enterType", "enter");
                paramJson.put("regionName", fence.getName());
                // paramOut is written before the type check, so with type "exit" an enter still
                // stores {"enterType":"enter",...} but onTrigger is not called.
                triggerInfo.paramOut = paramJson.toJSONString();
                if (type.equals("enter") || type.equals("enterAndExit")) {
                    onTrigger(triggerInfo);
                }

                // Round-trips the payload through JSON to get the Map<String,String> that
                // TraceHelper takes; any failure is swallowed so tracing cannot disturb the
                // trigger.
                try {
                    Map<String, String> map = JSONObject.parseObject(paramJson.toJSONString(), new TypeReference<Map<String, String>>() {
                    });
                    TraceHelper.trace("Awareness", "onRegionDetected", map);
                } catch (Throwable t) {

                }

            }
        }

        // Only logs; the list-based onFenceEnter above does the rule handling.
        @Override
        public void onFenceEnter(IFence fence, HashMap<String, Object> map) {
            AwareLog.i(TAG, "onFenceEnter SINGLE");
        }

        @Override
        public void onFenceLeave(IFence fence, HashMap<String, Object> map) {
            AwareLog.i(TAG, "onFenceLeave");
            // Mirrors the list-based onFenceEnter with "exit" as enterType.
            TriggerInfo triggerInfo = mFenceTriggerMap.get(fence);
            if (triggerInfo == null) {
                return;
            }
            String type = triggerInfo.businessJsonData.optString("type");
            JSONObject paramJson = new JSONObject();
            paramJson.put("enterType", "exit");
            paramJson.put("regionName", fence.getName());
            triggerInfo.paramOut = paramJson.toJSONString();

            // For example a rule of type "enter" still gets paramOut updated here but is not fired
            // on leave.
            if (type.equals("exit") || type.equals("enterAndExit")) {
                onTrigger(triggerInfo);
            }

            try {
                Map<String, String> map2 = JSONObject.parseObject(paramJson.toJSONString(), new TypeReference<Map<String, String>>() {
                });
                TraceHelper.trace("Awareness", "onRegionDetected", map2);
            } catch (Throwable t) {

            }

        }

        // Builds a device payload for the scene and stores it in paramOut; the transform helpers
        // also trace it as onSceneDetected.
        @Override
        public void onNFSceneDetected(IFence fence, INFScene nfScene, HashMap<String, Object> dataMap) {
            AwareLog.i(TAG, "onNFSceneDetected");
            if (nfScene == null || fence == null) {
                return;
            }
            TriggerInfo triggerInfo = mFenceTriggerMap.get(fence);
            if (triggerInfo == null) {
                return;
            }
            // Device codes match FenceInfo.name in AwarenessScene: 1 beacon, 2 sonic, 4 Wi-Fi; any
            // other code leaves paramOut unchanged, and each cast relies on the code matching the
            // scene's interface.
            int type = nfScene.getDeviceTypeCode();
            if (type == 1) {
                //beacon
                IBeaconScene beaconInfo = (IBeaconScene) nfScene;
                triggerInfo.paramOut = transformBeaconInfo(beaconInfo, nfScene.getName(), "enter");
            } else if (type == 4) {
                //wifi
                IHotspotScene wifiInfo = (IHotspotScene) nfScene;
                triggerInfo.paramOut = transformWIFIInfo(wifiInfo, nfScene.getName(), "enter");
            } else if (type == 2) {
                //sonic
                ISonicScene soniInfo = (ISonicScene) nfScene;
                triggerInfo.paramOut = transformSonicInfo(soniInfo, nfScene.getName(), "enter");
            }
        }

        @Override
        public void onNFSceneLost(IFence fence, INFScene nfScene) {
            // Same dispatch as onNFSceneDetected but with "exit", so traceInfo reports
            // onSceneLost.
            AwareLog.i(TAG, "onNFSceneLost");
            if (nfScene == null || fence == null) {
                return;
            }
            TriggerInfo triggerInfo = mFenceTriggerMap.get(fence);
            if (triggerInfo == null) {
                return;
            }
            int type = nfScene.getDeviceTypeCode();
            if (type == 1) {
                //beacon
                IBeaconScene beaconInfo = (IBeaconScene) nfScene;
                triggerInfo.paramOut = transformBeaconInfo(beaconInfo, nfScene.getName(), "exit");
            } else if (type == 4) {
                //wifi
                IHotspotScene wifiInfo = (IHotspotScene) nfScene;
                triggerInfo.paramOut = transformWIFIInfo(wifiInfo, nfScene.getName(), "exit");
            } else if (type == 2) {
                //sonic
                ISonicScene soniInfo = (ISonicScene) nfScene;
                triggerInfo.paramOut = transformSonicInfo(soniInfo, nfScene.getName(), "exit");
            }
        }
    };

    @Override
    public void init() {
        // initService is called on the hub before its fence service is fetched for mContext.
        ILocationServiceHub locationServiceHub = AliAdaptServiceManager.getInstance().findAliAdaptService(ILocationServiceHub.class);
        if (locationServiceHub != null) {
            locationServiceHub.initService();
            mClient = locationServiceHub.getFenceService(mContext).getClient("awareness");
            fenceClientStatus = SUCCESS;
        } else {
            fenceClientStatus = ERROR;
        }
    }

    /**
     * Turns one rule into one fence; nothing is registered when init failed or when
     * businessJsonData or its "scenes" array is missing.
     */
    @Override
    public void onTriggerInfoAdded(TriggerInfo triggerInfo) {
        if (fenceClientStatus == ERROR || mClient == null) {
            return;
        }
        if (triggerInfo.businessJsonData == null) {
            return;
        }
        // optInt gives 0 when "priority" is absent.
        int priority = triggerInfo.businessJsonData.optInt("priority");

        // A HashSet, so scenes that compare equal are registered once.
        HashSet<INFScene> fenceSet = new HashSet<INFScene>();

        JSONArray scenesJsonArray = triggerInfo.businessJsonData.optJSONArray("scenes");
        if (scenesJsonArray == null) {
            return;
        }
        AwarenessScene scene;
        int size = scenesJsonArray.length();
        // Entries that are not JSON objects, carry an unknown type code, or lack the needed
        // permission yield no scene and are skipped.
        for (int i = 0; i < size; i++) {
            scene = createScene(scenesJsonArray.optJSONObject(i));
            if (scene == null || scene.mScene == null) {
                continue;
            }
            fenceSet.add(scene.mScene);
        }

        // The fence name falls back to "awareness_sentry" when the rule gives none.
        IFence fence = mClient.createNFFence(triggerInfo.businessJsonData.optString("name", "awareness_sentry"), fenceSet, priority, 1);

        AwareLog.i(TAG, "addFence");
        mClient.addFence(fence, mObserver, -1);

        // Both maps are filled together so removal by ruleUUID can also drop the fence's reverse
        // entry.
        mRegionMap.put(triggerInfo.ruleUUID, fence);
        mFenceTriggerMap.put(fence, triggerInfo);
    }

    /**
     * Builds the beacon JSON payload from the scene's getters plus enterType, device type "beacon"
     * and the scene name, traces it, and returns it as a string.
     */
    private String transformBeaconInfo(IBeaconScene descriptor, String name, String enterType) {
        JSONObject jsonObject = new JSONObject();
        //token1 UUID token2 major token3 minor
        jsonObject.put("token2", descriptor.getMajor());
        jsonObject.put("token1", descriptor.getUUID());
        jsonObject.put("minor", descriptor.getMinor());
        jsonObject.put("rssi", descriptor.getMinor());
        jsonObject.put("enterType", enterType);
        jsonObject.put("deviceType", "beacon");
        jsonObject.put("deviceName", name);
        traceInfo(jsonObject, enterType);
        return jsonObject.toJSONString();
    }

    /**
     * Wi-Fi payload carries only the SSID besides the common enterType, deviceType and deviceName
     * keys.
     */
    private String transformWIFIInfo(IHotspotScene descriptor, String name, String enterType) {
        JSONObject jsonObject = new JSONObject();
        //token1 ssid
        jsonObject.put("ssid", descriptor.getSSID());
        jsonObject.put("enterType", enterType);
        jsonObject.put("deviceType", "wifi");
        jsonObject.put("deviceName", name);
        traceInfo(jsonObject, enterType);
        return jsonObject.toJSONString();
    }

    /**
     * Sonic payload carries the scene token besides the common keys.
     */
    private String transformSonicInfo(ISonicScene descriptor, String name, String enterType) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", descriptor.getToken());
        jsonObject.put("enterType", enterType);
        jsonObject.put("deviceType", "sonic");
        jsonObject.put("deviceName", name);
        traceInfo(jsonObject, enterType);
        return jsonObject.toJSONString();
    }


    /**
     * enterType picks the trace event: "enter" gives onSceneDetected, "exit" gives onSceneLost,
     * and any other value sends nothing.
     */
    private void traceInfo(JSONObject jsonObject, String enterType) {
        Map<String, String> map = JSONObject.parseObject(jsonObject.toJSONString(), new TypeReference<Map<String, String>>() {
        });
        if ("enter".equals(enterType)) {
            TraceHelper.trace("Awareness", "onSceneDetected", map);
        } else if ("exit".equals(enterType)) {
            TraceHelper.trace("Awareness", "onSceneLost", map);
        }
    }

    /**
     * Unregisters every stored fence from the client, then empties both maps; entries are only
     * added while mClient is set.
     */
    @Override
    public void onAllTriggerRemoved() {
        for (int i = 0; i < mRegionMap.size(); i++) {
            if (mRegionMap.valueAt(i) != null) {
                mClient.removeFence(mRegionMap.valueAt(i));
            }
        }
        mRegionMap.clear();
        mFenceTriggerMap.clear();
    }

    @Override
    public void onTriggerInfoRemoved(TriggerInfo triggerInfo) {
        try {
            // The lookup first means an unknown ruleUUID changes nothing; any exception during
            // removal is swallowed.
            if (mRegionMap.get(triggerInfo.ruleUUID) != null) {
                IFence fence = mRegionMap.remove(triggerInfo.ruleUUID);
                mClient.removeFence(fence);
                mFenceTriggerMap.remove(fence);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Pairs parsed fence data with the scene built for its type code: 1 beacon, 2 sonic, 4 Wi-Fi;
     * other codes leave mScene null, which onTriggerInfoAdded skips.
     */
    private class AwarenessScene {
        public FenceInfo mFenceInfo;
        public INFScene mScene;

        public AwarenessScene(FenceInfo fenceInfo) {
            mFenceInfo = fenceInfo;
            if (fenceInfo.name == 1) {
                mScene = createBeaconScene(fenceInfo);
            } else if (fenceInfo.name == 2) {
                mScene = createSonicScene(fenceInfo);
            } else if (fenceInfo.name == 4) {
                mScene = createWifiScene(fenceInfo);
            }
        }
    }


    /**
     * Returns null for a null entry, an unknown type code, or a missing permission: sonic needs
     * RECORD_AUDIO, beacon and Wi-Fi need ACCESS_FINE_LOCATION, and a denial is traced before
     * returning.
     */
    private AwarenessScene createScene(org.json.JSONObject jsonObject) {
        AwarenessScene scene = null;
        if (jsonObject == null) {
            return scene;
        }
        // FenceInfo's name field holds the numeric type code that selects the case below.
        FenceInfo fenceInfo = new FenceInfo(jsonObject);
        switch (fenceInfo.name) {
            case 2:
                //声波
                if (checkPermission(Manifest.permission.RECORD_AUDIO)) {
                    scene = new AwarenessScene(fenceInfo);
                } else {
                    TraceHelper.trace("Awareness", "record_permission_denied", null);
                    if (!recordPermissionRequested) {
                        recordPermissionRequested = true;
                    }
                }
                break;
            case 1:
                // beacon
                if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    scene = new AwarenessScene(fenceInfo);
                } else {
                    TraceHelper.trace("Awareness", "gps_permission_denied", null);
                    if (!locationPermissionRequested) {
                        locationPermissionRequested = true;
                    }
                }
                break;
            case 4:
                //wifi
                if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    scene = new AwarenessScene(fenceInfo);
                } else {
                    TraceHelper.trace("Awareness", "gps_permission_denied", null);
                    if (!locationPermissionRequested) {
                        locationPermissionRequested = true;
                    }
                }
                break;
            default:
                break;
        }
        return scene;
    }

    /**
     * Beacon scenes take the poi name plus three tokens, matching the token order noted in
     * transformBeaconInfo.
     */
    private INFScene createBeaconScene(@NonNull FenceInfo fenceInfo) {
        INFScene scene;

        scene = mClient.getNFSceneCreator().createBeaconScene(fenceInfo.poiName, fenceInfo.token1, fenceInfo.token2, fenceInfo.token3);
        return scene;
    }

    /**
     * Wi-Fi scenes need only the poi name and token1.
     */
    private INFScene createWifiScene(@NonNull FenceInfo fenceInfo) {
        INFScene scene;
        scene = mClient.getNFSceneCreator().createHotspotScene(fenceInfo.poiName, fenceInfo.token1);
        return scene;
    }

    /**
     * Sonic scenes need only the poi name and token1.
     */
    private INFScene createSonicScene(@NonNull FenceInfo fenceInfo) {
        INFScene scene;
        scene = mClient.getNFSceneCreator().createSonicScene(fenceInfo.poiName, fenceInfo.token1);
        return scene;
    }

    /**
     * Below Android M permissions are granted at install, so this returns true; a null mContext is
     * also treated as granted.
     */
    private boolean checkPermission(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return mContext == null || mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission(String permission) {
        if (permissionRequested || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
    }
}
