/** Stand-in for the Sensey sensor library's MovementDetector (as bundled in this package): the callbacks of one kind of gesture or sensor change. */
package com.tmall.wireless.awareness_api.awareness.plugin.trigger.sensey;

public class MovementDetector {
    public interface MovementListener {
        void onMovement();

        void onStationary();
    }
}
