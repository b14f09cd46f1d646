/** Stand-in for the texample2 GL text library's AttribVariable: the shader attributes a program binds, each at a fixed location. */
package com.android.texample2;

public enum AttribVariable {
    A_Position(1, "a_Position"),
    A_TexCoordinate(2, "a_TexCoordinate"),
    A_MVPMatrixIndex(3, "a_MVPMatrixIndex");

    private final int handle;
    private final String name;

    AttribVariable(int handle, String name) {
        this.handle = handle;
        this.name = name;
    }

    public int getHandle() {
        return handle;
    }

    public String getName() {
        return name;
    }
}
