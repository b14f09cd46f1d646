/** Stand-in for the jPCT 3D engine's MemoryHelper: asks the VM to free memory. */
package com.threed.jpct.util;

public class MemoryHelper {

    public static void compact() {
        System.gc();
    }
}
