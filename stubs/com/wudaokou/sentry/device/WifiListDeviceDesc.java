/** Stand-in for the sentry device SDK's WifiListDeviceDesc: describes a Wi-Fi hotspot, by its BSSID. */
package com.wudaokou.sentry.device;

public class WifiListDeviceDesc {
    public final String bssid;

    public WifiListDeviceDesc(String bssid) {
        this.bssid = bssid;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WifiListDeviceDesc && bssid.equals(((WifiListDeviceDesc) o).bssid);
    }

    @Override
    public int hashCode() {
        return bssid.hashCode();
    }

    @Override
    public String toString() {
        return "WifiListDeviceDesc(" + bssid + ")";
    }
}
