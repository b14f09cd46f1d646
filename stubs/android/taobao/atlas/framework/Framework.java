/** Stand-in for the Atlas bundle framework's Framework: the installed bundles. This program installs no Atlas bundles (a plain stand-in), so the list is empty. */
package android.taobao.atlas.framework;

import org.osgi.framework.Bundle;

import java.util.Collections;
import java.util.List;

public class Framework {
    public static List<Bundle> getBundles() {
        return Collections.emptyList();
    }
}
