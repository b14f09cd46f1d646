/** Stand-in for the jPCT 3D engine's Loader: the engine's serialized models can't be read without the engine, so loading gives no objects. */
package com.threed.jpct;

import java.io.InputStream;

public class Loader {

    public static Object3D[] loadSerializedObjectArray(InputStream in) {
        return new Object3D[0];
    }

    public static void clearCache() {
    }
}
