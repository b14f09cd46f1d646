package com.evrinex.valrinor.interfaces;

import android.view.View;

/**
 * A wallpaper texture was picked in the colour picker.
 */
public interface OnTexturePickListener {

    void onTextureSet(View view, String texture, String textureName, int texturePosition,
            int textureNamePosition, int vendor);
}
