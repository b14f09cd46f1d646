package com.evrinex.valrinor.hotspots;

import java.io.Serializable;

/**
 * The picture the hotspots of a design were found on; shared, not copied, between copies of the
 * design.
 */
public class HotspotImageData implements Serializable {
}
