package com.taobao.taopai.business.bean.tracker;

import java.io.Serializable;

/** Stand-in for the video editor's tracking record of memory use, in MB: the app's use and its increase. */
public class Memory implements Serializable {
    public float appUsage;
    public float increment;
}
