package cn.garmevio.pgles;

/**
 * Entry points of the native GL effects engine (face shape, make-up, sticker composition). The
 * engine's native library is not part of this build: each init returns 0, "no native handle",
 * and each program loader returns 0, "no program", which the filters treat as not ready.
 */
public class PGLNativeIpl {
    public static long MakeUpMouthInit() {
        return 0L;
    }

    public static long shapeInitFaceRound() {
        return 0L;
    }

    public static long shapeFeatureInit() {
        return 0L;
    }

    public static int loadStikerCompositeProgramV2() {
        return 0;
    }
}
