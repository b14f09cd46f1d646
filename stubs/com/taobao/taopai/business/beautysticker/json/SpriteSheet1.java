package com.taobao.taopai.business.beautysticker.json;

import java.io.Serializable;
import java.util.Map;

/** Stand-in for the video engine's sprite-sheet index (JSON form): frames by name, and the sheet's meta data. */
public class SpriteSheet1 implements Serializable {
    public Map<String, Object> frames;
    public Map<String, Object> meta;
}
