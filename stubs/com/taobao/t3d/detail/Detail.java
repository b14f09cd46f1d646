/**
 * Stand-in for the 3D engine's detail entry: the engine is not present here, so it is never
 * prepared (plain stand-in).
 */
package com.taobao.t3d.detail;

public class Detail {
    public static boolean isPrepared() {
        return false;
    }
}
