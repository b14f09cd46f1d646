package com.amap.api.maps;

/**
 * Stand-in for the map engine's set-up: its version and the download switches it keeps (world
 * grid map, coordinate-conversion library); the stand-in engine downloads nothing.
 */
public class MapsInitializer {

    private static boolean sLoadWorldGridMap;
    private static boolean sDownloadCoordinateConvertLibrary = true;

    public static String getVersion() {
        return "stand-in";
    }

    public static void loadWorldGridMap(boolean load) {
        sLoadWorldGridMap = load;
    }

    public static void setDownloadCoordinateConvertLibrary(boolean download) {
        sDownloadCoordinateConvertLibrary = download;
    }
}
