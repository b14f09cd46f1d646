/**
 * Stand-in for the scene-awareness library's IQuery: the question a scene processor answers.
 */
package com.taobao.scene.components;

public interface IQuery {
}
