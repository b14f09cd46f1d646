package com.taobao.gcanvas.view;

/** Stand-in for the canvas engine's GPattern: an image repeated as a fill (its repeat mode, and its texture once bound; 0 or below means not yet). */
public class GPattern {
    public GImage mImage;
    public String mMode;
    public int logicTextureId;

    public GPattern(GImage image, String mode) {
        mImage = image;
        mMode = mode;
    }
}
