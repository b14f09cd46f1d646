/*
 * Lets a component return share-message data as JSON for a given channel.
 */
package com.alibaba.triver.kernel;

import com.alibaba.fastjson.JSONObject;

public interface ISupportShareAppMessage {
    JSONObject getShareAppMessage(String channel);
}
