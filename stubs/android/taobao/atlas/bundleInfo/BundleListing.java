/** Stand-in for the Atlas bundle framework's BundleListing: the app's bundles by package name, each with its components, remote entry points and dependencies. */
package android.taobao.atlas.bundleInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class BundleListing {
    public LinkedHashMap<String, BundleInfo> bundles;

    /** One bundle: component class names (value: whether it is started with the bundle), remote names, dependencies. */
    public static class BundleInfo {
        public String pkgName;
        public String applicationName;
        public String unique_tag;
        public boolean isInternal;
        public boolean isMBundle;
        public HashMap<String, Boolean> activities;
        public HashMap<String, Boolean> services;
        public HashMap<String, Boolean> receivers;
        public HashMap<String, Boolean> contentProviders;
        public HashMap<String, String> remoteFragments;
        public HashMap<String, String> remoteViews;
        public HashMap<String, String> remoteTransactors;
        public List<String> dependency;
    }
}
