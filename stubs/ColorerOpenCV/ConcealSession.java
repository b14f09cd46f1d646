/** Stand-in for the ColorerOpenCV native engine's ConcealSession: the patch-based conceal (clone) engine, here a plain Java session that keeps the two square patches and copies the source patch's pixels over the target patch; no OpenCV runs. */
package ColorerOpenCV;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.ArrayList;

public class ConcealSession {

    public enum PatchMode { PATCH_2D, PATCH_3D }

    public enum PatchShape { SQUARE_PATCH }

    public enum PatchTransferMode { PATCH_COPY, SEAMLESS_CLONE, MIXTURE_MODE }

    public enum WhichPatch { NO_PATCH, SOURCE_PATCH, TARGET_PATCH }

    private static int width;
    private static int height;
    private static int side;
    private static final PointF source = new PointF();
    private static final PointF target = new PointF();
    private static PatchMode patchMode = PatchMode.PATCH_2D;
    private static PatchShape patchShape = PatchShape.SQUARE_PATCH;
    private static PatchTransferMode transferMode = PatchTransferMode.MIXTURE_MODE;
    private static WhichPatch selected = WhichPatch.NO_PATCH;
    private static boolean has3D;

    /** Sets the session up on the picture: the target patch in the middle, the source patch beside it. */
    public static synchronized void init(Bitmap src, int patchSize) {
        width = src.getWidth();
        height = src.getHeight();
        side = patchSize;
        target.set(width / 2f, height / 2f);
        source.set(width / 2f + patchSize, height / 2f);
        clamp(source);
        clamp(target);
        selected = WhichPatch.NO_PATCH;
    }

    /** Takes the camera rotation, field of view and back wall; the plain session has no 3D patches, so it answers false. */
    public static synchronized boolean init3D(float[] rotation, float verticalFov, float[] backWall) {
        has3D = false;
        return has3D;
    }

    public static synchronized void reset() {
        width = 0;
        height = 0;
        selected = WhichPatch.NO_PATCH;
        patchMode = PatchMode.PATCH_2D;
        has3D = false;
    }

    public static synchronized void updateSrcImg(Bitmap src) {
        width = src.getWidth();
        height = src.getHeight();
        clamp(source);
        clamp(target);
    }

    public static synchronized PatchMode GetPatchMode() {
        return patchMode;
    }

    /** 3D patches need a successful init3D. */
    public static synchronized boolean SetPatchMode(PatchMode mode) {
        if (mode == PatchMode.PATCH_3D && !has3D) {
            return false;
        }
        patchMode = mode;
        return true;
    }

    public static synchronized void SetPatchShape(PatchShape shape) {
        patchShape = shape;
    }

    public static synchronized PatchTransferMode GetPatchTransferMode() {
        return transferMode;
    }

    public static synchronized void SetPatchTransferMode(PatchTransferMode mode) {
        transferMode = mode;
    }

    public static synchronized void setPatchSideSize(int size) {
        side = size;
        clamp(source);
        clamp(target);
    }

    public static synchronized WhichPatch GetSelectedPatch() {
        return selected;
    }

    public static synchronized void SelectPatch(WhichPatch which) {
        selected = which;
    }

    /** Selects the patch under the point (the target wins where both lie), or none. */
    public static synchronized WhichPatch SelectPatchWithPoint(PointF point) {
        if (contains(target, point)) {
            selected = WhichPatch.TARGET_PATCH;
        } else if (contains(source, point)) {
            selected = WhichPatch.SOURCE_PATCH;
        } else {
            selected = WhichPatch.NO_PATCH;
        }
        return selected;
    }

    public static synchronized boolean moveSelectedPatchTo(PointF point) {
        PointF patch = selectedCentre();
        if (patch == null) {
            return false;
        }
        patch.set(point.x, point.y);
        clamp(patch);
        return true;
    }

    public static synchronized void nudgeSelectedPatch(int dx, int dy) {
        PointF patch = selectedCentre();
        if (patch != null) {
            patch.offset(dx, dy);
            clamp(patch);
        }
    }

    /** The four corners, clockwise from the top left, in picture pixels. */
    public static synchronized ArrayList<PointF> GetPatchCorners(WhichPatch which) {
        ArrayList<PointF> corners = new ArrayList<>();
        PointF c = which == WhichPatch.SOURCE_PATCH ? source : which == WhichPatch.TARGET_PATCH ? target : null;
        if (c == null) {
            return corners;
        }
        float h = side / 2f;
        corners.add(new PointF(c.x - h, c.y - h));
        corners.add(new PointF(c.x + h, c.y - h));
        corners.add(new PointF(c.x + h, c.y + h));
        corners.add(new PointF(c.x - h, c.y + h));
        return corners;
    }

    /** Writes into output the picture with the source patch's pixels over the target patch. */
    public static synchronized void conceal(Bitmap src, Bitmap output) {
        int h = side / 2;
        int sx = Math.round(source.x) - h;
        int sy = Math.round(source.y) - h;
        int tx = Math.round(target.x) - h;
        int ty = Math.round(target.y) - h;
        int w = Math.min(side, Math.min(src.getWidth() - Math.max(sx, tx), output.getWidth() - tx));
        int hh = Math.min(side, Math.min(src.getHeight() - Math.max(sy, ty), output.getHeight() - ty));
        if (sx < 0 || sy < 0 || tx < 0 || ty < 0 || w <= 0 || hh <= 0) {
            return;
        }
        int[] pixels = new int[w * hh];
        src.getPixels(pixels, 0, w, sx, sy, w, hh);
        output.setPixels(pixels, 0, w, tx, ty, w, hh);
    }

    private static PointF selectedCentre() {
        if (selected == WhichPatch.SOURCE_PATCH) {
            return source;
        }
        if (selected == WhichPatch.TARGET_PATCH) {
            return target;
        }
        return null;
    }

    private static boolean contains(PointF centre, PointF p) {
        float h = side / 2f;
        return p.x >= centre.x - h && p.x <= centre.x + h && p.y >= centre.y - h && p.y <= centre.y + h;
    }

    private static void clamp(PointF p) {
        float h = side / 2f;
        if (width <= 0 || height <= 0) {
            return;
        }
        p.x = Math.max(h, Math.min(width - h, p.x));
        p.y = Math.max(h, Math.min(height - h, p.y));
    }
}
