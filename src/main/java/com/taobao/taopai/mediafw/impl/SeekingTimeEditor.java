/*
 * A TimeEditor that also accepts end-of-stream and reports a seek time.
 */
package com.taobao.taopai.mediafw.impl;

public interface SeekingTimeEditor extends TimeEditor {

    int feedEndOfStream(long inputPTS);

    long getSeekTime();

}
