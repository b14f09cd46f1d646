/** Stand-in for the spatial-fence SDK's NearFieldScene: a shown name for one near-field device. */
package com.tmall.wireless.spatial.fence.nearfield;

public class NearFieldScene {
    public final String display;
    public final NearFieldDevice device;

    public NearFieldScene(String display, NearFieldDevice device) {
        this.display = display;
        this.device = device;
    }

    @Override
    public String toString() {
        return display + "(" + device + ")";
    }
}
