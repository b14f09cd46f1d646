/*
 * Holds millisecond duration constants and a helper that resolves IServerTimeManager from
 * BeanFactory on each call and returns its server time.
 */
package com.taobao.homeai.foundation.utils;

import com.taobao.homeai.beanfactory.BeanFactory;
import com.taobao.homeai.beans.IServerTimeManager;

public class LtTimeUtils {

    private static StringBuffer sBuffer = new StringBuffer(16);
    private static StringBuffer sBuffer2 = new StringBuffer(16);

    /**
     * The products are computed as int; the largest, ONE_DAY at 86,400,000, still fits.
     */
    public static final long ONE_MINUS = 60 * 1000;
    public static final long ONE_HOUR = 60 * 60 * 1000;
    public static final long TWELVE_HOUR = 12 * 60 * 60 * 1000;
    public static final long ONE_DAY = 24 * 60 * 60 * 1000;

    public static long getServerTime() {
        IServerTimeManager serverTimeManager = BeanFactory.getBean(IServerTimeManager.class);
        return serverTimeManager.getServerTime();
    }

}
