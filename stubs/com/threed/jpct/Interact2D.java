/** Stand-in for the jPCT 3D engine's Interact2D: projects between world space and the screen with the camera's position, axes and field of view (plain math). */
package com.threed.jpct;

public class Interact2D {

    private static float yFov(Camera camera, FrameBuffer buffer) {
        float y = camera.getYFOV();
        return y > 0 ? y : camera.getFOV() * buffer.getHeight() / Math.max(1, buffer.getWidth());
    }

    /** The screen position of a world point (z = its depth); null where it lies behind the camera. */
    public static SimpleVector project3D2D(Camera camera, FrameBuffer buffer, SimpleVector point) {
        SimpleVector d = point.calcSub(camera.getPosition());
        float x = d.calcDot(camera.getSideVector());
        float y = d.calcDot(camera.getUpVector());
        float z = d.calcDot(camera.getDirection());
        if (z <= 0) {
            return null;
        }
        float sx = buffer.getWidth() / 2f + x / z * buffer.getWidth() / camera.getFOV();
        float sy = buffer.getHeight() / 2f + y / z * buffer.getHeight() / yFov(camera, buffer);
        return new SimpleVector(sx, sy, z);
    }

    /** The world-space direction from the camera through screen pixel (x, y). */
    public static SimpleVector reproject2D3DWS(Camera camera, FrameBuffer buffer, int x, int y) {
        float cx = (x - buffer.getWidth() / 2f) * camera.getFOV() / buffer.getWidth();
        float cy = (y - buffer.getHeight() / 2f) * yFov(camera, buffer) / buffer.getHeight();
        SimpleVector side = camera.getSideVector();
        side.scalarMul(cx);
        SimpleVector up = camera.getUpVector();
        up.scalarMul(cy);
        SimpleVector dir = camera.getDirection();
        dir.add(side);
        dir.add(up);
        return dir;
    }

    /** The point at depth z (along the viewing direction) on the ray through pixel (x, y), relative to the camera. */
    public static SimpleVector reproject2D3DWS(Camera camera, FrameBuffer buffer, int x, int y, float z) {
        SimpleVector dir = reproject2D3DWS(camera, buffer, x, y);
        dir.scalarMul(z);
        return dir;
    }

    /** The screen position of an object's centre as a camera at the origin looking down z sees it. */
    public static SimpleVector projectCenter3D2D(FrameBuffer buffer, Object3D object) {
        return project3D2D(new Camera(), buffer, object.getTransformedCenter());
    }
}
