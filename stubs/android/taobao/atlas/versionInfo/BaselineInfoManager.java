/** Stand-in for the Atlas bundle framework's BaselineInfoManager: which bundles carry a dex patch and its version. No patch is ever installed here (a plain stand-in): no bundle is patched. */
package android.taobao.atlas.versionInfo;

import java.util.Collections;
import java.util.Map;

public class BaselineInfoManager {
    private static final BaselineInfoManager INSTANCE = new BaselineInfoManager();

    public static BaselineInfoManager instance() {
        return INSTANCE;
    }

    /** Patched bundles by name with their patch versions. */
    public Map<String, Long> getDexPatchBundles() {
        return Collections.emptyMap();
    }

    /** The bundle's patch version, 0 when it has none. */
    public long getDexPatchBundleVersion(String bundleName) {
        Long version = getDexPatchBundles().get(bundleName);
        return version == null ? 0 : version;
    }

    public boolean isDexPatched(String bundleName) {
        return getDexPatchBundles().containsKey(bundleName);
    }

    /** The version of the bundle as shipped in the base package; "" as no baseline is recorded. */
    public String getBaseBundleVersion(String bundleName) {
        return "";
    }

    /** Goes back to the baseline of the base package. No patch is installed here, so there is nothing to undo. */
    public void rollback() {
    }
}
