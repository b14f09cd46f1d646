/** Stand-in for Google ARCore's Anchor: a fixed pose in the AR world that can be let go. */
package com.google.ar.core;

public class Anchor {
    private final Pose pose;
    private boolean detached;

    Anchor(Pose pose) {
        this.pose = pose;
    }

    public Pose getPose() {
        return pose;
    }

    public void detach() {
        detached = true;
    }

    public boolean isDetached() {
        return detached;
    }
}
