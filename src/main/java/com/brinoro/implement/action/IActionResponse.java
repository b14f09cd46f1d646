package com.brinoro.implement.action;

/**
 * What a succeeded action answered.
 */
public interface IActionResponse {
}
