/*
 * Holds a sticker's texture id, where -1 means none, along with vertex and texture matrices that
 * both start as identity.
 */
package com.taobao.android.alimedia.sticker;

import com.taobao.android.alimedia.util.GlCoordinateUtil;

public class AMSticker {

    private int mTextureId = -1;
    private float[] mVertexMatrix;
    private float[] mTextureMatrix;

    public AMSticker() {
        mVertexMatrix = GlCoordinateUtil.createIdentityMtx();
        mTextureMatrix = GlCoordinateUtil.createIdentityMtx();
    }

}
