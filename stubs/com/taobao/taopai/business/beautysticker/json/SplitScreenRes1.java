package com.taobao.taopai.business.beautysticker.json;

import java.io.Serializable;

/** Stand-in for the video engine's sticker split-screen setting (JSON form). */
public class SplitScreenRes1 implements Serializable {
    public static final SplitScreenRes1[] ARRAY = new SplitScreenRes1[0];

    public int count;
}
