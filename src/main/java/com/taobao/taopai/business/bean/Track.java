/*
 * Serializable track contract; fastjson writes the value of type() under the "type" key.
 */
package com.taobao.taopai.business.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public interface Track extends Serializable {
    @JSONField(name = "type")
    String type();
}
