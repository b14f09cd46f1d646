package com.valrinor.talvario.designing.render;

import android.graphics.Bitmap;

/**
 * What the room renderer asks of its screen: the room picture drawn behind the scene.
 */
public interface IRenderHelper {

    Bitmap getBackground();
}
