package com.taobao.android.shake.api.bean;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * MTOP request object. The uppercase fields carry the API name, version and ecode/session flags;
 * the remaining fields are request parameters.
 */
public class ShakeHomepageRcmdRequest implements IMTOPDataObject {

    /**
     * Name and version must match the server-side API together.
     */
    public String API_NAME = "mtop.taobao.nfi.shake.rcmd.ShakeRecommendService.getHomepageData";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = true;

    public String sessionId;
    public String wifiMacAddr ;
    //声波SDK的收集结果
    public String sonicwaveCode;

    // WiFi name list, e.g. "[{"name": "ap1", encrypted: "false", rssi: "50"}, {"name": "ap2", encrypted: "true", rssi: "30"}]"
    public String wifiList;

    // iBeacon, e.g. "[{"UUID": "444444", "major": "444" , "minor": "5555", "power": -80, "rssi": -55, "accuracy":30.5 }, {"UUID": "555555", "major": "555" , "minor": "5555", "power": -90, "rssi": -65, "accuracy": 45.6}]"
    public String beaconList;

    // location, e.g. "{"longitude":38.44,"latitude":89.345, "areacode": "th"}"
    // areacode means the city code, shanghai, beijing...
    public String location;

    // voice fingerprint
    public String voiceFingerprint;

    // voice fingerprint type, 0-listening result， 1-listening fingerprint, 2-mixed finger print
    public String voiceFingerprintType;

    // video fingerprint
    public String watermark;

    // sonicwave sceneId
    public String sonicwaveSceneId;

    // request sequence no
    public int sequence;

    // area code
    public String areaCode;
}
