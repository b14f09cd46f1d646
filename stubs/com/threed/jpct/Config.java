/** Stand-in for the jPCT 3D engine's Config: the engine's global switches. */
package com.threed.jpct;

public class Config {
    public static boolean glIgnoreNearPlane = true;
    public static boolean glTrilinear = false;
}
