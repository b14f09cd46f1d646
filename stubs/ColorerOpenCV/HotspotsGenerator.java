/** Stand-in for the ColorerOpenCV native engine's HotspotsGenerator: here a plain Java pass over a grey-level capture that groups pixels by level and gives each group's centre and size; no OpenCV runs. */
package ColorerOpenCV;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class HotspotsGenerator {

    private static int[] levels = new int[0];
    private static int width;
    private static int height;
    private static int background;
    private static int step = 1;

    /** Takes the capture; pixels at backgroundLevel are no hotspot, levels are read in units of levelStep. */
    public static synchronized void init(Bitmap bitmap, int backgroundLevel, int levelStep) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        levels = new int[pixels.length];
        step = Math.max(1, levelStep);
        for (int i = 0; i < pixels.length; i++) {
            levels[i] = Color.red(pixels[i]) / step;
        }
        background = backgroundLevel;
    }

    /** Groups of four: level, centre x, centre y, pixel count; the largest groups first, at most maxHotspots. */
    public static synchronized int[] generateHotspots(int maxHotspots) {
        long[] sumX = new long[256];
        long[] sumY = new long[256];
        int[] count = new int[256];
        for (int i = 0; i < levels.length; i++) {
            int level = levels[i];
            if (level == background || level < 0 || level > 255) {
                continue;
            }
            sumX[level] += i % width;
            sumY[level] += i / width;
            count[level]++;
        }
        List<Integer> found = new ArrayList<>();
        for (int level = 0; level < 256; level++) {
            if (count[level] > 0) {
                found.add(level);
            }
        }
        found.sort((a, b) -> count[b] - count[a]);
        int n = Math.min(maxHotspots, found.size());
        int[] out = new int[n * 4];
        for (int i = 0; i < n; i++) {
            int level = found.get(i);
            out[i * 4] = level;
            out[i * 4 + 1] = (int) (sumX[level] / count[level]);
            out[i * 4 + 2] = (int) (sumY[level] / count[level]);
            out[i * 4 + 3] = count[level];
        }
        return out;
    }
}
