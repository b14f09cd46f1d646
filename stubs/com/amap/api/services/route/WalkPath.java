/**
 * Stand-in for the AMap search SDK's WalkPath: one walk route as its steps in order (no route server answers
 * here, so the search never makes one; its fields are protected for a subclass to fill).
 */
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class WalkPath extends Path {
    protected List<WalkStep> steps = new ArrayList<>();

    public List<WalkStep> getSteps() { return steps; }
}
