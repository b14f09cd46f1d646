/** Stand-in for the WindVane web container's PermissionProposer: builds a task that runs the granted action when the activity holds every permission, else the denied action (no system prompt). */
package android.taobao.windvane.runtimepermission;

public class PermissionProposer {
    /** Builds a request for the given permissions on the activity. */
    @SuppressWarnings("unchecked")
    public static <T> T b(android.app.Activity a0, String[] a1) { return (T) new PermissionRequestTask(a0, a1); }

    public static class PermissionRequestTask {
        private final android.app.Activity activity;
        private final String[] permissions;
        private Runnable granted;
        private Runnable denied;

        PermissionRequestTask(android.app.Activity activity, String[] permissions) {
            this.activity = activity;
            this.permissions = permissions;
        }

        /** Sets the action run when every permission is held. */
        public PermissionRequestTask h(Runnable onGranted) {
            this.granted = onGranted;
            return this;
        }

        /** Sets the action run when a permission is missing. */
        public PermissionRequestTask g(Runnable onDenied) {
            this.denied = onDenied;
            return this;
        }

        /** Runs the request. */
        public void d() {
            boolean all = activity != null && permissions != null;
            if (all) {
                for (String p : permissions) {
                    if (activity.checkSelfPermission(p) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        all = false;
                        break;
                    }
                }
            }
            Runnable r = all ? granted : denied;
            if (r != null) {
                r.run();
            }
        }
    }
}
