package com.alibaba.ariver.tracedebug.bean;

import java.util.Map;

/**
 * Stand-in for the mini-app trace debugger's record of one loaded resource: its url and page,
 * start and end time, status code, headers, type and size, and whether its response came and its
 * load finished.
 */
public class ResourceBean {

    public String url;
    public String pageUrl;
    public long startTime;
    public long endTime;
    public int code;
    public Map<String, String> header;
    public String type;
    public long size;
    public boolean responseFlag;
    public boolean finishFlag;
}
