/**
 * Stand-in for the detail SDK's sku CheckUtils: whether a collection holds nothing.
 */
package com.taobao.android.detail.sdk.utils.sku;

import java.util.Collection;

public class CheckUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
