package com.taobao.taopai.business.bean.tracker;

import java.io.Serializable;

/** Stand-in for the video editor's tracking record of the battery level left, in percent. */
public class Batteries implements Serializable {
    public int remain;
}
