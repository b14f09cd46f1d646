/*
 * Empty marker type that bounds the UI parameter of presenters and MVP components.
 */
package com.talvario.base;

public interface IBaseUI {
}
