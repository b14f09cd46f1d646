package com.taobao.downloader.launch;

import android.app.Application;

import com.taobao.downloader.Configuration;
import com.taobao.downloader.TbDownloader;

import java.util.HashMap;

/** Stand-in for the downloader's start-up task: hands the application to the downloader. */
public class TaobaoLaunchTbdownloader {
    public void init(Application application, HashMap<String, Object> params) {
        if (application != null) {
            Configuration.sContext = application;
        }
        TbDownloader.init();
    }
}
