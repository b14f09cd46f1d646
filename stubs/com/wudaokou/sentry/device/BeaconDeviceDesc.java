/** Stand-in for the sentry device SDK's BeaconDeviceDesc: describes an iBeacon by its id, major and optional minor. */
package com.wudaokou.sentry.device;

import java.util.Objects;

public class BeaconDeviceDesc {
    public final String major;
    public final String uuid;
    private String minor;

    public BeaconDeviceDesc(String major, String uuid) {
        this.major = major;
        this.uuid = uuid;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public String getMinor() {
        return minor;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BeaconDeviceDesc)) {
            return false;
        }
        BeaconDeviceDesc other = (BeaconDeviceDesc) o;
        return Objects.equals(major, other.major) && Objects.equals(uuid, other.uuid) && Objects.equals(minor, other.minor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(major, uuid, minor);
    }

    @Override
    public String toString() {
        return "BeaconDeviceDesc(" + uuid + "," + major + "," + minor + ")";
    }
}
