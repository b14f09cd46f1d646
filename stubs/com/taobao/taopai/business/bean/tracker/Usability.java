package com.taobao.taopai.business.bean.tracker;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the video editor's tracking record of one user action: its status, time in seconds, result values and error. */
public class Usability implements Serializable {
    public String action;
    public String status;
    public String time;
    public Map<String, Object> result = new HashMap<>();
    public String errorCode;
    public String errorMessage;
}
