package com.alibaba.ariver.engine.api.bridge.model;

import android.os.Bundle;

/**
 * Stand-in for the mini-app runtime's parameters a page renderer is created with: the start
 * parameters and whether it serves an embedded view.
 */
public class CreateParams {
    public Bundle startParams;
    public boolean useForEmbed;
    /** The size of the container an embedded page renderer fills. */
    public int containerWidth;
    public int containerHeight;
}
