/** Stand-in for the weex host's TransformConfig: whether the 3D page-transition animation is switched off (a remote switch in the host; on by default here, i.e. not blocked). */
package com.alibaba.aliweex.hc.transform;

public class TransformConfig {
    private static volatile boolean blockTransform3D;

    public static boolean blockTransform3D() {
        return blockTransform3D;
    }

    public static void setBlockTransform3D(boolean block) {
        blockTransform3D = block;
    }
}
