/** Stand-in for the adapter SDK's AliLocationCallback: told each located position. */
package com.ali.adapt.api.location;

public interface AliLocationCallback {
    void onLocationChanged(AliLocationDTO location);
}
