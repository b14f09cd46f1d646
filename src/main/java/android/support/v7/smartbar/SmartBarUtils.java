/*
 * Answers every smart bar support query with false, regardless of device state.
 */
package android.support.v7.smartbar;

@Deprecated
public class SmartBarUtils {

    private static int sSupportSamrtBar = -1;
    private static boolean sChangeState = false;

    public static boolean isSupportSmartBar() {
        return false;
    }

}
