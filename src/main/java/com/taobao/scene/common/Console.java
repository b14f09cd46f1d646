/*
 * Holds mutable static on/off switches for data collection, scene setup and scene queries, each
 * starting as true.
 */
package com.taobao.scene.common;

/**
 * 1.控制采集开关
 * 2.控制算法开关
 */

public class Console {

    /** 是否开启数据采集开关 */
    public static boolean isOpenCollection = true;

    /**允许场景接入*/
    public static boolean isOpenSceneInit = true;

    public static boolean isOpenSceneQuery = true;


}
