package tb;

import android.app.Activity;

/**
 * Clears the activity stack that the update SDK keeps (the home screen pushes itself there), for a
 * restart of the app.
 */
public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    /** Finishes every activity on the stack, newest first, and empties it. */
    public void clearActivityStack() {
        com.taobao.update.activitymanager.ActivityStackManager stack =
                com.taobao.update.activitymanager.ActivityStackManager.getInstance();
        Activity top;
        while ((top = stack.peekTopActivity()) != null) {
            stack.popFromActivityStack(top);
            if (!top.isFinishing()) {
                top.finish();
            }
        }
    }
}
