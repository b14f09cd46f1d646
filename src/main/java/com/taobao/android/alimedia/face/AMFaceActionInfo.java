/*
 * Holds one boolean for each face action: mouth open, eyebrow raise, blink, nod, head raised, turn
 * left, turn right and eyes open. Each flag has its own setter, and toString prints all of them.
 * Nothing links the flags to one another, so any combination, such as both turnLeft and turnRight,
 * can be stored.
 */
package com.taobao.android.alimedia.face;

public class AMFaceActionInfo {
    //张嘴
    public boolean openMouth;
    //挑眉
    public boolean tiaoMei;
    //眨眼
    public boolean zhaYan;
    //点头
    public boolean nodHead;
    //抬头
    public boolean raisedHead;
    /**
     * These are independent booleans. No setter clears the opposite direction.
     */
    public boolean turnLeft;
    public boolean turnRight;
    //睁眼
    public boolean openEye;


    public void setOpenMouth(boolean openMouth) {
        this.openMouth = openMouth;
    }

    public void setTiaoMei(boolean tiaoMei) {
        this.tiaoMei = tiaoMei;
    }

    public void setZhaYan(boolean zhaYan) {
        this.zhaYan = zhaYan;
    }

    public void setNodHead(boolean nodHead) {
        this.nodHead = nodHead;
    }

    public void setRaisedHead(boolean raisedHead) {
        this.raisedHead = raisedHead;
    }

    public void setTurnLeft(boolean turnLeft) {
        this.turnLeft = turnLeft;
    }

    public void setTurnRight(boolean turnRight) {
        this.turnRight = turnRight;
    }

    public void setOpenEye(boolean openEye) {
        this.openEye = openEye;
    }

    /**
     * Prints all eight flags in declaration order, for logging.
     */
    @Override
    public String toString() {
        return "AMFaceActionInfo{" +
                "openMouth=" + openMouth +
                ", tiaoMei=" + tiaoMei +
                ", zhaYan=" + zhaYan +
                ", nodHead=" + nodHead +
                ", raisedHead=" + raisedHead +
                ", turnLeft=" + turnLeft +
                ", turnRight=" + turnRight +
                ", openEye=" + openEye +
                '}';
    }
}
