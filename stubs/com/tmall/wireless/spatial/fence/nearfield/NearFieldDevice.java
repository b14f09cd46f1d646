/** Stand-in for the spatial-fence SDK's NearFieldDevice: a beacon, sound signal or hotspot, by its device description. */
package com.tmall.wireless.spatial.fence.nearfield;

public class NearFieldDevice {
    public final Object desc;

    public NearFieldDevice(Object desc) {
        this.desc = desc;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NearFieldDevice && desc.equals(((NearFieldDevice) o).desc);
    }

    @Override
    public int hashCode() {
        return desc.hashCode();
    }

    @Override
    public String toString() {
        return desc.toString();
    }
}
