/** Stand-in for the Phenix image library's AnimatedImageDrawable: a plain stand-in with the members its callers use. */
package com.taobao.phenix.animate;

public class AnimatedImageDrawable extends android.graphics.drawable.BitmapDrawable {
    public boolean isPlaying() { return false; }

    public void pause() { }

    public void setMaxLoopCount(int a0) { }

    public void start() { }

    public void stop() { }
}
