/**
 * Stand-in for the config-delivery (slide) library's SlideSubscriber: told the delivered resources
 * of the pods it subscribed to, by pod name.
 */
package com.taobao.slide.api;

import com.taobao.slide.model.ResultDO;

import java.util.Map;

public interface SlideSubscriber {
    void onNotify(Map<String, ResultDO> results);
}
