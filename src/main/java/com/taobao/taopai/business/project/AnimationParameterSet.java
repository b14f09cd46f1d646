/*
 * Pairs an animation template id with its parameter array and an in/out time window.
 */
package com.taobao.taopai.business.project;

import java.io.Serializable;

public class AnimationParameterSet implements Serializable {
  public static final AnimationParameterSet[] EMPTY_ARRAY = {};

  public final String id;
  public final Object[] parameterList;
  public float in;
  public float out;

  public AnimationParameterSet(String id, int length) {
    this(id, new Object[length]);
  }

  public AnimationParameterSet(String id, Object[] parameterList) {
    this.id = id;
    this.parameterList = parameterList;
  }

  /**
   * Makes a copy with a new window; the parameter array is shared, so changes through either copy
   * affect both.
   */
  public AnimationParameterSet mutate(float in, float out) {
    AnimationParameterSet ps = new AnimationParameterSet(this.id, this.parameterList);
    ps.in = in;
    ps.out = out;
    return ps;
  }
}
