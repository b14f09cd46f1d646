/** Stand-in for the WindVane web container's PermissionProposer: a plain stand-in with the members its callers use. */
package android.taobao.windvane.runtimepermission;

public class PermissionProposer {
    public static <T> T b(android.app.Activity a0, String[] a1) { return null; }

    public static class PermissionRequestTask {

    }
}
