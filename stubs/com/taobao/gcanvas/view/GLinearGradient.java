package com.taobao.gcanvas.view;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the canvas engine's GLinearGradient: a gradient along a line, with its colour stops. */
public class GLinearGradient {
    public float mX0;
    public float mY0;
    public float mX1;
    public float mY1;
    public final List<Float> mPositions = new ArrayList<>();
    public final List<String> mColors = new ArrayList<>();

    public GLinearGradient(float x0, float y0, float x1, float y1) {
        mX0 = x0;
        mY0 = y0;
        mX1 = x1;
        mY1 = y1;
    }

    public void addColorStop(float position, String color) {
        mPositions.add(position);
        mColors.add(color);
    }
}
