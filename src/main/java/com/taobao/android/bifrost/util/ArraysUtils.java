/*
 * Treats a null list and an empty list alike as empty.
 */
package com.taobao.android.bifrost.util;

import java.util.ArrayList;

public class ArraysUtils {

    public static boolean isEmpty(ArrayList arrayList) {
        return arrayList == null || arrayList.isEmpty();
    }

}
