/** Stand-in for the Sensey sensor library's LightDetector (as bundled in this package): the callbacks of one kind of gesture or sensor change. */
package com.tmall.awareness_ext.trigger.sensey;

public class LightDetector {
    public interface LightListener {
        void onDark();

        void onLight();
    }
}
