/*
 * Holds a mutable map of parsers keyed by string; getParsers returns that same map.
 */
package com.taobao.android.sku.data.parser;

import java.util.HashMap;
import java.util.Map;

public class AliXDataParserGroup {
    private Map<String,IAliXSkuDataParser> parsers = new HashMap<>();

    public Map<String,IAliXSkuDataParser> getParsers() {
        return parsers;
    }
}
