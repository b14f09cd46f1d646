package com.taobao.taopai.business.beautysticker.json;

import java.io.Serializable;

/** Stand-in for the video engine's sticker sound (JSON form). */
public class SoundRes1 implements Serializable {
    public static final SoundRes1[] ARRAY = new SoundRes1[0];

    public String path;
}
