/** Stand-in for the Sensey sensor library's OrientationDetector (as bundled in this package): the callbacks of one kind of gesture or sensor change. */
package com.tmall.wireless.awareness_api.awareness.plugin.trigger.sensey;

public class OrientationDetector {
    public interface OrientationListener {
        void onTopSideUp();

        void onBottomSideUp();

        void onRightSideUp();

        void onLeftSideUp();
    }
}
