/** Stand-in for the jPCT 3D engine's World: the objects and lines of a scene and its camera; drawing does nothing. */
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

/**
 * Objects and polylines sit in lists, ids in add order; drawing methods are empty and camera,
 * clipping and light are only stored.
 */
public class World {
    /** calcMinDistance's answer when nothing is hit. */
    public static final float COLLISION_NONE = 1.0E12f;

    private final List<Object3D> objects = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private Camera camera = new Camera();
    private float near = 1f;
    private float far = 1000f;
    private final int[] ambient = new int[3];

    public Camera getCamera() {
        return camera;
    }

    public Camera newCamera() {
        camera = new Camera();
        return camera;
    }

    public int addObject(Object3D object) {
        objects.add(object);
        return objects.size() - 1;
    }

    public void addObjects(Object3D[] list) {
        for (Object3D o : list) {
            addObject(o);
        }
    }

    public void removeObject(Object3D object) {
        objects.remove(object);
    }

    public Object3D getObjectByName(String name) {
        for (Object3D o : objects) {
            if (o.getName().equals(name)) {
                return o;
            }
        }
        return null;
    }

    public int getSize() {
        return objects.size();
    }

    public void addPolyline(Polyline line) {
        polylines.add(line);
    }

    public void removePolyline(Polyline line) {
        polylines.remove(line);
    }

    public void removeAll() {
        objects.clear();
        polylines.clear();
    }

    public void setAmbientLight(int r, int g, int b) {
        ambient[0] = r;
        ambient[1] = g;
        ambient[2] = b;
    }

    public void setClippingPlanes(float near, float far) {
        this.near = near;
        this.far = far;
    }

    /**
     * The nearest object whose bounding box the ray from position along direction meets within
     * maxDistance: {distance (Float), object}; distance COLLISION_NONE and a null object where none
     * is hit.
     */
    public Object[] calcMinDistanceAndObject3D(SimpleVector position, SimpleVector direction, float maxDistance) {
        float best = COLLISION_NONE;
        Object3D hit = null;
        SimpleVector dir = direction.normalize();
        for (Object3D o : objects) {
            if (o.getCollisionMode() == Object3D.COLLISION_CHECK_NONE) {
                continue;
            }
            float d = rayBox(position, dir, o);
            if (d >= 0 && d <= maxDistance && d < best) {
                best = d;
                hit = o;
            }
        }
        return new Object[] {best, hit};
    }

    /**
     * Hits only the mesh's bounding box, scaled and moved but not rotated, unlike jPCT's polygon
     * test; returns the entry distance, 0 from inside, or -1.
     */
    private static float rayBox(SimpleVector p, SimpleVector d, Object3D o) {
        float[] b = o.getMesh().getBoundingBox();
        SimpleVector t = o.getTranslation();
        float s = o.getScale();
        float[] lo = {b[0] * s + t.x, b[2] * s + t.y, b[4] * s + t.z};
        float[] hi = {b[1] * s + t.x, b[3] * s + t.y, b[5] * s + t.z};
        float[] origin = {p.x, p.y, p.z};
        float[] dir = {d.x, d.y, d.z};
        float tMin = 0;
        float tMax = Float.MAX_VALUE;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(dir[i]) < 1e-9f) {
                if (origin[i] < lo[i] || origin[i] > hi[i]) {
                    return -1;
                }
            } else {
                float t1 = (lo[i] - origin[i]) / dir[i];
                float t2 = (hi[i] - origin[i]) / dir[i];
                tMin = Math.max(tMin, Math.min(t1, t2));
                tMax = Math.min(tMax, Math.max(t1, t2));
                if (tMin > tMax) {
                    return -1;
                }
            }
        }
        return tMin;
    }

    public void renderScene(FrameBuffer buffer) {
    }

    public void draw(FrameBuffer buffer) {
    }

    public void dispose() {
        removeAll();
    }
}
