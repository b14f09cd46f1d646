/** Stand-in for the code-scan module's saved scan: the code kind (a MaType ordinal), the text read and when. */
package com.taobao.scancode.bean;

public class ScanItem {
    private final int type;
    private final String link;
    private final long time;

    public ScanItem(int type, String link, long time) {
        this.type = type;
        this.link = link;
        this.time = time;
    }

    public int getType() { return type; }

    public String getLink() { return link; }

    public long getTime() { return time; }
}
