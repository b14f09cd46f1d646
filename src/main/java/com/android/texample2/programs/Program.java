/*
 * Base class for shader programs. init(vertex, fragment, attributes) compiles both sources through
 * Utilities, links them with the given attribute bindings, and stores the three GL handles.
 * Subclasses supply the no-argument init.
 */
package com.android.texample2.programs;

import android.opengl.GLES20;

import com.android.texample2.AttribVariable;
import com.android.texample2.Utilities;

public abstract class Program {
    public abstract void init();

    public int getHandle() { return programHandle; }

    public int programHandle;
    public int vertexShaderHandle;
    public int fragmentShaderHandle;

    /** Flag that tracks whether the program has been initialized */
    public boolean mInitialized = false;

    public void init(String vertex, String fragment, AttribVariable[] attributes)
    {
        vertexShaderHandle =
                Utilities.loadShader(GLES20.GL_VERTEX_SHADER, vertex);
        fragmentShaderHandle =
                Utilities.loadShader(GLES20.GL_FRAGMENT_SHADER, fragment);
        programHandle =
                Utilities.createProgram(vertexShaderHandle, fragmentShaderHandle, attributes);

        // Set only after all three handles are assigned, and nothing in this class resets it.
        mInitialized = true;
    }
}
