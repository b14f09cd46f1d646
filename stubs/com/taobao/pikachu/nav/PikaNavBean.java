/**
 * Stand-in for the interactive container's PikaNavBean: what an interactive-content link asks
 * for (its kind, content address, size and placement, the feed it belongs to, and whom to answer).
 */
package com.taobao.pikachu.nav;

public class PikaNavBean {
    public String navUrl;
    public String id;
    public String contentType;
    public String type;
    public String action;
    public String url;
    public int width;
    public int height;
    public float aspectRatio;
    public String gravity;
    public String params;
    public long feedId;
    public int feedType;
    public String accountId;
    public String shopId;
    public String bkgColor;
    public String degradeUrl;
    public String animation;
    public float duration;
    public String from;
    public String fromAction;
    public String fromSeq;
    public String weexUrl;
    public String tagType;
    public String maskColor;
    // members under the one-letter names that the container's view controllers read
    public String d;
    public String f;
    public String k;
    public String m;
    public String t;
    public String u;
    public String v;
}
