/*
 * Compares two face projections: one from a layer whose camera rotation changes from 0 to 90 after
 * a face was tracked, and one from a layer set to 90 from the start. faceUniforms runs a face
 * update on the 64-byte face data and reads the first 64 bytes of the private bone uniform buffer,
 * so the comparison covers what that update wrote.
 */
package com.taobao.taopai.stage;

import static org.junit.Assert.assertEquals;

import com.taobao.taopai.stage.content.FaceActionDetector0;
import com.taobao.taopai.stage.content.ResourceLayout;
import com.taobao.taopai.stage.content.ResourceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class StickerDisplayLayerTest {

    private static final ResourceView FACE = new ResourceView(ByteBuffer.allocateDirect(64), 1, new ResourceLayout.Builder().get());
    private static final FaceActionDetector0 DETECTOR = new FaceActionDetector0() {
        @Override public int getFaceActionState(int i) { return 0; }
    };

    private static ByteBuffer faceUniforms(StickerDisplayLayer layer) throws Exception {
        layer.doUpdateFace(FACE, DETECTOR);
        Field field = StickerDisplayLayer.class.getDeclaredField("boneUniformBuffer");
        field.setAccessible(true);
        // The duplicate shares the bytes but has its own position and limit, so narrowing it
        // leaves the layer's buffer untouched.
        ByteBuffer mvp = ((ByteBuffer) field.get(layer)).duplicate();
        mvp.position(0).limit(64);
        return mvp;
    }

    @Test
    public void aNewCameraSizeAfterTrackingReachesTheFaceProjection() throws Exception {
        StickerDisplayLayer moved = new StickerDisplayLayer(RuntimeEnvironment.getApplication().getAssets());
        moved.doCreate();
        moved.setFaceDisplayMatrix(1280, 720, 0, false);
        faceUniforms(moved);
        moved.setFaceDisplayMatrix(1280, 720, 90, false);

        StickerDisplayLayer fresh = new StickerDisplayLayer(RuntimeEnvironment.getApplication().getAssets());
        fresh.doCreate();
        fresh.setFaceDisplayMatrix(1280, 720, 90, false);

        // Each faceUniforms call runs a new face update, and ByteBuffer equality compares the
        // remaining bytes, which here are the two 64-byte slices.
        assertEquals(faceUniforms(fresh), faceUniforms(moved));
    }
}
