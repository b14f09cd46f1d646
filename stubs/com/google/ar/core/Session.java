/** Stand-in for Google ARCore's Session: makes anchors at given poses (there is no camera or tracking here). */
package com.google.ar.core;

import android.content.Context;

public class Session {

    public Session(Context context) {
    }

    public Anchor createAnchor(Pose pose) {
        return new Anchor(pose);
    }
}
