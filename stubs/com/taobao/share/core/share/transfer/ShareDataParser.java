/** Stand-in for the share SDK's ShareDataParser: a share's content from its JSON text. */
package com.taobao.share.core.share.transfer;

import com.alibaba.fastjson.JSON;
import com.taobao.share.globalmodel.TBShareContent;

public class ShareDataParser {
    /** The content the JSON gives, or null where it is no JSON object. */
    public static TBShareContent a(String data) {
        try {
            return JSON.parseObject(data, TBShareContent.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
