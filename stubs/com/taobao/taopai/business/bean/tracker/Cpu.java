package com.taobao.taopai.business.bean.tracker;

import java.io.Serializable;

/** Stand-in for the video editor's tracking record of CPU use, in percent. */
public class Cpu implements Serializable {
    public float use;
}
