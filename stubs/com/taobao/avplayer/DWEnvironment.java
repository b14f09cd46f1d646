/**
 * Stand-in for the video player SDK's DWEnvironment: the SDK's version name, under its name and
 * under the one-letter name the program also reads.
 */
package com.taobao.avplayer;

public class DWEnvironment {
    public static String sdkVersion = "1.0.0";
    public static String a = sdkVersion;
}
