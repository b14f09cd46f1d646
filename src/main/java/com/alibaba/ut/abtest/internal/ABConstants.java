/*
 * Shared constants for the A/B test SDK: the default variation name, the UTF-8 charset, the URI
 * parameter name for experiments, a tracking prefix and the class name of the push client.
 */
package com.alibaba.ut.abtest.internal;

import java.nio.charset.Charset;

public interface ABConstants {

    /**
     * 基础常量
     */
    public interface BasicConstants {

        /**
         * 默认的变异名
         */
        String DEFAULT_VARIATION_NAME = "bucket";

        /**
         * 默认的编码方式
         */
        Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

        /**
         * URI中的实验参数名
         */
        String URI_PARAMNAME_ABTEST = "utabtest";

        /**
         * 跟踪用的前缀
         */
        String TRACK_PREFIX = "aliabtest";

        /**
         * 推模式下的PushClient
         */
        String PUSHCLIENT_CLASSNAME = "com.alibaba.ut.abtest.push.UTABPushClientImpl";
    }
}
