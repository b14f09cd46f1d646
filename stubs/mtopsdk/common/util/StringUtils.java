/** Stand-in for the MTOP gateway SDK's StringUtils: small string checks. */
package mtopsdk.common.util;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isNotBlank(String text) {
        return !isEmpty(text);
    }
}
