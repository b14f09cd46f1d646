/** Stand-in for the jPCT 3D engine's GLSLShader: the vertex and fragment sources and the uniform values set on it (nothing is compiled). */
package com.threed.jpct;

import java.util.HashMap;
import java.util.Map;

public class GLSLShader {
    private final String vertexSource;
    private final String fragmentSource;
    private final Map<String, Object> uniforms = new HashMap<>();

    public GLSLShader(String vertexSource, String fragmentSource) {
        this.vertexSource = vertexSource;
        this.fragmentSource = fragmentSource;
    }

    public void setUniform(String name, float value) {
        uniforms.put(name, value);
    }

    public void setUniform(String name, int value) {
        uniforms.put(name, value);
    }

    public void setUniform(String name, float[] values) {
        uniforms.put(name, values.clone());
    }

    public void setUniform(String name, SimpleVector value) {
        uniforms.put(name, new SimpleVector(value));
    }

    public Object getUniform(String name) {
        return uniforms.get(name);
    }
}
