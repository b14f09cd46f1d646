package com.taobao.downloader.request;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the downloader's DownloadRequest: the files and their settings. The list and the
 * settings start as one object under both names (downloadList = a, downloadParam = b); whichever
 * name a caller replaces is the one used.
 */
public class DownloadRequest {
    private final List<Item> initialList = new ArrayList<>();
    private final Param initialParam = new Param();
    public List<Item> downloadList = initialList;
    public List<Item> a = initialList;
    public Param downloadParam = initialParam;
    public Param b = initialParam;

    public List<Item> items() {
        return downloadList != initialList || a == initialList ? downloadList : a;
    }

    public Param param() {
        return downloadParam != initialParam || b == initialParam ? downloadParam : b;
    }
}
