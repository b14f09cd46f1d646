/*
 * Holds a placed object's scale and ARCore anchor, and rotates the object by replacing its anchor.
 * Each rotation reads the current pose, composes a rotation quaternion on the right, creates a new
 * session anchor at the result, keeps the old anchor in lastAnchor and detaches it; setAnchor
 * makes the same swap with a given anchor. The constructor that takes a Session marks the object
 * vertical and applies an initial tilt at once, so the session must already be usable.
 */
package com.evrinex.valrinor.ar;

import com.google.ar.core.Anchor;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;

public class ObjectParams {

    public float scale;  // NDC坐标控制尺寸
    public Anchor mAnchor; // 位姿+旋转对应的锚点
    public boolean isHorizontal = true;

    public float rotate;

    public Anchor lastAnchor;    // 记录上一个锚点

    /**
     * var_v1 and var_v2 are the sine and cosine of var, used as the axis and w parts of a unit
     * quaternion, so each rotation step turns by twice var.
     */
    public static float var = 0.03141593F;
    public static float var_v1 = (float) Math.sin(var);
    public static float var_v2 = (float) Math.cos(var);
    public final double VERTICAL_DEGREE = 0.36959913571644626;
    /**
     * A unit quaternion about -z that turns by twice VERTICAL_DEGREE.
     */
    public final Pose VERTICAL_OFFSET_DEFAULT = Pose.makeRotation(0, 0, -(float) Math.sin(VERTICAL_DEGREE), (float) Math.cos(VERTICAL_DEGREE));

    public ObjectParams(float scale, Anchor mAnchor) {
        this.scale = scale;
        this.mAnchor = mAnchor;
        this.isHorizontal = true;
    }

    public ObjectParams(float scale, Anchor mAnchor, Session session) {
        this.scale = scale;
        this.mAnchor = mAnchor;
        initRotateVerticle(session, -1);
        this.isHorizontal = false;
    }
    /**
     * Only the sign of rotate matters: positive turns one way about the anchor's local y axis,
     * while zero or negative turns the other way.
     */
    public void setRotate(Session session, float rotate) {
        this.rotate = rotate;
        Pose oldPose = mAnchor.getPose();
        Pose rotatePose = rotate > 0 ? Pose.makeRotation(0, var_v1, 0, var_v2) : Pose.makeRotation(0, -var_v1, 0, var_v2);
        lastAnchor = mAnchor;
        mAnchor = session.createAnchor(oldPose.compose(rotatePose));
        lastAnchor.detach();
    }

    /**
     * The vertical constructor passes -1, taking the second branch: a 90-degree turn about local
     * -x, followed by VERTICAL_OFFSET_DEFAULT.
     */
    public void initRotateVerticle(Session session, float rotate) {
        this.rotate = rotate;
        Pose oldPose = mAnchor.getPose();
        // The vertical offset is only applied for the non-positive direction
        Pose rotatePose = rotate > 0 ? Pose.makeRotation((float)Math.sin(Math.PI/4), 0, 0, (float) Math.cos(Math.PI/4)) : Pose.makeRotation(-(float)Math.sin(Math.PI/4), 0, 0, (float)Math.cos(Math.PI/4)).compose(VERTICAL_OFFSET_DEFAULT);
        lastAnchor = mAnchor;
        mAnchor = session.createAnchor(oldPose.compose(rotatePose));
        lastAnchor.detach();
    }

    /**
     * Same steps as setRotate, but about the anchor's local z axis.
     */
    public void setRotateVerticle(Session session, float rotate) {
        this.rotate = rotate;
        Pose oldPose = mAnchor.getPose();
        Pose rotatePose = rotate > 0 ? Pose.makeRotation(0, 0, var_v1, var_v2) : Pose.makeRotation(0, 0, -var_v1, var_v2);
        lastAnchor = mAnchor;
        mAnchor = session.createAnchor(oldPose.compose(rotatePose));
        lastAnchor.detach();
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public Pose getPose() {
        return mAnchor.getPose();
    }

    public Anchor getAnchor() {
        return mAnchor;
    }

    /**
     * Needs a current mAnchor, since the previous anchor is detached right after the swap.
     */
    public void setAnchor(Anchor anchor) {
        lastAnchor = mAnchor;
        mAnchor = anchor;
        lastAnchor.detach();
    }

    public boolean isHorizontal() {
        return this.isHorizontal;
    }
}
