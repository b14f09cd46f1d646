/** Stand-in for the Sensey sensor library's FlipDetector (as bundled in this package): the callbacks of one kind of gesture or sensor change. */
package com.tmall.awareness_ext.trigger.sensey;

public class FlipDetector {
    public interface FlipListener {
        void onFaceUp();

        void onFaceDown();
    }
}
