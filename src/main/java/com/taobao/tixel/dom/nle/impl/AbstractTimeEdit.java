/*
 * Base for time edits that fastjson reads polymorphically: the "type" key selects the subclass,
 * and DefaultTimeRangeTimeEdit is the one listed.
 */
package com.taobao.tixel.dom.nle.impl;

import com.alibaba.fastjson.annotation.JSONType;
import com.taobao.tixel.dom.v1.TimeEdit;

import java.io.Serializable;

@JSONType(
    typeKey = AbstractTimeEdit.TYPE_KEY,
    seeAlso = {
        DefaultTimeRangeTimeEdit.class,
    }
)
public abstract class AbstractTimeEdit implements TimeEdit, Serializable {
    static final String TYPE_KEY = "type";

    protected abstract void setType(String type);
}
