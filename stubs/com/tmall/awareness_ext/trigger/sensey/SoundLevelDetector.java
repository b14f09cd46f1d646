/** Stand-in for the Sensey sensor library's SoundLevelDetector (as bundled in this package): the callbacks of one kind of gesture or sensor change. */
package com.tmall.awareness_ext.trigger.sensey;

public class SoundLevelDetector {
    public interface SoundLevelListener {
        void onSoundDetected(float level);
    }
}
