/**
 * Stand-in for the AMap search SDK's Path: a planned route's length in metres and time in seconds (no route
 * server answers here, so the search never makes one; its fields are protected for a subclass to fill).
 */
package com.amap.api.services.route;

public class Path {
    protected float distance;
    protected long duration;

    public float getDistance() { return distance; }

    public long getDuration() { return duration; }
}
