package com.brinoro.implement.action;

/**
 * One action (an upload step) that an uploader session runs; listeners get the same object back
 * to tell the actions apart.
 */
public interface IActionRequest {
}
