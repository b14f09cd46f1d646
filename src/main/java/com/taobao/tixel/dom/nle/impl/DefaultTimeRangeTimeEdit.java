/*
 * A time edit that holds a float start and end, written by fastjson with the "time-range" type
 * name so it can be read back through AbstractTimeEdit.
 */
package com.taobao.tixel.dom.nle.impl;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.v1.TimeRangeEdit;

@JSONType(
    serialzeFeatures = SerializerFeature.WriteClassName,
    typeName = DefaultTimeRangeTimeEdit.TYPE_NAME
)
public class DefaultTimeRangeTimeEdit extends AbstractTimeEdit implements TimeRangeEdit {
    static final String TYPE_NAME = "time-range";

    /**
     * The subclass is already fixed by the type name, so the value read from the type key has
     * nothing left to set.
     */
    @Override
    public void setType(String type) {
        // DO NOTHING
    }

    @Override
    public float getRangeStart() {
        return rangeStart;
    }

    @Override
    public void setRangeStart(float rangeStart) {
        this.rangeStart = rangeStart;
    }

    @Override
    public float getRangeEnd() {
        return rangeEnd;
    }

    @Override
    public void setRangeEnd(float rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    private float rangeStart;

    private float rangeEnd;
}
