/** Stand-in for the Sensey sensor library's ShakeDetector (as bundled in this package): the callbacks of one kind of gesture or sensor change. */
package com.tmall.wireless.awareness_api.awareness.plugin.trigger.sensey;

public class ShakeDetector {
    public interface ShakeListener {
        void onShakeDetected();

        void onShakeStopped();
    }
}
