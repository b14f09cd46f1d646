/** Stand-in for the Sensey sensor library's ProximityDetector (as bundled in this package): the callbacks of one kind of gesture or sensor change. */
package com.tmall.wireless.awareness_api.awareness.plugin.trigger.sensey;

public class ProximityDetector {
    public interface ProximityListener {
        void onNear();

        void onFar();
    }
}
