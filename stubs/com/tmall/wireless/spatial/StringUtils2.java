/** Stand-in for the spatial-fence SDK's StringUtils2: the empty-string check. */
package com.tmall.wireless.spatial;

public class StringUtils2 {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
