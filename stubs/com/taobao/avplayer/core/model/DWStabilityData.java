/**
 * Stand-in for the video player SDK's DWStabilityData: the error code, message and arguments of a
 * stability report.
 */
package com.taobao.avplayer.core.model;

import java.util.Map;

public class DWStabilityData {
    public String code;
    public String msg;
    public Map<String, String> args;
}
