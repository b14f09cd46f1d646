/**
 * Stand-in for the sku SDK's IAliXSkuDataParser: a parser of one part of the sku data, kept by name in a parser group.
 */
package com.taobao.android.sku.data.parser;

public interface IAliXSkuDataParser {
}
