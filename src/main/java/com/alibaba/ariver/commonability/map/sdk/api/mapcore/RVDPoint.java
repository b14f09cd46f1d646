/*
 * Mutable pair of doubles that a projection call writes its result into, in place.
 */
package com.alibaba.ariver.commonability.map.sdk.api.mapcore;

public class RVDPoint {

    public double screenX;

    public double screenY;

}
