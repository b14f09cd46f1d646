/** Stand-in for the bundled beacon library's Beacon: one beacon read from a Bluetooth advertisement, by its identifiers. */
package com.tmall.awareness_sdk.plugin.executor.altbeacon;

import java.util.List;

public class Beacon {
    private final List<Identifier> identifiers;

    Beacon(List<Identifier> identifiers) {
        this.identifiers = identifiers;
    }

    /** The first identifier (an iBeacon's proximity UUID), or null when the layout has none. */
    public Identifier getId1() {
        return identifiers.isEmpty() ? null : identifiers.get(0);
    }
}
