/**
 * Stand-in for the video player SDK's DWEnvironment: the SDK's version name, under the one-letter
 * name the program reads.
 */
package com.taobao.avplayer;

public class DWEnvironment {
    public static String a = "1.0.0";
}
