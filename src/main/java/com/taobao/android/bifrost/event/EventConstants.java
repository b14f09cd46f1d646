package com.taobao.android.bifrost.event;

/**
 * 定义业务默认的eventId
 * 每次使用EventConstants#getUnitEventId 获取到的整数可以作为一组eventId使用
 * 本类均为static所以默认应用生命周期内累加
 */
public class EventConstants {

    /**
     * 一些必要公用的Event，共享唯一ID
     */
    public static final int EVENT_ID_BASE_COMMON = 0;

    private static int level = 0;


    /**
     * 调用此方法的整数范围判断
     * 公式： 0x00000 + int level * 1000
     */
    public static final int getUnitEventId(){
        // Each call reserves a block of 1000 ids: the first call returns 0, the second 1000 and
        // the third 2000.
        int id = 0x00000 + level * 1000;
        level++;
        return id;
    }
}
