/** Stand-in for the jPCT 3D engine's Camera: position, orientation and field of view, kept as plain numbers (no engine runs here). */
package com.threed.jpct;

import java.io.Serializable;

public class Camera implements Serializable {
    /** moveCamera mode: along the viewing direction, forwards. */
    public static final int CAMERA_MOVEIN = 2;
    /** moveCamera mode: along the viewing direction, backwards. */
    public static final int CAMERA_MOVEOUT = 1;
    /** moveCamera mode: along the up vector's opposite. */
    public static final int CAMERA_MOVEDOWN = 3;
    /** moveCamera mode: along the up vector. */
    public static final int CAMERA_MOVEUP = 4;
    public static final int CAMERA_MOVELEFT = 5;
    public static final int CAMERA_MOVERIGHT = 6;

    private SimpleVector position = new SimpleVector();
    private Matrix back = new Matrix();
    private float fov = 1.25f;
    private float yFov = -1f;
    private float fovMin = 0.5f;
    private float fovMax = 1.5f;

    public SimpleVector getPosition() {
        return new SimpleVector(position);
    }

    public void setPosition(float x, float y, float z) {
        position = new SimpleVector(x, y, z);
    }

    public void setPosition(SimpleVector p) {
        position = new SimpleVector(p);
    }

    /** The rotation whose rows are the camera's right, up and viewing axes. */
    public Matrix getBack() {
        return back.cloneMatrix();
    }

    public void setBack(Matrix m) {
        back = m.cloneMatrix();
    }

    public void setOrientation(SimpleVector direction, SimpleVector up) {
        back.setOrientation(direction, up);
    }

    private SimpleVector row(int r) {
        return new SimpleVector(back.get(r, 0), back.get(r, 1), back.get(r, 2));
    }

    public SimpleVector getDirection() {
        return row(2);
    }

    public SimpleVector getUpVector() {
        return row(1);
    }

    public SimpleVector getSideVector() {
        return row(0);
    }

    public void moveCamera(int mode, float speed) {
        SimpleVector axis;
        switch (mode) {
            case CAMERA_MOVEIN: axis = getDirection(); break;
            case CAMERA_MOVEOUT: axis = getDirection(); speed = -speed; break;
            case CAMERA_MOVEUP: axis = getUpVector(); break;
            case CAMERA_MOVEDOWN: axis = getUpVector(); speed = -speed; break;
            case CAMERA_MOVERIGHT: axis = getSideVector(); break;
            case CAMERA_MOVELEFT: axis = getSideVector(); speed = -speed; break;
            default: return;
        }
        axis.scalarMul(speed);
        position.add(axis);
    }

    /** Turns the camera by angle (radians) about one of its own axes. */
    public void rotateCameraAxis(SimpleVector axis, float angle) {
        Matrix r = new Matrix();
        if (axis.x != 0) {
            r.rotateX(angle * Math.signum(axis.x));
        } else if (axis.y != 0) {
            r.rotateY(angle * Math.signum(axis.y));
        } else if (axis.z != 0) {
            r.rotateZ(angle * Math.signum(axis.z));
        }
        r.matMul(back);
        back = r;
    }

    /** The engine's field-of-view value of an opening angle: 2 * tan(angle / 2). */
    public float convertRADAngleIntoFOV(float angle) {
        return (float) (2 * Math.tan(angle / 2));
    }

    public float convertDEGAngleIntoFOV(float angle) {
        return convertRADAngleIntoFOV((float) Math.toRadians(angle));
    }

    public float getFOV() {
        return fov;
    }

    public void setFOV(float fov) {
        this.fov = Math.max(fovMin, Math.min(fovMax, fov));
    }

    /** The vertical field of view; -1 means it follows from the horizontal one and the screen. */
    public float getYFOV() {
        return yFov;
    }

    public void setYFOV(float yFov) {
        this.yFov = yFov;
    }

    public void setFOVLimits(float min, float max) {
        fovMin = min;
        fovMax = max;
        fov = Math.max(fovMin, Math.min(fovMax, fov));
    }
}
