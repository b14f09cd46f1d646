/**
 * Stand-in for the scene-awareness library's IContext: what a scene processor runs in.
 */
package com.taobao.scene.components;

public interface IContext {
}
