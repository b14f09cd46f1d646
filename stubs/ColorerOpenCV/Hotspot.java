/** Stand-in for the ColorerOpenCV native image engine's Hotspot: one spot the engine found on a room picture, its category key, centre and size in pixels (no engine runs here). */
package ColorerOpenCV;

import java.io.Serializable;

public class Hotspot implements Serializable {
    private final String key;
    private final int x;
    private final int y;
    private final int numOfPixels;

    public Hotspot(String key, int x, int y, int numOfPixels) {
        this.key = key;
        this.x = x;
        this.y = y;
        this.numOfPixels = numOfPixels;
    }

    public String getKey() {
        return key;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getNumOfPixels() {
        return numOfPixels;
    }
}
