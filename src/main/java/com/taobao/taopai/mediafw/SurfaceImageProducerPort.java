/*
 * Port told that the image it produced has been consumed.
 */
package com.taobao.taopai.mediafw;

public interface SurfaceImageProducerPort extends MediaPort {
    void notifyImageConsumed();
}
