/*
 * Holds one process-wide record of collected signals (wifi list, GPS, area code, iBeacon, wifi
 * MAC, plus token and buffer fields) until a report reads it. Every update method and clear()
 * synchronize on the pool, and each update recreates the record first if it is null. getCachedData
 * returns the live record rather than a copy, so a reader later sees any values written or cleared
 * after the call. checkCollectCompleted tests only the fields selected by an NFIService type
 * bitmask.
 */
package com.taobao.android.shake.api.core;

import android.text.TextUtils;

/**
 * 缓存池，采集数据都在缓存池做一次缓存，等待后续发送请求的时候统一插入请求；
 */
public class CachePool {

    /**
     * volatile lets double-checked locking publish a fully built pool to other threads.
     */
    private static volatile CachePool instance;

    /**
     * clear() empties this object's fields instead of replacing it, so references already handed
     * out see the cleared values.
     */
    private CachedData mCachedData;

    private CachePool(){
        mCachedData = new CachedData();
    }

    public static CachePool getInstance() {
        if (instance == null){
            synchronized (CachePool.class){
                if (instance == null){
                    instance = new CachePool();
                }
            }
        }
        return instance;
    }

    /**
     * Each update overwrites one field and always returns true; a null argument simply stores
     * null.
     */
    public synchronized boolean updateWifi(String wifiString){
        if(mCachedData == null){
            mCachedData = new CachedData();
        }
        mCachedData.wifi = wifiString;
        return true;
    }

    public synchronized boolean updateGps(String gpsString){
        if(mCachedData == null){
            mCachedData = new CachedData();
        }
        mCachedData.gps = gpsString;
        return true;
    }

    public synchronized boolean updateAreaCode(String areaCode){
        if(mCachedData == null){
            mCachedData = new CachedData();
        }
        mCachedData.areaCode = areaCode;
        return true;
    }

    public synchronized boolean updateIbeacon(String ibeaconString){
        if(mCachedData == null){
            mCachedData = new CachedData();
        }
        mCachedData.ibeacon = ibeaconString;
        return true;
    }

    public synchronized boolean updateWifiMacAddr(String wifiMacAddrString){
        if(mCachedData == null){
            mCachedData = new CachedData();
        }
        mCachedData.wifiMacAddr = wifiMacAddrString;
        return true;
    }

    public synchronized void clear(){
        if(mCachedData != null){
            mCachedData.clear();
        }
    }

    /**
     * Fields read from the returned object are outside this lock and can change while they are
     * read.
     */
    public synchronized CachedData getCachedData(){
        return mCachedData;
    }

    public class CachedData {
        // 声波暗号鉴权信息
        public String tmSonicWaveToken;
        // 声波录音buffer
        public byte[] waveData;
        // 指纹buffer
        public byte[] fingerprint;
        // wifi名字列表, [{"name": "aaa", "rssi": "123"}, {"name": "afg1", "rssi": "1234"}]
        public String wifi;
        // 城市区号
        public String areaCode;
        // GPS, {“accuracy”: 38.4, "latitude":53.44,"longitude":15.44}
        public String gps;
        // iBeacon扫描结果. [{"uuid":"xxxx", "major": "111", "minor": "222", "accuracy": "fff", "rssi": "ddd"}, {"uuid"...}]
        public String ibeacon;
        // wifi mac地址
        public String wifiMacAddr;

        // 指纹水印
        public String waterMark;

        /**
         * waterMark is not reset here and keeps its value across clears.
         */
        protected void clear() {
            try {
                waveData = null;
                tmSonicWaveToken = null;
                fingerprint = null;
                wifi = null;
                areaCode = null;
                gps = null;
                ibeacon = null;
                wifiMacAddr = null;
            }catch (Throwable tr){
                tr.printStackTrace();
            }
        }

        /**
         * Only the WAVE, IBEACON, WIFI and GPS bits are checked, so area code, MAC, VOICE and
         * WATERMARK never block completion; e.g. TYPE = 0x03 (WIFI|GPS) returns false until both
         * wifi and gps are non-empty, and TYPE = 0 returns true.
         */
        public boolean checkCollectCompleted(int TYPE){
            if((TYPE & NFIService.TYPE_WAVE) != 0){
                if(TextUtils.isEmpty(tmSonicWaveToken)){
                    return false;
                }
            }
            if((TYPE & NFIService.TYPE_IBEACON) != 0){
                if(TextUtils.isEmpty(ibeacon)){
                    return false;
                }
            }
            if((TYPE & NFIService.TYPE_WIFI) != 0){
                if(TextUtils.isEmpty(wifi)){
                    return false;
                }
            }
            if((TYPE & NFIService.TYPE_GPS) != 0){
                if(TextUtils.isEmpty(gps)){
                    return false;
                }
            }
            return true;
        }

        @Override
        public String toString() {
            // The byte arrays and waterMark are left out of this text.
            return "CachedData{" +
                    "tmSonicWaveToken='" + tmSonicWaveToken + '\'' +
                    ", wifi='" + wifi + '\'' +
                    ", gps='" + gps + '\'' +
                    ", areaCode='" + areaCode + '\'' +
                    ", ibeacon='" + ibeacon + '\'' +
                    ", wifiMacAddr='" + wifiMacAddr + '\'' +
                    '}';
        }
    }
}
