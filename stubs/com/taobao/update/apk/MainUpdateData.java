/** Stand-in for the app-update SDK's MainUpdateData: the description of a new app package (version, addresses, checksum, size, reminder policy). */
package com.taobao.update.apk;

public class MainUpdateData {
    public String channelNum;
    public String downloadUrl;
    public String etag;
    public String httpsUrl;
    public String info;
    public String md5;
    public String packageUrl;
    public int remindCount;
    public int remindStrategy;
    public long size;
    public String version;
}
