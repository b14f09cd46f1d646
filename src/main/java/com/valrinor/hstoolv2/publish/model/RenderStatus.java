/*
 * Empty interface with no constants or methods declared in it.
 */
package com.valrinor.hstoolv2.publish.model;

public interface RenderStatus {
}
