/*
 * Runs one round of signal collection for the shake feature and hands the CachePool record to a
 * caller-supplied handler. startService stores the type bitmask, time policy and handler, starts
 * the collectors (wave token, iBeacon scan, location, fence wifi, wifi MAC), then schedules
 * delayed reports from a timetable on a main-thread Handler. Collectors write into CachePool
 * asynchronously; location and accepted beacon results can also trigger an immediate report with
 * index -1. Every report goes through NFIDataPostTask, which delivers on the main thread. destroy
 * cancels pending reports, stops the wave and beacon scanners and clears the cache.
 */
package com.taobao.android.shake.api.core;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taobao.android.mozart.core.recorder.MozartRecorder;
import com.taobao.android.shake.api.HomepageConfig;
import com.taobao.android.shake.api.ShakeHomePageService;
import com.taobao.android.shake.api.bean.ShakeException;
import com.taobao.android.shake.beacon.Beacon;
import com.taobao.android.shake.beacon.BeaconCallback;
import com.taobao.android.shake.beacon.BeaconScanner;
import com.taobao.android.shake.tmwave.TMWaveRecognizer;
import com.taobao.android.shake.util.ShakeExtUT;
import com.taobao.android.shake.util.ShakeLogger;
import com.taobao.fence.client.TBFenceClient;
import com.taobao.fence.common.FenceDataDTO;
import com.taobao.location.client.TBLocationCallback;
import com.taobao.location.client.TBLocationClient;
import com.taobao.location.common.TBLocationDTO;
import com.taobao.location.common.TBLocationOption;
import com.taobao.tao.Globals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NFIService {
    /**
     * 63 is 0x3F, the union of all six type bits 0x01 through 0x20.
     */
    public static final int TYPE_ALL = 63;// 0b111111
    public static final int TYPE_WIFI = 0x01;
    public static final int TYPE_GPS = 0x02;
    public static final int TYPE_IBEACON = 0x04;
    public static final int TYPE_VOICE = 0x08; // 声音指纹
    public static final int TYPE_WATERMARK = 0x20; // 水印
    public static final int TYPE_WAVE = 0x10; // wave token

    /**
     * Read by the collectors, the fence thread and checkCollectCompleted, so it must be set before
     * any collector starts.
     */
    private int mCollectionType;
    private int mTimePolicy;

    private static NFIService instance;
    private NfiDataHandler mNFIDataHandler;
    /**
     * Bound to the main looper, so timetable reports run on the UI thread; destroy removes
     * everything posted to it.
     */
    private Handler mHandler;
    private ShakeException mShakeException;

    private NFIService() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static NFIService getInstance() {
        if (instance == null) {
            synchronized (NFIService.class) {
                if (instance == null) {
                    instance = new NFIService();
                }
            }
        }
        return instance;
    }

    public boolean startService(int collectionType, List<Integer> timetable, String waterMarkConfig, int maxFingerSize, NfiDataHandler nfiDataHandler) {
        ShakeLogger.mmLogI("NFI Service start, collectType= " + buildCollectTypeString(collectionType));
        boolean started = true;
        try {

            mCollectionType = collectionType;
            mTimePolicy = ShakeHomePageService.getInstance().getHomepageConfig().mTimePolicy;
            mNFIDataHandler = nfiDataHandler;
            //采集WAVE暗号
            collectTMWave();

            //采集IBeacon数据
            collectBeacon();

            //采集gps、wifi、areacode信息
            collectLocation();

            //采集wifiMacAddress信息
            collectWifiMacAddrInfo();

            // 根据时间表callback数据
            callbackAccordingToTimetable(timetable);

        } catch (Throwable tr) {
            started = false;
            nfiDataHandler.onNFIDataCallback(null, -1, new ShakeException(1005));
        }
        return started;
    }

    /**
     * A null timetable schedules nothing, leaving only collect-event reports. Entries are seconds,
     * added cumulatively to a 200 ms base and capped at 10 s; e.g. [4,5,3] schedules index 0 at
     * 4200 ms, then at 9200 ms a task labelled index 2 because 9200+3000 exceeds 10000, and the
     * third entry is dropped by the break.
     */
    private void callbackAccordingToTimetable(List<Integer> timetable) {
        if (timetable != null) {
            ShakeLogger.mmLogI("callback according to timetable, use time policy=" + mTimePolicy);
            // 如果设置为timo policy的话，那么直接将整个时间表设置成为一个值，即累加时间
            if (mTimePolicy == HomepageConfig.TIME_POLICY_TIMEOUT) {
                // Under the timeout policy the entries collapse into one total, e.g. [2,3] becomes
                // a single 5 s entry and one report at 5200 ms.
                int timeout = 0;
                for (int t : timetable) {
                    timeout += t;
                }
                // A new local list, so the caller's timetable is not modified.
                timetable = new ArrayList<>(1);
                timetable.add(timeout);
                ShakeLogger.mmLogI("use timeout policy, set timeout=" + timeout);
            }

            // 分析列表时间
            long requestTime = 200; //延迟200ms set the default delay interval
            //请求之前清除掉上次请求的异常（如果有的话，当前异常是定时器过程中产生异常）
            mShakeException = null;
            for (int i = 0; i < timetable.size(); i++) {

                requestTime += timetable.get(i) * 1000;

                if (requestTime > 10000) {
                    ShakeLogger.mmLogE("ShakeEventProcessor.requestAccordingToPolicy : it's too long to send the request");
                    break;
                }
                //check next request time
                final int taskIndex;
                // When the following entry would pass the cap, this task carries the final index
                // so the last report sent still reports the last position.
                if (i + 1 < timetable.size()) {
                    if (requestTime + timetable.get(i + 1) * 1000 > 10000) {
                        // the next one would be too late, so this task reports as the last index
                        taskIndex = timetable.size() - 1;
                        ShakeLogger.mmLogE("ShakeEventProcessor.requestAccordingToPolicy : it's too long to send the request");
                    } else {
                        taskIndex = i;
                    }
                } else {
                    taskIndex = i;
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ShakeLogger.mmLogI("on scheduled timeout task run, index=" + taskIndex);
                        postNFIData(taskIndex);
                    }
                }, requestTime);
                ShakeLogger.mmLogI("schedule post NFI data task, delay=" + requestTime + ", index=" + taskIndex);
            }
        }
    }

    /**
     * With the timeout policy, a collection event posts only once every requested checked field is
     * present; otherwise each beacon or location event posts immediately, always with index -1.
     */
    private void postNFIDataOnCollectEventCallback() {
        if (mTimePolicy == HomepageConfig.TIME_POLICY_TIMEOUT) {
            if (!CachePool.getInstance().getCachedData().checkCollectCompleted(mCollectionType)) {
                ShakeLogger.mmLogI("cancel post NFI data, as data is not collected entirely!");
                return;
            }
        }

        ShakeLogger.mmLogI("ready to post NFI data...");
        postNFIData(-1);
    }


    /**
     * A fresh task per call, since an AsyncTask instance can be executed only once.
     */
    private void postNFIData(int index) {
        new NFIDataPostTask(index).execute();
    }

    /**
     * Detection starts only when the WAVE bit is set; the listener passed here declares no methods
     * of its own.
     */
    private void collectTMWave() {
        if ((mCollectionType & TYPE_WAVE) != 0) {
            ShakeLogger.mmLogI("start detect TM Wave token...");
            TMWaveRecognizer.instance().startDetect(new TMWaveRecognizer.DetectListener() {
            });
        }
    }

    private void collectBeacon() {
        if ((mCollectionType & TYPE_IBEACON) != 0) {


            List<String> beaconUuids;
            int minRssi;
            int scanInterval;

            // Without a homepage config, the default UUID, RSSI threshold and scan interval are
            // used.
            if (ShakeHomePageService.getInstance().getHomepageConfig() != null) {
                beaconUuids = ShakeHomePageService.getInstance().getHomepageConfig().mBeaconUUIDs;
                minRssi = ShakeHomePageService.getInstance().getHomepageConfig().mBeaconRssiThreshold;
                scanInterval = ShakeHomePageService.getInstance().getHomepageConfig().mBeaconScanInterval;
            } else {
                beaconUuids = new ArrayList<>(1);
                beaconUuids.add(HomepageConfig.DEFAULT_BEACON_UUID);
                minRssi = HomepageConfig.DEFAULT_BEACON_RSSI_THRESHOLD;
                scanInterval = HomepageConfig.DEFAULT_BEACON_SCAN_INTERVAL;
            }

            BeaconScanner.instance().startBeaconScan(Globals.getApplication(), scanInterval, false,
                    new BeaconCallback() {
                        @Override
                        public void onScanBeacon(List<Beacon> ibeaconlist) {
                            // Empty results are ignored and scanning continues.
                            if (ibeaconlist == null || ibeaconlist.isEmpty()){
                                return;
                            }

                            ShakeLogger.mmLogD("find beacon list=" + Beacon.toJsonArrayStr(ibeaconlist));
                            Beacon tmBeacon = null;
                            // Only the first beacon whose uuid is in the configured list is taken;
                            // later matches in the same batch are not checked against the
                            // threshold.
                            for(Beacon beacon : ibeaconlist){
                                if(beaconUuids.contains(beacon.uuid)) {
                                    tmBeacon = beacon;
                                    break;
                                }
                            }

                            if (tmBeacon != null){
                                Map<String, String> params = new HashMap<>();
                                params.put("uuid", tmBeacon.uuid);
                                params.put("major", String.valueOf(tmBeacon.major));
                                params.put("minor", String.valueOf(tmBeacon.minor));
                                params.put("rssi", String.valueOf(tmBeacon.rssi));
                                // E.g. with a threshold of -70, rssi -65 is cached, stops the scan
                                // and triggers a post, while -80 is only reported as BeaconInvalid
                                // and scanning goes on.
                                if(tmBeacon.rssi >= minRssi){
                                    CachePool.getInstance().updateIbeacon(Beacon.toJsonArrayStr(tmBeacon));
                                    BeaconScanner.instance().stopBeaconScan();

                                    ShakeLogger.mmLogI("get beacon on callback, beacon=" + tmBeacon);
                                    postNFIDataOnCollectEventCallback();
                                    params.put("event", "BeaconCollected");
                                    ShakeExtUT.commit("Homepage", "TBShake", params);
                                }else{
                                    params.put("event", "BeaconInvalid");
                                    ShakeExtUT.commit("Homepage", "TBShake", params);
                                }
                            } else {
                                ShakeLogger.mmLogE("can not find suitable beacon!!! beacon list=" + Beacon.toJsonArrayStr(ibeaconlist));
                            }
                        }

                    });
        }
    }

    /**
     * Runs regardless of the type mask, on its own thread. The cached value is the BSSID of the
     * current connection while the log prints getMacAddress(); any exception is logged and nothing
     * is stored.
     */
    private void collectWifiMacAddrInfo() {

        ShakeLogger.mmLogI("start collect wifi mac address info from WifiManager...");

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Context ctx = Globals.getApplication();
                    WifiManager wifi = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = wifi.getConnectionInfo();
                    CachePool.getInstance().updateWifiMacAddr(info.getBSSID());
                    ShakeLogger.mmLogI("collect wifi address info=" + info.getMacAddress());
                } catch (Exception e) {
                    ShakeLogger.logE("unexpect excption happen " + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Runs regardless of the type mask; the option asks for address data with the TEN_MIN,
     * TENMETER and FIVE_SECONDS settings.
     */
    private void collectLocation() {

        ShakeLogger.mmLogI("start collect location info using TBLocation...");

        TBLocationOption option = new TBLocationOption();
        option.setDataModel(TBLocationOption.DataModel.NEED_ADDRESS);
        option.setTimeLimit(TBLocationOption.TimeLimit.TEN_MIN);
        option.setAccuracy(TBLocationOption.Accuracy.TENMETER);
        option.setTimeout(TBLocationOption.Timeout.FIVE_SECONDS);

        // Passing the main looper delivers this callback, and so its post, on the UI thread.
        TBLocationClient.newInstance(Globals.getApplication()).onLocationChanged(option, new TBLocationCallback() {
            @Override
            public void onLocationChanged(TBLocationDTO tbLocationDTO) {
                // If building the JSON fails, gps stays unchanged and the event carries a null
                // gps, but the area code is still stored and a post still happens.
                if (tbLocationDTO != null&& tbLocationDTO.isNavSuccess()) {
                    String gpsJsonStr = null;
                    String gps = JSON.toJSONString(tbLocationDTO);
                    ShakeLogger.mmLogI("getLocation on callback, location=" + gps);
                    try {
                        JSONObject gpsJsonObj = new JSONObject();
                        gpsJsonObj.put("accuracy", tbLocationDTO.accuracy);
                        gpsJsonObj.put("latitude", tbLocationDTO.latitude);
                        gpsJsonObj.put("longitude", tbLocationDTO.longitude);
                        gpsJsonStr = gpsJsonObj.toString();
                        CachePool.getInstance().updateGps(gpsJsonStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    CachePool.getInstance().updateAreaCode(tbLocationDTO.areaCode);
                    // The post happens before the analytics event is committed.
                    postNFIDataOnCollectEventCallback();

                    Map<String, String> params = new HashMap<>();
                    params.put("gps", gpsJsonStr);
                    params.put("areaCode", tbLocationDTO.areaCode);
                    params.put("event", "LocationCollected");
                    ShakeExtUT.commit("Homepage", "TBShake", params);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("event", "LocationInvalid");
                    ShakeExtUT.commit("Homepage", "TBShake", params);
                }
            }
         }, Looper.getMainLooper());

        ShakeLogger.mmLogI("start collect wifi info using TBFence...");
        new Thread() {
            public void run() {
                try {
                    TBFenceClient tbFenceClient = TBFenceClient.newInstance(Globals.getApplication());
                    List<String> uuidList = new LinkedList<String>();
                    uuidList.add("17320508-0756-8877-2935-274463415059");
                    FenceDataDTO fenceDataDTO_WIFI = null;
                    // reTry counts 5 down to 0, so getData is tried up to six times with no pause;
                    // if the WIFI bit is clear the loop still spins six times without querying and
                    // then logs failure.
                    int reTry = 5;
                    while (fenceDataDTO_WIFI == null && reTry >= 0) {
                        if ((mCollectionType&TYPE_WIFI)!=0) {
                            fenceDataDTO_WIFI = tbFenceClient.getData(-1, uuidList, TBFenceClient.TypeEnum.WIFI);
                        }
                        reTry--;
                    }

                    if (fenceDataDTO_WIFI == null) {
                        ShakeLogger.logE("NFIService.collectFenceInfo : collectFenceInfo failed");
                    }else {
                        // Stores null when getWifi() is null. Unlike location and beacon, this
                        // triggers no post; the next post picks the value up.
                        CachePool.getInstance().updateWifi(fenceDataDTO_WIFI.getWifi() == null ? null : fenceDataDTO_WIFI.getWifi().getContent());
                        ShakeLogger.mmLogI("collect part fence info, wifi=" + CachePool.getInstance().getCachedData().wifi);
                    }
                } catch (Throwable t) {
                    ShakeLogger.mmLogE("NFIService.collectFenceInfo : An error happend when collect fence info!");
                }
            }
        }.start();
    }


    /**
     * Cancelling handler callbacks drops pending timetable reports, and clearing mNFIDataHandler
     * makes running post tasks skip delivery. Location and fence requests already running are not
     * cancelled here. Any exception is printed and swallowed.
     */
    public void destroy() {
        try {
            mHandler.removeCallbacksAndMessages(null);
            MozartRecorder.getInstance().destory();
            TMWaveRecognizer.instance().destroy();
            BeaconScanner.instance().stopBeaconScan();
            CachePool.getInstance().clear();
            mNFIDataHandler = null;
            mShakeException = null;
            ShakeLogger.mmLogI("NFIService destroy!");
        }catch (Throwable tr){
            tr.printStackTrace();
        }
    }

    //<editor-fold desc="callback interface">
    public interface NfiDataHandler {
        /**
         * data is the live CachePool record; lastReportedIndex is a timetable index, or -1 for
         * collect-event posts and startup failure.
         */
        void onNFIDataCallback(CachePool.CachedData data, int lastReportedIndex, ShakeException exception);
    }
    //</editor-fold>

    private String buildCollectTypeString(int collectType){
        // Names follow a fixed order, e.g. 0x03 gives "wifi,gps", 0x3F gives all six, and 0 gives
        // "null".
        List<String> collectTypes = new ArrayList<>(6);
        if((collectType & TYPE_WAVE) != 0){
            collectTypes.add("wave");
        }
        if((collectType & TYPE_WIFI) != 0){
            collectTypes.add("wifi");
        }
        if((collectType & TYPE_GPS) != 0){
            collectTypes.add("gps");
        }
        if((collectType & TYPE_IBEACON) != 0){
            collectTypes.add("beacon");
        }
        if((collectType & TYPE_VOICE) != 0){
            collectTypes.add("voice");
        }
        if((collectType & TYPE_WATERMARK) != 0){
            collectTypes.add("water_mark");
        }
        return collectTypes.isEmpty() ? "null" : TextUtils.join(",", collectTypes);
    }

    //<editor-fold desc="inner class">
    private class NFIDataPostTask extends AsyncTask<Void, Void, CachePool.CachedData> {

        /**
         * Timetable position, or -1 for collect-event posts, passed through unchanged to the
         * handler.
         */
        private final int index;

        NFIDataPostTask(int index) {
            this.index = index;
        }

        @Override
        protected CachePool.CachedData doInBackground(Void... params) {
            // Only fetches the shared reference; the handler reads the same object, so values
            // written afterwards are visible to it.
            CachePool.CachedData data = CachePool.getInstance().getCachedData();
            return data;
        }

        @Override
        protected void onPostExecute(final CachePool.CachedData cachedData) {
            super.onPostExecute(cachedData);
            // A null handler here means destroy() has run or startService has not, and the report
            // is dropped.
            if (mNFIDataHandler != null) {
                ShakeLogger.mmLogI("post NFI data=" + cachedData.toString() + ", index=" + index);
                mNFIDataHandler.onNFIDataCallback(cachedData, index, mShakeException);
            }
        }
    }
    //</editor-fold>
}
