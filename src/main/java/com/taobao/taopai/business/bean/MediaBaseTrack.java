/*
 * Timed track backed by a source file. It adds the file's original duration in milliseconds, with
 * microsecond accessors kept out of JSON.
 */
package com.taobao.taopai.business.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.concurrent.TimeUnit;

public abstract class MediaBaseTrack extends BaseTrack {
    /**
     * the source file
     */
    public String filePath;

    public long originDuration; // 单位 ms

    // don't serialize it
    @JSONField(serialize = false, deserialize = false)
    public long getOriginalDurationUs() {
        return TimeUnit.MILLISECONDS.toMicros(originDuration);
    }

    public void setOriginalDurationUs(long us) {
        // Truncates to whole milliseconds, so 1500999 us is stored as 1500 ms.
        this.originDuration = TimeUnit.MICROSECONDS.toMillis(us);
    }
}
