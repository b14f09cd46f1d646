package tb;

import com.taobao.android.cmykit.protocal.TBProtocalManager;

/**
 * Readies what the image viewer needs before it opens: the community kit's adapters (image
 * loading, navigation, tracking) that its pages use.
 */
public class ImageViewerInitializer {

    private static boolean initialized;

    /**
     * Wires the adapters once; later calls do nothing.
     */
    public static synchronized void init() {
        if (initialized) {
            return;
        }
        TBProtocalManager.init();
        initialized = true;
    }
}
