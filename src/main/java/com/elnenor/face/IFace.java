package com.elnenor.face;

/** A face record that can be copied. */
public interface IFace extends Cloneable {
    IFace clone();
}
