/** Stand-in for the ColorerOpenCV native image engine's JNIHotspotResult: the list of hotspots found on a picture. */
package ColorerOpenCV;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JNIHotspotResult implements Serializable {
    private final List<Hotspot> hotspots = new ArrayList<>();

    public List<Hotspot> getHotspotList() {
        return hotspots;
    }

    public void addHotspot(Hotspot hotspot) {
        hotspots.add(hotspot);
    }
}
