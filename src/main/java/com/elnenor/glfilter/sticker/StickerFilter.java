/*
 * Sticker compositing filter whose GL program comes from a native loader, working with the shared
 * StickerDrawHelper singleton. The constructor optionally creates an AREffectFilter, resets the
 * helper's table and sizes a draw buffer from the helper. getGLSLValues looks up three uniforms,
 * resets the table again and makes sure the texture index map exists.
 */
package com.elnenor.glfilter.sticker;

import android.content.Context;
import android.opengl.GLES20;

import cn.garmevio.pgles.PGLNativeIpl;

import com.elnenor.glfilter.base.AbstractFilter;

import java.util.HashMap;

public class StickerFilter extends AbstractFilter {

    private int mvpMatrixLocation;
    private int texMatrixLocation;
    private int textureLocation;

    private int[] drawBuffer;
    private int drawCount;
    private final String key = "bbb";
    private HashMap<String, Integer> textureIndexMap;
    private AREffectFilter arFilter;
    private boolean enabled = true;
    private StickerDrawHelper drawHelper;
    private int frameIndex = 0;
    private int currentAction = -1;
    private int lastAction = -2;
    private int lastActionMusic = -1;

    public StickerFilter(Context context) {
        this(context, true);
    }

    public StickerFilter(Context context, boolean isNeedAR) {
        super(context);
        if (isNeedAR) {
            try {
                arFilter = new AREffectFilter(context);
            } catch (Throwable e) {
                // If AR setup throws, the filter still builds with arFilter left null, so AR use
                // must tolerate null.
                e.printStackTrace();
                arFilter = null;
            }
        }
        // drawHelper has to be set before initDrawBuffer, which reads mEachTypeOfTextureCount from
        // it.
        updateDrawHelper(true);
        if (drawHelper != null) {
            drawHelper.resetFilterData();
        }
        initDrawBuffer();
    }

    /**
     * Because the helper is a singleton, a reset here replaces the table seen by every other user
     * of the helper.
     */
    private void updateDrawHelper(boolean need) {
        if (drawHelper == null) {
            drawHelper = StickerDrawHelper.getInstance();
        }
        if (need) {
            drawHelper.resetFilterData();
        }
    }

    private void initDrawBuffer() {
        // Matches the helper's 10-row table: 120 × 10 = 1200 ints by default.
        drawBuffer = new int[drawHelper.mEachTypeOfTextureCount * 10];
        drawCount = 0;
    }

    private void initTextureMap() {
        updateDrawHelper(true);
        // The map is created only once and reused on later calls, while the helper table is still
        // reset each time.
        if (textureIndexMap == null) {
            textureIndexMap = new HashMap<>();
        }
    }

    @Override
    protected int createProgram(Context context) {
        return PGLNativeIpl.loadStikerCompositeProgramV2();
    }

    @Override
    protected void getGLSLValues() {
        super.getGLSLValues();
        mvpMatrixLocation = GLES20.glGetUniformLocation(mProgramHandle, "uMVPMatrix");
        texMatrixLocation = GLES20.glGetUniformLocation(mProgramHandle, "uTexMatrix");
        textureLocation = GLES20.glGetUniformLocation(mProgramHandle, "uTexture");
        initTextureMap();
    }
}
