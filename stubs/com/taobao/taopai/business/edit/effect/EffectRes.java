package com.taobao.taopai.business.edit.effect;

/** Stand-in for the video editor's special-effect entry: effect id, icon resource, shown name and colour. */
public class EffectRes {
    public int effect;
    public int icon;
    public String name;
    public int color;
}
