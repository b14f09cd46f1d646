/*
 * Sticker package description read from sticker.json, with sw and sh mapped to width and height
 * and array fields defaulting to shared empty arrays.
 */
package com.taobao.taopai.business.beautysticker.json;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.File;
import java.io.Serializable;

public class StickerRes1 implements Serializable {
    @JSONField(name = "id")
    public int id;

    @JSONField(name = "name")
    public String name;

    public int action;

    @JSONField(name = "sw")
    public int width;

    @JSONField(name = "sh")
    public int height;

    public StickerSubRes1[] res = StickerSubRes1.ARRAY;

    public SoundRes1[] music = SoundRes1.ARRAY;

    public SplitScreenRes1[] splitScreen = SplitScreenRes1.ARRAY;

    /**
     * Filled in after parsing; skipped by JSON output and, being transient, by Java serialization.
     */
    @JSONField(serialize = false)
    public transient FilterRes1 colorFilter;

    @JSONField(serialize = false)
    public transient File dir;

}
