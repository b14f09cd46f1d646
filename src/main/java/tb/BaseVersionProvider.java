package tb;

/**
 * The base version that patches are made against: the version of the installed package.
 */
public class BaseVersionProvider {

    public static String getVersionName() {
        return AppVersionInfo.getVersionName();
    }
}
