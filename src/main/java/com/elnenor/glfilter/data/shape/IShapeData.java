package com.elnenor.glfilter.data.shape;

/** The face-shape settings a shape filter reads. */
public interface IShapeData {
}
