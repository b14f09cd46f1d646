package com.taobao.android.bifrost.protocal.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Click and exposure tracking accept any Map, but commitXflushAlarm requires a HashMap for its
 * dimensions.
 */
public interface IUserTrackAdapter extends IBaseAdapter {

    /**
     * 点击监控
     * @param pageId
     * @param controlId
     * @param params
     */
    public void clickTarck(String pageId, String controlId, Map<String, String> params);

    /***
     * 曝光监控
     * @param pageId
     * @param controlId
     * @param params
     */
    public void exposureTrack(String pageId, String controlId, Map<String, String> params);

    /**
     *  xflush上报
     * @param module
     * @param monitorPoint
     * @param dimensions
     */
    public void commitXflushAlarm(String module, String monitorPoint, HashMap<String, String> dimensions);
}
