/*
 * Face results extend Cloneable, so implementations can use Object.clone.
 */
package com.taobao.android.alimedia.face;

public interface IAMFace extends Cloneable {}
