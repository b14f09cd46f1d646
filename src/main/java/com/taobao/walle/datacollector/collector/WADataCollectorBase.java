/*
 * Base collector: holds the record to write and a default insert that reports -1; toText renders
 * null as an empty string.
 */
package com.taobao.walle.datacollector.collector;

import com.taobao.walle.datacollector.core.WADataCollectorData;

public class WADataCollectorBase {
    public WADataCollectorData data = null;

    public String toText(Object string) {
        if (string == null) {
            return "";
        } else {
            return string.toString();
        }
    }

    public long insert() {
        return -1;
    }
}
