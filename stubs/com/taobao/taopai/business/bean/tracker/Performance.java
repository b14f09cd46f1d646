package com.taobao.taopai.business.bean.tracker;

import java.io.Serializable;

/** Stand-in for the video editor's tracking record of device performance: memory, battery and CPU. */
public class Performance implements Serializable {
    public Memory memory;
    public Batteries batteries;
    public Cpu cpu;
}
