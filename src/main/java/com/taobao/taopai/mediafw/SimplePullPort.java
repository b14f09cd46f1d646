/*
 * Consumer port told when a given port has a sample ready.
 */
package com.taobao.taopai.mediafw;

public interface SimplePullPort extends ConsumerPort {
    void onSampleAvailable(MediaPort port);
}
