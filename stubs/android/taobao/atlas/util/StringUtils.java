/** Stand-in for the Atlas bundle framework's StringUtils: string checks. */
package android.taobao.atlas.util;

public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
