package com.taobao.taopai.scene.drawing;

/** Stand-in for the video engine's text font style. */
public enum FontStyle {
    normal, italic, oblique
}
