package com.amap.api.maps;

/**
 * Stand-in for the map engine's set-up: its version and the download switches it keeps (world
 * grid map, coordinate-conversion library); the stand-in engine downloads nothing.
 */
public class MapsInitializer {

    private static boolean sLoadWorldGridMap;
    private static boolean sDownloadCoordinateConvertLibrary = true;
    private static boolean sNetWorkEnable = true;
    private static boolean sPrivacyAgreed;

    public static String getVersion() {
        return "stand-in";
    }

    public static void loadWorldGridMap(boolean load) {
        sLoadWorldGridMap = load;
    }

    public static void setDownloadCoordinateConvertLibrary(boolean download) {
        sDownloadCoordinateConvertLibrary = download;
    }

    /** Whether the engine may go online; the stand-in engine never does, it only keeps the switch. */
    public static void setNetWorkEnable(boolean enable) {
        sNetWorkEnable = enable;
    }

    /** The user's consent to the map's privacy terms; nothing is set at first start. */
    public static void setPrivacyAgreed(boolean agreed) {
        sPrivacyAgreed = agreed;
    }
}
