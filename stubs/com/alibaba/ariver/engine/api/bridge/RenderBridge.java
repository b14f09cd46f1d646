package com.alibaba.ariver.engine.api.bridge;

/**
 * Stand-in for the mini-app runtime's bridge between a page renderer and its page's scripts (a
 * native renderer has none; the program's files only name the type).
 */
public interface RenderBridge {
}
