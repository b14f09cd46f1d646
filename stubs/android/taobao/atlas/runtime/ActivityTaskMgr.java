/** Stand-in for the Atlas bundle framework's ActivityTaskMgr: the activities Atlas tracks. This program starts no Atlas bundles, so it tracks none and clearing finds nothing to finish. */
package android.taobao.atlas.runtime;

public class ActivityTaskMgr {
    private static final ActivityTaskMgr INSTANCE = new ActivityTaskMgr();

    public static ActivityTaskMgr getInstance() {
        return INSTANCE;
    }

    public void clearActivityStack() {
    }
}
