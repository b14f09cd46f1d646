/*
 * Holds the homepage shake settings that the collection code reads: a time policy that decides how
 * collected data is posted, beacon scan settings with class-level defaults, colour and bar timing
 * values, and a per-weekday table of no-result pages. getTodayNoResultData looks up today's entry
 * in that table and falls back to a built-in url and tip.
 */
package com.taobao.android.shake.api;

import com.taobao.android.shake.util.ShakeLogger;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class HomepageConfig {

    /**
     * Expected to be TIME_POLICY_DEFAULT or TIME_POLICY_TIMEOUT. NFIService compares it against
     * TIME_POLICY_TIMEOUT to decide whether the timetable collapses into one summed delay.
     */
    public int mTimePolicy;

    public double mHomepageBarShowTime;

    public String mHomePageColor;

    /**
     * bluetooth dot
     */
    public static final String DEFAULT_BEACON_UUID = "FDA50693-A4E2-4FB1-AFCF-1A0BA0181215";
    /**
     * NFIService.collectBeacon uses these three defaults only when no homepage config is
     * available. In that case the UUID list holds just DEFAULT_BEACON_UUID.
     */
    public static final int DEFAULT_BEACON_RSSI_THRESHOLD = -150;
    public static final int DEFAULT_BEACON_SCAN_INTERVAL = 2000;

    /**
     * A scanned beacon is accepted only if its uuid appears in this list and its rssi is at least
     * mBeaconRssiThreshold.
     */
    public List<String> mBeaconUUIDs;
    public int mBeaconRssiThreshold;
    public int mBeaconScanInterval;

    public boolean mPreDownloadSo;

    public static final int TIME_POLICY_DEFAULT = 0;
    public static final int TIME_POLICY_TIMEOUT = 1;

    /**
     * Keyed by Calendar.DAY_OF_WEEK values, 1 for Sunday through 7 for Saturday.
     */
    private HashMap<Integer, SevenDayConfigVO> mSevenDayConfigs;

    /**
     * Returns today's configured page, or a new default object when the map has no entry for
     * today. For example, on a Tuesday it looks up key 3.
     */
    public SevenDayConfigVO getTodayNoResultData(){
        try {
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            // A lookup that throws is caught below and still yields the default object, so callers
            // never receive null.
            SevenDayConfigVO vo = mSevenDayConfigs.get(day);
            if(vo == null){
                vo = new SevenDayConfigVO("//h5.m.taobao.com/shake/tv/no-result.htm", "没有识别到相关内容，请调整节目音量重试...");
            }
            return vo;
        }catch (Throwable t) {
            ShakeLogger.logE("HomepageConfig.getTodayNoResultData : A error happend when getTodayNoResultData ");
        }
        // Reached only after the catch block and builds the same default as the null-entry branch.
        // Each call gets a fresh object, so callers may modify it.
        return new SevenDayConfigVO("//h5.m.taobao.com/shake/tv/no-result.htm", "没有识别到相关内容，请调整节目音量重试...");
    }

    /**
     * Serializable so the url and tip pair can be passed through Android intents or bundles. The
     * no-arg constructor leaves both fields null.
     */
    public static class SevenDayConfigVO implements Serializable{
        public String url;
        public String tip;
        public SevenDayConfigVO(String url, String tip) {
            this.url = url;
            this.tip = tip;
        }
        public SevenDayConfigVO(){}
    }
}
