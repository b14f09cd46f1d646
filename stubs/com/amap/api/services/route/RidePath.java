/**
 * Stand-in for the AMap search SDK's RidePath: one ride route as its steps in order (no route server answers
 * here, so the search never makes one; its fields are protected for a subclass to fill).
 */
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class RidePath extends Path {
    protected List<RideStep> steps = new ArrayList<>();

    public List<RideStep> getSteps() { return steps; }
}
