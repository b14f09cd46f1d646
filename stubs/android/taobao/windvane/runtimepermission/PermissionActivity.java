/** Stand-in for the WindVane web container's PermissionActivity: a plain stand-in with the members its callers use. */
package android.taobao.windvane.runtimepermission;

public class PermissionActivity {
}
