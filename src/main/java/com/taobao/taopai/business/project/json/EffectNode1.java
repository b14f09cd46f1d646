/*
 * Serializable record of one effect applied between an in-point and an out-point.
 */
package com.taobao.taopai.business.project.json;

import java.io.Serializable;

public class EffectNode1 implements Serializable {

    public float inPoint;

    public float outPoint;

    public int effect;
}
