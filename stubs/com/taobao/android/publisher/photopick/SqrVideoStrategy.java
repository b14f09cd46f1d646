/**
 * Stand-in for the publisher SDK's SqrVideoStrategy: the camera preview size nearest the given
 * side ratio within the given longest side, which the program's tb.VideoSizeStrategy chooses.
 */
package com.taobao.android.publisher.photopick;

import tb.VideoSizeStrategy;

public class SqrVideoStrategy extends VideoSizeStrategy {
    public SqrVideoStrategy(int maxSize, float ratio) {
        super(maxSize, ratio);
    }
}
