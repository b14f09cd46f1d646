/** Stand-in for the jPCT 3D engine's IRenderHook: what an object's renderer is told around its drawing (this stand-in draws nothing, so it never calls it). */
package com.threed.jpct;

public interface IRenderHook {

    void beforeRendering(int pass);

    void afterRendering(int pass);

    void setCurrentObject3D(Object3D object);

    void setCurrentShader(GLSLShader shader);

    void setTransparency(float transparency);

    void onDispose();

    boolean repeatRendering();
}
